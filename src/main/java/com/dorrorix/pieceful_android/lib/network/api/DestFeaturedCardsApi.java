/*
 * Fetches one page of a destination's featured cards with a GET. The start value picks the page,
 * and the parsed DestinationCardModel goes to the handler, followed by loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.DestinationCardModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 获取某个目的地的 featured Cards
 */

public class DestFeaturedCardsApi extends BaseApi {
    private static DestFeaturedCardsApi mInstance = null;

    public static DestFeaturedCardsApi getInstance() {
        if (mInstance == null) {
            mInstance = new DestFeaturedCardsApi();
        }
        return mInstance;
    }

    public void getData(AsyncHttpClient client, final ApiHandle handle, String destId, int start) {
        // Example: destination "d1" with start 20 gives a GET to "destination/d1/featured-cards/"
        // with the query parameter start=20. The response is parsed into the same model type as
        // DestinationCardApi.getCards.
        String url = String.format("destination/%s/featured-cards/", destId);
        RequestParams params = new RequestParams();
        params.put("start", start);
        client.getRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                DestinationCardModel destinationCardModel = DestinationCardModel.getData(responseObj, DestinationCardModel.class);
                handle.success(statusCode, destinationCardModel);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
