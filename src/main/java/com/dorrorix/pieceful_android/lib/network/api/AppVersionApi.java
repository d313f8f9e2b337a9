/*
 * Asks the server for the app-version record by sending a GET to app-version/ with app fixed to
 * "tos_android". The reply is parsed into an AppVersionModel for the caller's handler, and finish
 * forwards to loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.AppVersionModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

public class AppVersionApi extends BaseApi {

    private static AppVersionApi mInstance;

    public static AppVersionApi getInstance() {
        if (mInstance == null) {
            mInstance = new AppVersionApi();
        }
        return mInstance;
    }

    public void getAppVersion(AsyncHttpClient client, final ApiHandle handler) {
        RequestParams params = new RequestParams();
        // The app identifier is hard-coded, so callers cannot request another platform's record.
        params.put("app", "tos_android");
        client.getRequest("app-version/", params, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(final int statusCode, final String responseObj) {
                AppVersionModel appVersionModel = AppVersionModel.getData(responseObj, AppVersionModel.class);
                handler.success(statusCode, appVersionModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
