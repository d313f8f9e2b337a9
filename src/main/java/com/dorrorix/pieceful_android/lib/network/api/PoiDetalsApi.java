/*
 * Loads POI details cache-first and keeps the local database in step with the server.
 * getPoiDetails reads the stored POI on an io thread and shows it at once on the main thread. When
 * the network is up it then fetches the server copy, stores it and shows it only if it is not
 * older, and a 404 removes the local POI. getPoiBatch posts a list of POI ids for a trip, stores
 * every returned POI and deletes requested ids the server no longer returns, unless the trip's
 * download has been cancelled. Both methods use the trip's stored share code when there is one and
 * the trip id otherwise.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AddImageUrlTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.PoiBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.PoiDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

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

/**
 * Poi详情接口
 */
public class PoiDetalsApi extends BaseApi {
    private static PoiDetalsApi mInstance = null;

    private PoiDetalsApi() {
    }

    public static PoiDetalsApi getInstance() {
        if (mInstance == null) {
            mInstance = new PoiDetalsApi();
        }
        return mInstance;
    }

    /**
     * 获取Poi详情
     */
    public void getPoiDetails(final AsyncHttpClient mClient, final ApiHandle mHandle, final String tripId, final String mPoiID) {

        //获取本地Poi数据
        Observable.just(mPoiID).map(new Func1<String, Poi>() {
            @Override
            public Poi call(String poiId) {
                // Runs on the io scheduler set by subscribeOn below, and the callback treats a
                // null result as having no local copy.
                return DBGetHelper.getPoi(mClient.getContext(), poiId, false);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Poi>() {
            // Runs on the main thread, and poi_db is captured by the network callbacks below so
            // the server copy can be compared with it.
            @Override
            public void call(final Poi poi_db) {
                // A stored POI is shown at once with status 0 and loadFinish. The network request
                // still follows, so a caller can receive success and loadFinish twice.
                if (poi_db != null) {
                    PoiDetailsModel poiDetailsModel = new PoiDetailsModel();
                    poiDetailsModel.setPoi(poi_db);
                    mHandle.success(0, poiDetailsModel);
                    mHandle.loadFinish();
                }
                // When offline with a cached copy nothing more happens. When offline without one
                // the user sees a toast, and loadFinish ends the load with no success call.
                if (!NetworkUtils.isNetworkAvailable(mClient.getContext())) {
                    if (poi_db == null) {
                        Context context = mClient.getContext();
                        ToastUtil.show(context,
                                context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                        mHandle.loadFinish();
                    }
                } else {
                    String url = String.format("tos/poi/%s/", mPoiID);
                    // A stored share code takes precedence over the trip id: POI p1 with share
                    // code abc gives tos/poi/p1/?shareCode=abc, and with no code and trip t9 it
                    // gives tos/poi/p1/?trip=t9.
                    String shareCode = DBGetHelper.getShareCode(mClient.getContext(), tripId);
                    if (!TextUtils.isEmpty(shareCode)) {
                        url = url + "?shareCode=" + shareCode;
                    } else {
                        url = url + "?trip=" + tripId;
                    }

                    LogUtils.e("Poi详情连接：" + "https://rest.service.example/" + url);
                    mClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler(){

                        @Override
                        public void success(final int statusCode, final String responseObj) {
                            // A 404 is reported with a null model, and the local copy is deleted.
                            if (statusCode == Constants.HTTP_STATUS_404) {
                                mHandle.success(statusCode, null);
                                DBSetHelper.deletePoi(mClient.getContext(), mPoiID);
                            } else {
                                // Parsing and the database write run on the io scheduler, the
                                // result comes back on the main thread, and any error goes to
                                // PRINT_ERROR rather than to the handler.
                                Observable.just(responseObj).map(new Func1<String, PoiDetailsModel>
                                        () {
                                    @Override
                                    public PoiDetailsModel call(String responseObj) {
                                        PoiDetailsModel model = PoiDetailsModel.getData(responseObj, PoiDetailsModel.class);
                                        // The server copy is stored before the timestamp check
                                        // below, so the database holds it even when it is not
                                        // shown.
                                        DBSetHelper.insertOrUpdatePoi(mClient.getContext(), model.getPoi(), false);
                                        return model;
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                        Action1<PoiDetailsModel>() {
                                    @Override
                                    public void call(PoiDetailsModel poiDetailsModel) {
                                        // Shown only when there was no cached copy or the server
                                        // copy is at least as new: with cached 100, a server copy
                                        // of 120 or 100 is shown and one of 90 is not.
                                        if (poi_db == null || poi_db.getTimeStamp() <= poiDetailsModel.getPoi()
                                                .getTimeStamp()) {
                                            mHandle.success(statusCode, poiDetailsModel);
                                        }
                                    }
                                }, PRINT_ERROR);
                            }
                        }

                        @Override
                        public void finish() {
                            mHandle.loadFinish();
                        }
                    });
                }

            }
        });
    }


    /**
     * 批量获取Poi信息
     */
    public void getPoiBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId,
                            final JSONArray json) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        String url = "tos/poi/batch/";

        // The body is {"shareCode": code, "pois": ids} when the trip has a stored share code,
        // otherwise {"trip": tripId, "pois": ids}. The json array is read back with getString in
        // the 404 and cleanup paths, so it is expected to hold POI id strings.
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            } else {
                jsonParams.put("trip", tripId);
            }
            jsonParams.put("pois", json);
            // If building the body throws, the exception is only printed and entity stays null,
            // and the POST below is still sent.
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpClient.postJsonRequest(url, entity, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(final int statusCode, final String responseObj) {
                // A 404 delivers an empty PoiBatchModel and deletes every requested POI id from
                // the database, skipping any id that cannot be read.
                if (statusCode == Constants.HTTP_STATUS_404) {
                    handler.success(statusCode, new PoiBatchModel());
                    for (int i = 0; i < json.length(); i++) {
                        try {
                            DBSetHelper.deletePoi(httpClient.getContext(), json.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The map step runs on the io scheduler whatever the order of observeOn and
                    // subscribeOn, the consumer runs on the main thread, and an error in either
                    // goes to PRINT_ERROR.
                    Observable.just(responseObj).map(new Func1<String, PoiBatchModel>
                            () {
                        @Override
                        public PoiBatchModel call(String responseObj) {
                            PoiBatchModel poiBatchModel = null;
                            // When the trip's download has been cancelled, nothing is parsed or
                            // stored and null is passed on as the model.
                            if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus
                                    (tripId) ==
                                    SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                LogUtils.i("getPoiBatch Cancel");
                            } else {
                                poiBatchModel = PoiBatchModel.getData(responseObj, PoiBatchModel.class);
                                // Each returned POI is written to the database and then passed to
                                // AddImageUrlTools.addPoiUrl, still on the io thread.
                                for (Poi poi : poiBatchModel.getPois()) {
                                    DBSetHelper.insertOrUpdatePoi(httpClient.getContext(), poi, false);
                                    AddImageUrlTools.addPoiUrl(httpClient.getContext(), poi);
                                }
                            }
                            return poiBatchModel;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<PoiBatchModel>() {
                        @Override
                        public void call(PoiBatchModel poiBatchModel) {
                            // The handler is called first, with null if the download was cancelled
                            // during the io step.
                            handler.success(statusCode, poiBatchModel);
                            // The cancel status is read again here, so a cancel that happens after
                            // parsing still skips the cleanup.
                            if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus
                                    (tripId) !=
                                    SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                // 删除服务端未返回的本地Poi
                                for (int i = 0; i < json.length(); i++) {
                                    boolean isExist = false;
                                    String poiId = null;
                                    try {
                                        poiId = json.getString(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // A requested id is kept only if some returned POI has the
                                    // same id ignoring case, and with no POI list every requested
                                    // id is deleted. For example, requesting a and b and receiving
                                    // A deletes only b.
                                    if (poiBatchModel != null && poiBatchModel.getPois() != null) {
                                        for (Poi poi : poiBatchModel.getPois()) {
                                            if (poiId.equalsIgnoreCase(poi.getId())) {
                                                isExist = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!isExist) {
                                        DBSetHelper.deletePoi(httpClient.getContext(), poiId);
                                    }
                                }
                            }
                        }
                    }, PRINT_ERROR);
                }
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

}
