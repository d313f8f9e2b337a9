/*
 * Fetches the popular boxes of one destination with a GET and passes the parsed BoxModel and
 * status code to the handler. loadFinish follows when the client reports the request finished.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.model.BoxModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 获取目的地 popular boxes
 *
 */

public class DestFeaturedBoxesApi extends BaseApi {
    private static  DestFeaturedBoxesApi mInstance = null;

    public static DestFeaturedBoxesApi getInstance(){
        if ( mInstance == null ){
            mInstance = new DestFeaturedBoxesApi();
        }
        return mInstance;
    }

    public void getData( AsyncHttpClient client , final ApiHandle handle , String destId ){
        // Example: destination "d1" gives "destinations/d1/popular-boxes/". The path segment is
        // plural here, unlike the "destination/" paths in the card endpoints.
        String url = String.format("destinations/%s/popular-boxes/",destId );
        client.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                BoxModel boxModel = BaseModel.getData( responseObj , BoxModel.class );
                handle.success(statusCode ,boxModel );
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
