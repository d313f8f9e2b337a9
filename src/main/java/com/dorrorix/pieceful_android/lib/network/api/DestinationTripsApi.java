/*
 * Fetches the popular trips of one destination. The shared instance from getInstance builds a GET
 * path from the destination id. The client's success callback parses the response text into
 * DestinationTripsModel and hands it to the caller's ApiHandle, and the client's finish callback
 * forwards loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.entity.model.DestinationTripsModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 获取目的地相关旅行
 */
public class DestinationTripsApi extends BaseApi {
    private static DestinationTripsApi mInstance = null;

    public static DestinationTripsApi getInstance() {
        if (mInstance == null) {
            mInstance = new DestinationTripsApi();
        }
        return mInstance;
    }

    public void getData(AsyncHttpClient client, final ApiHandle handle, String destId) {
        // A destId of 42 gives destination/42/popular-trips/, and a null id is formatted as the
        // text null.
        String url = String.format("destination/%s/popular-trips/", destId);
        client.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                DestinationTripsModel model = DestinationTripsModel.getData(responseObj, DestinationTripsModel.class);
                handle.success(statusCode, model);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
