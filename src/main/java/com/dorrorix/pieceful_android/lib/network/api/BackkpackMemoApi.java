/*
 * Reads and changes the memos of one backpack. Listing is a GET of backpack/{id}/memos/ parsed
 * into BackpackMemosModel. Delete, add and update are PUTs whose raw response string goes straight
 * to the caller's handler, and each sets the client's request rank first. Add and update share the
 * backpack/{id}/save-content/ endpoint and send a "memos" array holding one object. The only
 * difference between them is the id field.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.BackpackMemosModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackkpackMemoApi extends BaseApi {
    private static BackkpackMemoApi _Instance = null;

    public static BackkpackMemoApi Instance() {
        if (_Instance == null) {
            _Instance = new BackkpackMemoApi();
        }
        return _Instance;
    }

    public void getBackpackMemos(AsyncHttpClient httpClient, final ApiHandle handler, String backpack_id) {
        // backpack_id is inserted into the path as given, with no encoding or check.
        String url = String.format("backpack/%s/memos/", backpack_id);
        httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                BackpackMemosModel backpackMemosModel = BackpackMemosModel.getData(responseObj, BackpackMemosModel.class);
                handler.success(statusCode, backpackMemosModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * The backpack is named in the path and the memo in the "memoId" form field of a PUT to
     * delete-memo.
     */
    public void removeBackpackMemo(AsyncHttpClient httpClient, final ApiHandle handler, String backpack_id, String memo_id) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("backpack/%s/delete-memo/", backpack_id);
        RequestParams params = new RequestParams();

        params.put("memoId", memo_id);

        httpClient.putRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                handler.success(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    public void addBackpackMemo(AsyncHttpClient httpClient, final ApiHandle handler, String backpack_id, String memo_content) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        // The body wraps the single memo in an array. For content "Pack charger" it is memos =
        // [{"id":"","content":"Pack charger"}].
        JSONArray memos_array = new JSONArray();
        JSONObject memo_map = new JSONObject();
        try {
            // An empty string is sent as the id, where updateBackpackMemo sends the existing
            // memo's id.
            memo_map.put("id", "");
            memo_map.put("content", memo_content);
            memos_array.put(memo_map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("memos", memos_array);

        String url = String.format("backpack/%s/save-content/", backpack_id);

        httpClient.putRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The raw response string is passed on without parsing, as in the other write
                // calls here.
                handler.success(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * Builds the same one-element array as addBackpackMemo but with the real id. For example, memo
     * "m7" with text "Socks" gives [{"id":"m7","content":"Socks"}], PUT to the same save-content
     * path.
     */
    public void updateBackpackMemo(AsyncHttpClient httpClient, final ApiHandle handler, String backpack_id, String memo_id, String memo_content) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONArray memos_array = new JSONArray();
        JSONObject memo_map = new JSONObject();
        try {
            memo_map.put("id", memo_id);
            memo_map.put("content", memo_content);
            memos_array.put(memo_map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("memos", memos_array);

        String url = String.format("backpack/%s/save-content/", backpack_id);

        httpClient.putRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                handler.success(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
