/*
 * Searches places by text: searchPlace sends the key as the q query parameter of a GET to
 * search/place/, parses the answer into PlacesModel for the ApiHandle and forwards loadFinish when
 * the client finishes.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;

import com.dorrorix.pieceful_android.lib.entity.model.PlacesModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * search/place
 */

public class SearchPlaceApi extends BaseApi {
    private static SearchPlaceApi mInstance = null;

    /**
     * Private, so the shared instance from getInstance is the only one.
     */
    private SearchPlaceApi(){}

    public static SearchPlaceApi getInstance(){
        if(mInstance == null){
            mInstance =  new SearchPlaceApi();
        }

        return mInstance;
    }

    /**
     * 地点搜索
     */
    public void searchPlace(final AsyncHttpClient httpClient, final ApiHandle handler,String key){

        RequestParams params = new RequestParams();
        // The search text is the only parameter, so a key of Paris is sent as q=Paris.
        params.put("q", key);

        httpClient.getRequest("search/place/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                PlacesModel placesModel = PlacesModel.getData(responseObj, PlacesModel.class);
                handler.success(statusCode, placesModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
