/*
 * Posts a like for one card, passes the parsed CardLikeModel and the status to the handler, and
 * calls loadFinish when the client reports the request finished.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.entity.model.CardLikeModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * Card点赞
 */

public class CardLikeApi extends BaseApi {
    private static  CardLikeApi mInstance = null;

    public static CardLikeApi getInstance(){
        if ( mInstance == null ){
            mInstance = new CardLikeApi();
        }
        return mInstance;
    }

    public void like( AsyncHttpClient client , final ApiHandle handle , String cardID ){
        // Example: card "c1" gives "card/c1/like/", which is posted with no parameters.
        String url = String.format("card/%s/like/",cardID);
        client.postRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                handle.success( statusCode , CardLikeModel.getData( responseObj , CardLikeModel.class ) );
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
