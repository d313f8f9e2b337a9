/*
 * Posts a batch of destination ids for a trip, stores each returned destination and registers its
 * image URLs, then reports the model to the handler. The trip is identified by its stored share
 * code when present, otherwise by its trip id. Parsing and storing run on an io thread, and
 * delivery happens on the main thread. If the trip's download has been cancelled by the time the
 * response arrives, nothing is stored and the handler gets null. Unlike the card batch call, no
 * cached entries are deleted.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AddImageUrlTools;
import com.dorrorix.pieceful_android.lib.entity.model.DestinationBatchModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DestinationBatchApi extends BaseApi {
    private static DestinationBatchApi mInstance = null;

    public static DestinationBatchApi getInstance() {
        if (mInstance == null) {
            mInstance = new DestinationBatchApi();
        }
        return mInstance;
    }


    /**
     * Example body: {"trip":"t1","destinations":["d1","d2"]}. "shareCode" replaces "trip" when the
     * stored share code is non-empty.
     */
    public void getDestinationBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, final JSONArray json) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        // entity stays null if building or encoding the body throws, and the post below is still
        // made.
        StringEntity entity = null;
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            } else {
                jsonParams.put("trip", tripId);
            }
            jsonParams.put("destinations", json);
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest("tos/destination/batch/", entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                Observable.just(responseObj).map(new Func1<String, DestinationBatchModel>() {
                    @Override
                    public DestinationBatchModel call(String responseObj) {
                        DestinationBatchModel destinationBatchModel = null;
                        // The cancel check runs when the response is handled, so a cancel made
                        // while the request was in flight still prevents storing.
                        if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                            LogUtils.i("getDestinationBatch Cancel");
                        } else {
                            destinationBatchModel = DestinationBatchModel.getData(responseObj, DestinationBatchModel.class);
                            // Each destination is inserted or updated before its image URLs are
                            // registered.
                            for (Destination destination : destinationBatchModel.getDestinations()) {
                                DBSetHelper.insertOrUpdateDestination(httpClient.getContext(), destination, false);
                                AddImageUrlTools.addDestinationUrl(httpClient.getContext(), destination);
                            }
                        }
                        return destinationBatchModel;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<DestinationBatchModel>() {
                    @Override
                    public void call(DestinationBatchModel destinationBatchModel) {
                        handler.success(statusCode, destinationBatchModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("getDestinationBatch error: " + throwable);
                        handler.success(statusCode, null);
                    }
                });
            }

            @Override
            public void finish() {
                // The result is delivered asynchronously, so loadFinish may reach the handler
                // before it.
                handler.loadFinish();
            }
        });
    }
}
