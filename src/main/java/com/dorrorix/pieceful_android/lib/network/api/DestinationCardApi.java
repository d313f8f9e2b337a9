/*
 * Fetches one page of a destination's cards with a GET, sending position as the "start" parameter.
 * The parsed DestinationCardModel goes to the handler, followed by loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.DestinationCardModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 获取目的地的 All Cards
 *
 */

public class DestinationCardApi extends BaseApi {
    private static  DestinationCardApi mInstance = null;

    public static DestinationCardApi getInstance(){
        if ( mInstance == null ){
            mInstance = new DestinationCardApi();
        }
        return mInstance;
    }

    public void getCards( AsyncHttpClient client , final ApiHandle handle , String destinationID , int position ){
        // Example: destination "d1" at position 40 gives a GET to "destination/d1/cards/" with
        // start=40.
        String url = String.format("destination/%s/cards/",destinationID);
        RequestParams mParams = new RequestParams();
        mParams.put("start",position);
        client.getRequest(url,mParams,new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                DestinationCardModel cardModel = DestinationCardModel.getData(responseObj , DestinationCardModel.class);
                handle.success( statusCode , cardModel );
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
