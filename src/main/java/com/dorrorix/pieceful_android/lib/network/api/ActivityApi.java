/*
 * Loads trip activities in two stages, from the local database and then from the server, and
 * writes server replies back into the database. getActivity reads the stored row on an io thread
 * and delivers it on the main thread. It then checks connectivity and requests tos/activity/{id}/
 * with either a share code or the trip id. The reply is parsed and stored on io and delivered only
 * if it is not older than the stored copy. getActivityBatch posts one JSON body listing several
 * activities and stores every returned activity, unless the trip's download has been cancelled.
 * Parse or database errors inside the Rx chains go to PRINT_ERROR.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AddImageUrlTools;
import com.dorrorix.pieceful_android.lib.entity.model.ActivityBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.ActivityModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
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

public class ActivityApi extends BaseApi {
    /**
     * The constructor is private, so getInstance() is the only way to get this shared instance.
     */
    private static ActivityApi mInstance = null;

    private ActivityApi() {
    }

    public static ActivityApi getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityApi();
        }
        return mInstance;
    }

    /**
     * With a stored row and a network connection, the caller gets success and loadFinish twice.
     * The first pair comes from the cache, with status 0. The second success arrives only if the
     * server copy is at least as new, and the second loadFinish comes from the request's finish.
     */
    public void getActivity(final AsyncHttpClient mClient, final ApiHandle mHandle, final String tripId, final String activityId) {
        //加载本地数据
        Observable
                .just(activityId)
                .map(new Func1<String, Activity>() {
                    @Override
                    public Activity call(String activityId) {
                        // The database read runs on the io scheduler set below; its result reaches
                        // the Action1 on the main thread.
                        return DBGetHelper.getActivity(mClient.getContext(), activityId, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Activity>() {
                    @Override
                    public void call(final Activity activity_db) {
                        // The stored copy is delivered first with status 0, which marks it as
                        // local data rather than an HTTP status.
                        if (activity_db != null) {
                            ActivityModel activityModel = new ActivityModel();
                            activityModel.setActivity(activity_db);
                            mHandle.success(0, activityModel);
                            mHandle.loadFinish();
                        }
                        //网络连接数据
                        if (!NetworkUtils.isNetworkAvailable(mClient.getContext())) {
                            if (activity_db == null) {
                                Context context = mClient.getContext();
                                ToastUtil.show(context, context.getString(R.string.no_network_connection));
                                mHandle.loadFinish();
                            }
                            return;
                        }
                        // A share code takes precedence over the trip id. For example, activity
                        // "a9" in trip "t1" with no stored share code gives
                        // "tos/activity/a9/?trip=t1", and with share code "abc" it gives
                        // "tos/activity/a9/?shareCode=abc".
                        String url = String.format("tos/activity/%s/", activityId);
                        String shareCode = DBGetHelper.getShareCode(mClient.getContext(), tripId);
                        if (!TextUtils.isEmpty(shareCode)) {
                            url += "?shareCode=" + shareCode;
                        } else {
                            url += "?trip=" + tripId;
                        }
                        LogUtils.e("Activity详情连接：https://rest.tripbook.example/" + url);
                        mClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
                            @Override
                            public void success(final int statusCode, final String responseObj) {
                                // Parsing and the database write run on io; only the delivery to
                                // mHandle returns to the main thread.
                                Observable
                                        .just(responseObj)
                                        .map(new Func1<String, ActivityModel>() {
                                            @Override
                                            public ActivityModel call(String response) {
                                                ActivityModel model = ActivityModel.getData(response, ActivityModel.class);
                                                // The server copy is stored before delivery, so the
                                                // next getActivity call finds it in its first-stage
                                                // database read.
                                                DBSetHelper.insertOrUpdateActivity(mClient.getContext(), model.getActivity(), false);
                                                return model;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<ActivityModel>() {
                                            @Override
                                            public void call(ActivityModel activityModel) {
                                                //将本地数据与网络数据对比，只返回最新的一份
                                                if (activity_db == null || activity_db.getTimeStamp() <= activityModel.getActivity().getTimeStamp()) {
                                                    mHandle.success(statusCode, activityModel);
                                                }
                                            }
                                        }, PRINT_ERROR);
                            }

                            @Override
                            public void finish() {
                                mHandle.loadFinish();
                            }
                        });
                    }
                });
    }

    public void getActivityBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, JSONArray json) {
        // The rank is set on the caller's client before the batch post goes out through that same
        // client.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        try {
            // The body carries either shareCode or trip, chosen like the query in getActivity,
            // plus the caller's array under "activities".
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            } else {
                jsonParams.put("trip", tripId);
            }
            jsonParams.put("activities", json);
            // If building the body throws, the exception is printed, entity stays null, and that
            // null entity is still handed to postJsonRequest.
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpClient.postJsonRequest("tos/activity/batch/", entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                Observable
                        .just(responseObj)
                        .map(new Func1<String, ActivityBatchModel>() {
                            @Override
                            public ActivityBatchModel call(String responseObj) {
                                ActivityBatchModel activityBatchModel = null;
                                // The download status is checked when the reply arrives. If the
                                // trip's download is cancelled by then, nothing is parsed or
                                // stored and the map returns null, so handler.success receives a
                                // null model.
                                if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId)
                                        == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                    LogUtils.i("getActivityBatch Cancel");
                                } else {
                                    activityBatchModel = ActivityBatchModel.getData(responseObj, ActivityBatchModel.class);
                                    for (Activity activity : activityBatchModel.getActivitis()) {
                                        DBSetHelper.insertOrUpdateActivity(httpClient.getContext(), activity, false);
                                        // Image URLs are registered per activity, after the
                                        // activity has been stored.
                                        AddImageUrlTools.addActivityUrl(httpClient.getContext(), activity);
                                    }
                                }
                                return activityBatchModel;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<ActivityBatchModel>() {
                            @Override
                            public void call(ActivityBatchModel activityBatchModel) {
                                handler.success(statusCode, activityBatchModel);
                            }
                        }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
