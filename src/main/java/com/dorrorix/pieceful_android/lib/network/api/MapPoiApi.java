/*
 * Queries POIs for the map in the same way: getMapPois turns the caller's map into query
 * parameters for map/pois/, parses the answer into MapPoiModel for the ApiHandle and forwards
 * loadFinish when the client finishes.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.MapPoiModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

import java.util.Map;

public class MapPoiApi extends BaseApi {
    private static MapPoiApi _Instance = null;

    public static MapPoiApi Instance() {
        if (_Instance == null) {
            _Instance = new MapPoiApi();
        }
        return _Instance;
    }
    public void getMapPois(final AsyncHttpClient httpClient, final ApiHandle handler, Map<String, String> hashMap) {

        // Keys and values of the map are sent unchanged as query parameters, and the method adds
        // none of its own.
        RequestParams params = new RequestParams(hashMap);
        String url = "map/pois/";

        httpClient.getRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                MapPoiModel mapPoiModel = MapPoiModel.getData(responseObj, MapPoiModel.class);
                handler.success(statusCode, mapPoiModel);
            }
            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
