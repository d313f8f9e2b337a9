/*
 * Holds two independent calls: one GETs a single destination by id and delivers a
 * DestinationDitailsModel, and the other posts a list of destination ids and delivers a
 * DestinationBatchModel. Neither call touches the database or switches threads. Each parses inside
 * the client's callback, then calls loadFinish when the client reports the request finished.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.entity.model.DestinationBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.DestinationDitailsModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取目的地 Destination的详情信息
 *
 */

public class DestinationDitailsApi extends BaseApi {
    private static DestinationDitailsApi mInstance = null;

    public static DestinationDitailsApi getInstance() {
        if (mInstance == null) {
            mInstance = new DestinationDitailsApi();
        }
        return mInstance;
    }

    public void getDestinationDitails(final AsyncHttpClient client, final ApiHandle handle, String destinationID) {
        // Example: destination "d1" gives "tos/destination/d1", with no trailing slash, unlike the
        // batch path.
        String url = String.format("tos/destination/%s", destinationID);
        LogUtils.e("目的地详情：https://api.example/" + url);
        client.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                DestinationDitailsModel model = DestinationDitailsModel.getData(responseObj, DestinationDitailsModel.class);
                handle.success(statusCode, model);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }

    /**
     * Posts to the same endpoint as DestinationBatchApi, but the body is only
     * {"destinations":[...]}, with no trip or share code. No cancel check is made and nothing is
     * stored.
     */
    public void getDestinationBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final JSONArray json) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        // entity stays null if building or encoding the body throws, and the post below is still
        // made.
        StringEntity entity = null;
        try {
            jsonParams.put("destinations", json);
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest("tos/destination/batch/", entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                DestinationBatchModel destinationBatchModel = DestinationBatchModel.getData(responseObj, DestinationBatchModel.class);
                handler.success(statusCode, destinationBatchModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
