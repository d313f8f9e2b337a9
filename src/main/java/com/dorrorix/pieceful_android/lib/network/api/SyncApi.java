/*
 * Exchanges trip sync data with the server. Each method wraps the caller's JSON under a trips key,
 * encodes it as a UTF-8 string entity, sets the client's request rank and posts it. It then parses
 * the reply into a model for the ApiHandle and forwards loadFinish. syncFirstCollection and
 * syncCollection build the same request for tos/sync/collection/ and differ only in calling
 * syncFirstRequest rather than syncRequest, while syncDetails uses tos/sync/details/ and returns
 * SyncDetailsModel.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.entity.model.SyncCollectionModel;
import com.dorrorix.pieceful_android.lib.entity.model.SyncDetailsModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import cz.msebera.android.httpclient.entity.StringEntity;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步信息接口
 */
public class SyncApi extends BaseApi {
    private static SyncApi mInstance = null;

    /**
     * Private, so callers share the instance from getInstance.
     */
    private SyncApi() {
    }

    public static SyncApi getInstance() {
        if (mInstance == null) {
            mInstance = new SyncApi();
        }
        return mInstance;
    }


    /**
     * 从服务器得到此用户收藏的所有旅行(第一次获取)
     */
    public void syncFirstCollection(final AsyncHttpClient httpClient, final ApiHandle handler, JSONObject json) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        String url = "tos/sync/collection/";

        try {
            // The body has the form {"trips": json}, with json put in as a nested object rather
            // than a string.
            jsonParams.put("trips", json);
            entity = new StringEntity(jsonParams.toString(), "UTF-8");
            LogUtils.d("syncCollection request " + jsonParams.toString());
        } catch (JSONException e) {
            // On a JSONException the entity stays null, and the request below is still made.
            e.printStackTrace();
        }

        // The call to syncFirstRequest is the only difference from syncCollection below, which
        // calls syncRequest with the same url and body.
        httpClient.syncFirstRequest(url, entity, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, String responseObj) {
                SyncCollectionModel syncCollectionModel = SyncCollectionModel.getData(responseObj, SyncCollectionModel
                        .class);
                handler.success(statusCode, syncCollectionModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * 从服务器得到此用户收藏的所有旅行
     */
    public void syncCollection(final AsyncHttpClient httpClient, final ApiHandle handler, JSONObject json) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        String url = "tos/sync/collection/";

        try {
            jsonParams.put("trips", json);
            // Encoded as UTF-8, so non-ASCII text in the trip data is sent as UTF-8 bytes.
            entity = new StringEntity(jsonParams.toString(), "UTF-8");
            LogUtils.d("syncCollection request " + jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpClient.syncRequest(url, entity, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, String responseObj) {
                SyncCollectionModel syncCollectionModel = SyncCollectionModel.getData(responseObj, SyncCollectionModel
                        .class);
                handler.success(statusCode, syncCollectionModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * 从服务器同步旅行数据
     */
    public void syncDetails(final AsyncHttpClient httpClient, final ApiHandle handler, JSONObject json) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        // Uses the same body shape as the collection calls, {"trips": json}, sent to the details
        // path.
        String url = "tos/sync/details/";

        try {
            jsonParams.put("trips", json);
            entity = new StringEntity(jsonParams.toString(), "UTF-8");
            LogUtils.d("syncDetails request " + jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpClient.syncRequest(url, entity, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, final String responseObj) {
                // The reply is parsed into SyncDetailsModel rather than SyncCollectionModel,
                // inside the success callback.
                SyncDetailsModel syncDetailsModel = SyncDetailsModel.getData(responseObj, SyncDetailsModel.class);
                handler.success(statusCode, syncDetailsModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

}
