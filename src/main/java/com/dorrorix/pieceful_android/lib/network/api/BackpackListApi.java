/*
 * Fetches the signed-in user's backpacks and a sample backpack. Replies are parsed into
 * BackpackListModel and BackpackModel, and finish forwards to loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.entity.model.BackpackListModel;
import com.dorrorix.pieceful_android.lib.entity.model.BackpackModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

public class BackpackListApi extends BaseApi {
    private static BackpackListApi _Instance = null;

    public static BackpackListApi Instance() {
        if (_Instance == null) {
            _Instance = new BackpackListApi();
        }
        return _Instance;
    }

    public void getBackpackList(AsyncHttpClient httpClient, final ApiHandle handler) {
        // The user id is read from AccountManager at call time, so the request targets whichever
        // account is stored at that moment.
        String user_id = AccountManager.getInstance(httpClient.getContext()).getUserId();

        String url = String.format("user/%s/backpacks/", user_id);
        httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                BackpackListModel backpackListModel = BackpackListModel.getData(responseObj, BackpackListModel.class);
                handler.success(statusCode, backpackListModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    public void getBackpackSample(AsyncHttpClient httpClient, final ApiHandle handler) {

        httpClient.getRequest("backpack/sample/", null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                BackpackModel backpackModel = BackpackModel.getData(responseObj, BackpackModel.class);
                // The sample flag is set here on the parsed backpack before it reaches the caller;
                // getBackpackList sets no such flag on its items.
                backpackModel.getBackpack().setSample(true);
                handler.success(statusCode, backpackModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
