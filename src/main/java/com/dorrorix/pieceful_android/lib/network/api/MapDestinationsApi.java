/*
 * Queries map destinations: getDestination turns the caller's key/value map into GET query
 * parameters for map/destinations/, parses the response into MapDestinationsModel for the
 * ApiHandle, and forwards loadFinish from the client's finish callback.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.MapDestinationsModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

import java.util.Map;

public class MapDestinationsApi extends BaseApi {
    private static MapDestinationsApi _Instance = null;

    /**
     * Creates the instance lazily on the first call and returns that same one afterwards.
     */
    public static MapDestinationsApi Instance() {
        if (_Instance == null) {
            _Instance = new MapDestinationsApi();
        }
        return _Instance;
    }
    public void getDestination(final AsyncHttpClient httpClient, final ApiHandle handler, Map<String, String> hashMap) {

        // Each map entry becomes one query parameter, so the caller's keys must match the names
        // the endpoint expects.
        RequestParams params = new RequestParams(hashMap);
        String url = "map/destinations/";

        httpClient.getRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                MapDestinationsModel mapDestinationsModel = MapDestinationsModel.getData(responseObj, MapDestinationsModel.class);
                handler.success(statusCode, mapDestinationsModel);
            }
            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
