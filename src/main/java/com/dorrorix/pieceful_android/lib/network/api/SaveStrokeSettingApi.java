/*
 * Saves backpack settings: commit sends the caller's RequestParams with a PUT to
 * backpack/<id>/edit-info/, parses the response into BackpackModel for the ApiHandle and forwards
 * loadFinish when the client finishes.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.BackpackModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 保存路书配置
 */

public class SaveStrokeSettingApi extends BaseApi {
    private static SaveStrokeSettingApi mInstance = null;

    /**
     * Private, so objects come only from getInstance.
     */
    private SaveStrokeSettingApi(){}

    public static SaveStrokeSettingApi getInstance(){
        if(mInstance == null){
            mInstance =  new SaveStrokeSettingApi();
        }

        return mInstance;
    }


    public void commit(AsyncHttpClient client, final ApiHandle handle, RequestParams params, String backpackId){
        // A backpackId of b7 gives backpack/b7/edit-info/.
        String url = String.format("backpack/%s/edit-info/",backpackId);
        // The request rank is set on the client before the PUT is issued, as in the other TwoStar
        // calls.
        client.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        client.putRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                BackpackModel model = BackpackModel.getData(responseObj, BackpackModel.class);
                handle.success(statusCode, model);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }
}
