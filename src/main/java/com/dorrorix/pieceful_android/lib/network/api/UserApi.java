/*
 * Fetches one user's profile with a GET to "user/<id>", parses the JSON reply into a UserModel and
 * hands it to the handler, then signals completion through loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.entity.model.UserModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

public class UserApi extends BaseApi {

    /**
     * 单例
     */
    private static UserApi _Instance = null;

    /**
     * Lazily creates the single shared instance on the first call; every later call returns that
     * same object.
     */
    public static UserApi Instance() {
        if (_Instance == null) {
            _Instance = new UserApi();
        }
        return _Instance;
    }

    public void getUserInfo(AsyncHttpClient httpClient, final ApiHandle handler, String user_id) {
        String url = String.format("user/%s", user_id);
        httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, String responseObj) {
                UserModel userModel = UserModel.getData(responseObj, UserModel.class);
                handler.success(statusCode, userModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }


}
