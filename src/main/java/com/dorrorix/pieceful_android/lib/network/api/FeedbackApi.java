/*
 * Sends user feedback: commit posts the caller-built RequestParams to feedback/ and passes the raw
 * response string to the ApiHandle without parsing, then calls loadFinish when the client
 * finishes.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 意见反馈
 */
public class FeedbackApi extends BaseApi {
    private static FeedbackApi mInstance = null;

    /**
     * Synchronized, so two threads making the first call at the same time still end up sharing one
     * instance.
     */
    public static synchronized FeedbackApi getInstance() {
        if (mInstance == null) {
            mInstance = new FeedbackApi();
        }
        return mInstance;
    }

    /**
     * 意见反馈
     */
    public void commit(AsyncHttpClient client, RequestParams params, final ApiHandle handle) {
        String url = "feedback/";
        client.postRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                handle.success(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
