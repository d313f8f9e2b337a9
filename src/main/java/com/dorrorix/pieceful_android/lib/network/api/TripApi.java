/*
 * Loads a user's trips and the parts of each trip (days, POIs, transits, activities,
 * accommodations and long transits), using the local database as a cache in front of the server
 * and reporting results through ApiHandle callbacks. Most single-item getters read the row on an
 * io thread and hand it to the main thread with status 0. If the network is up they then request
 * the server copy, save it through DBSetHelper and deliver it only when its timestamp is not older
 * than the cached one. Batch getters POST a JSON body of requested items plus any stored share
 * code, and drop the response when SyncDaoHelper marks the trip's download as cancelled. A stored
 * share code is sent with most requests and routes getTrip to the share-code endpoint, and each
 * server response handler ends by calling ApiHandle.loadFinish.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.common.sync.DownloadMapHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncTripFirstHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AddImageUrlTools;
import com.dorrorix.pieceful_android.lib.common.tools.BaiduMapHelp;
import com.dorrorix.pieceful_android.lib.entity.model.TripAccomadationModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripAccomadationsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripActivityModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripActivitysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripDayModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripDaysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripListModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripLongTransitsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripPoiModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripPoisModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripReleaseModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripTransitDetailModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripTransitDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * trip相关接口
 */
public class TripApi extends BaseApi{
    /**
     * Lazily created shared instance; the class keeps no other fields of its own, so all
     * per-request data travels through method arguments and the closures built inside each call.
     */
    private static TripApi mInstance = null;

    /**
     * Private so that callers go through getInstance and share the one instance.
     */
    private TripApi(){
        //private constructor
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TripApi getInstance() {
        if (mInstance == null) {
            mInstance = new TripApi();
        }
        return mInstance;
    }
    /**
     *
     * @param httpClient
     * @param handler
     * @param isRefresh 是否刷新，刷新时不先读取本地数据
     */
    public void getTrips(final AsyncHttpClient httpClient, final ApiHandle handler, boolean isRefresh){
        // Stays null when isRefresh is true, so a refresh never shows cached rows, and when
        // offline it falls through to the no-network toast even if trips exist in the database.
        List<Trip> tripList_db = null;
        if (!isRefresh) {
            // Read runs on the calling thread, unlike the other getters that move their database
            // reads onto Schedulers.io; the size check below relies on a non-null list being
            // returned.
            tripList_db = DBGetHelper.getTrips(httpClient.getContext());
            if (tripList_db.size() > 0) {
                TripListModel tripListModel = new TripListModel();
                tripListModel.setTrips(tripList_db);
                // Cached list is delivered with status 0 and loadFinish right away so the screen
                // can show data before the server answers; on the online path the handler later
                // gets a second success and a second loadFinish.
                handler.success(0, tripListModel);
                handler.loadFinish();
            }
        }
        // Offline handling: the cached list, if any, was already delivered above, so this branch
        // only decides whether to send it a second time with status 1001.
        if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
            if (tripList_db != null && !tripList_db.isEmpty()) {
                // The id stored under "save_trip_id" is compared against each cached trip without
                // regard to case.
                String tripID = (String)SharedPreferencesUtils.getParam(httpClient.getContext(), "save_trip_id", "");
                for (Trip trip : tripList_db) {
                    if (trip.getId().equalsIgnoreCase(tripID)) {
                        TripListModel tripListModel = new TripListModel();
                        tripListModel.setTrips(tripList_db);
                        // On a match the same list is sent again with status 1001, so the handler
                        // sees 0 and then 1001 for identical data; with no match only the status-0
                        // delivery from above reaches it.
                        handler.success(1001, tripListModel);
                        break;
                    }
                }
                // Called whether or not a saved trip matched, closing the offline path.
                handler.loadFinish();
            } else {
                // No cache and no network: the user gets a toast and the handler gets loadFinish
                // but no success call at all.
                Context context = httpClient.getContext();
                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                handler.loadFinish();
            }
        }else{
            // Rank is set on the shared client just before the request, so it applies to this call
            // rather than to earlier ones.
            httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
            String url = "tos/trip/authorized/";
            LogUtils.e("总行程链接：https://api.example/" + url);
            // The listing takes no query parameters; the response body is handled in success and
            // loadFinish in finish.
            httpClient.getRequest("tos/trip/authorized/", null, new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(final int statusCode, final String responseObj) {
                    // Parsing and the database write run on an io thread; the saved-trip check and
                    // delivery run on the main thread.
                    Observable.just(responseObj)
                            .map(new Func1<String, TripListModel>() {
                                @Override
                                public TripListModel call(String s) {
                                    // Parses the captured response body into the list model; a
                                    // null result skips the save and is passed on to the
                                    // subscriber unchanged.
                                    TripListModel tripListModel = TripListModel.getData(responseObj, TripListModel.class);
                                    if (null != tripListModel) {
                                        // Persisting here is what lets the next non-refresh call
                                        // show this list from the database before the network
                                        // answers.
                                        DBSetHelper.insertOrUpdateTrips(httpClient.getContext(), tripListModel.getTrips());
                                    }
                                    return tripListModel;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<TripListModel>() {
                                // Runs on the main thread after the list has already been stored.
                                @Override
                                public void call(TripListModel tripListModel) {
                                    // Re-reads the saved trip id so the server list, not the
                                    // cache, decides whether it is still valid.
                                    String tripID = (String) SharedPreferencesUtils.getParam(httpClient.getContext(),
                                            "save_trip_id", "");
                                    for (Trip trip : tripListModel.getTrips()) {
                                        if (trip.getId().equalsIgnoreCase(tripID)) {
                                            // A fresh trip matches the saved id: deliver with
                                            // status 1001 and keep the saved id as it is.
                                            handler.success(1001, tripListModel);
                                            return;
                                        }
                                    }
                                    // No fresh trip matches, so the stored id is cleared; a later
                                    // offline call then finds no match and does not send the 1001
                                    // delivery.
                                    SharedPreferencesUtils.setParam(httpClient.getContext(), "save_trip_id", "");
                                    // Normal delivery carries the HTTP status code from the server
                                    // instead of 0 or 1001.
                                    handler.success(statusCode, tripListModel);
                                }
                            }, PRINT_ERROR);
                }

                @Override
                public void finish() {
                    // Ends the network path for the handler; it can run after the earlier
                    // cache-path loadFinish.
                    handler.loadFinish();
                }
            });
        }
    }
    /**
     * 获得trip的详细信息
     * @param httpClient
     * @param handler
     * @param tripId
     */
    public void getTrip(final AsyncHttpClient httpClient,final ApiHandle handler, final String tripId){
        // Download status chooses between going straight to the server and the cache-first path
        // below.
        SyncDaoHelper.DOWNLOAD_STATUS_TYPE statusType = SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId);
        // With ITEM_TYPE_CONTINUE the database read is skipped entirely and only the server result
        // is delivered.
        if (statusType == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CONTINUE) {
            // A non-empty share code routes the request to the share-code endpoint instead of the
            // trip-id endpoint.
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (TextUtils.isEmpty(shareCode)) {
                // Passing null as the cached trip disables the timestamp check, so the server copy
                // is always handed to the handler.
                getTripFromNetWork(httpClient, handler, tripId, null);
            } else {
                // isSync is false here, so no sync registration, map download queueing or
                // analytics event happens for this fetch.
                getTripByShareCode(httpClient, handler, shareCode, false);
            }
        } else {
            // Cache-first path: the trip is read on an io thread and shown before any network
            // request starts.
            Observable.just(tripId)
                    .map(new Func1<String, Trip>() {
                        @Override
                        public Trip call(String tripId) {
                            return DBGetHelper.getTrip(httpClient.getContext(), tripId, false);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Trip>() {
                        @Override
                        public void call(Trip trip) {
                            // A cached trip is delivered with status 0 and loadFinish; the network
                            // request below may deliver again.
                            if (null != trip) {
                                TripModel tripModel_db = new TripModel();
                                tripModel_db.setTrip(trip);
                                handler.success(0, tripModel_db);
                                handler.loadFinish();
                            }
                            //没网络的情况
                            if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
                                // The toast appears only when there is neither a network nor a
                                // cached trip; offline with a cache the handler just keeps the
                                // cached result.
                                if (null == trip) {
                                    Context context = httpClient.getContext();
                                    ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                    handler.loadFinish();
                                }
                            } else {
                                // Share code is looked up again here, on the main thread, after
                                // the cached trip has been shown.
                                String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
                                if (TextUtils.isEmpty(shareCode)) {
                                    // The cached trip is passed along so a server copy with an
                                    // older timestamp is not delivered over it.
                                    getTripFromNetWork(httpClient, handler, tripId, trip);
                                } else {
                                    getTripByShareCode(httpClient, handler, shareCode, false);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 从网络获取数据
     * @param httpClient
     * @param handler
     * @param tripId
     * @param trip_db 数据库查询所得
     */
    private void getTripFromNetWork(final AsyncHttpClient httpClient,final ApiHandle handler, final String tripId, final Trip trip_db) {
        // Fetches one trip by id, saves it with its derived flags and queues its images and map,
        // then delivers it only when not older than trip_db.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        // For example a tripId of 42 gives the path tos/trip/42/.
        String url = String.format("tos/trip/%s/",tripId);
        LogUtils.e("trip info 链接：https://api.example/" + url);


        httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode,final String responseObj) {
                Observable.just(responseObj)
                        .map(new Func1<String, TripModel>() {
                            @Override
                            public TripModel call(String s) {
                                // Parses the captured response body; on a null model the save
                                // steps are skipped and null reaches the subscriber.
                                TripModel tripModel = TripModel.getData(responseObj,TripModel.class);
                                if (null != tripModel) {
                                    // The BaiduMapHelp flag is set on the trip before the save so
                                    // the stored row carries it.
                                    boolean isBaiduMap = BaiduMapHelp.isTripInsideBaiduMap(tripModel);
                                    tripModel.getTrip().setBaiduMap(isBaiduMap);
                                    // Order here is: save the trip row, then register its image
                                    // URLs, then queue its map download, all on the io thread.
                                    DBSetHelper.insertOrUpdateTrip(httpClient.getContext(), tripModel.getTrip());
                                    AddImageUrlTools.addTripUrl(httpClient.getContext(), tripModel.getTrip());
                                    DownloadMapHelper.getInstance(httpClient.getContext()).addDownloadMap(tripModel.getTrip());
                                }
                                return tripModel;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<TripModel>() {
                            @Override
                            public void call(TripModel tripModel) {
                                // Staleness rule: with a cached timestamp of 100, a server trip
                                // stamped 120 or 100 is delivered and one stamped 90 is skipped
                                // because the cached copy was already shown; with no cached trip
                                // the result is always delivered.
                                if (null == trip_db || trip_db.getTimeStamp() <= tripModel.getTrip().getTimeStamp()) {
                                    handler.success(statusCode, tripModel);
                                }
                            }
                        }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                // loadFinish is called even when the timestamp check skipped delivery.
                handler.loadFinish();
            }
        });
    }

    /**
     * Loads a trip through a share code, stores the code with the trip, and when isSync is true
     * also registers the trip for sync, queues its map and records an analytics event.
     */
    public void getTripByShareCode(final AsyncHttpClient httpClient, final ApiHandle handler, final String shareCode, final boolean isSync){
        // Uses the NoStar rank, unlike the tos/ trip endpoints in this class, which use TwoStar.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_NoStar);
        // For example a share code ABC gives the path trip/share/ABC/.
        final String url = String.format("trip/share/%s/", shareCode);
        LogUtils.e("get trip by share code 链接：https://api.example/" + url);


        httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode,final String responseObj) {
                Observable.just(responseObj)
                        .map(new Func1<String, TripModel>() {
                            @Override
                            public TripModel call(String responseStr) {
                                // Parses the body handed in through the map argument; a null model
                                // skips every save step.
                                TripModel tripModel = TripModel.getData(responseStr, TripModel.class);
                                if (null != tripModel) {
                                    boolean isBaiduMap = BaiduMapHelp.isTripInsideBaiduMap(tripModel);
                                    tripModel.getTrip().setBaiduMap(isBaiduMap);
                                    // The share code is stored on the trip and passed to the save,
                                    // so a later DBGetHelper.getShareCode for this trip id returns
                                    // it and getTrip routes back here.
                                    tripModel.getTrip().setShareCode(shareCode);
                                    DBSetHelper.insertOrUpdateTrip(httpClient.getContext(), tripModel.getTrip(), shareCode);
                                    // Unlike getTripFromNetWork, no map download is queued at this
                                    // point; that happens only in the isSync branch below.
                                    AddImageUrlTools.addTripUrl(httpClient.getContext(), tripModel.getTrip());
                                }
                                return tripModel;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<TripModel>() {
                    @Override
                    public void call(TripModel tripModel) {
                        // The sync steps run only for a parsed model with isSync true.
                        if (null != tripModel && isSync) {
                            // Registers the trip id with SyncTripFirstHelper and then queues its
                            // map download, on the main thread.
                            SyncTripFirstHelper.getInstance(httpClient.getContext()).addTrip(tripModel.getTrip().getId());
                            DownloadMapHelper.getInstance(httpClient.getContext()).addDownloadMap(tripModel.getTrip());
                            // 统计扫码成功事件
                            JSONObject eventObject = new JSONObject();
                            // JSONObject.put declares a checked JSONException; on failure the
                            // trace is printed and the event is still tracked with whatever
                            // properties were added.
                            try {
                                eventObject.put("路书名称", tripModel.getTrip().getName());
                                eventObject.put("路书ID", tripModel.getTrip().getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Analytics event carrying the trip's name and id.
                            ZhugeSDK.getInstance().track(httpClient.getContext(), "成功扫描二维码", eventObject);
                        }
                        // Delivered whether or not isSync is set, and also when the model is null;
                        // there is no timestamp check on this path.
                        handler.success(statusCode, tripModel);
                    }
                }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     *  获得trip的release信息
     * @param httpClient
     * @param handler
     * @param tripId
     */
    public void getTripRelease(final AsyncHttpClient httpClient,final ApiHandle handler, final String tripId){
        // Server-only request: no cache read and no database write; the body is parsed on the
        // response callback thread.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("tos/trip/%s/release/",tripId);
        httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The parsed release model, possibly null, is passed straight to the handler with
                // the server's status code.
                TripReleaseModel tripReleaseModel = TripReleaseModel.getData(responseObj, TripReleaseModel.class);
                handler.success(statusCode, tripReleaseModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
    /**
     *  获得trip的day的详细信息
     * @param httpClient
     * @param handler
     * @param tripId
     * @param tripDayId
     */
    public void getTripDay(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, final String tripDayId){
        // Cache-first load of one trip day: database read on io, cached delivery with status 0,
        // then a server fetch that is delivered only when not older.
        Observable.just(tripDayId)
                .map(new Func1<String, TripDay>() {
                    @Override
                    public TripDay call(String tripDayId) {
                        return DBGetHelper.getTripDay(httpClient.getContext(), tripDayId, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripDay>() {
                    @Override
                    public void call(TripDay tripDay_db) {
                        // A cached day is delivered at once and loadFinish is called; the network
                        // result may follow as a second delivery.
                        if (null != tripDay_db){
                            TripDayModel tripDayModel_db = new TripDayModel();
                            tripDayModel_db.setTripDay(tripDay_db);
                            handler.success(0, tripDayModel_db);
                            handler.loadFinish();
                        }
                        if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
                            // Toast only when offline and nothing is cached.
                            if (null == tripDay_db) {
                                Context context = httpClient.getContext();
                                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                handler.loadFinish();
                            }
                        } else {
                            // The rank is set only on the online branch, right before the request
                            // that uses it.
                            httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
                            // For example trip 7, day 3 gives tos/trip/7/day/3/.
                            final String url = String.format("tos/trip/%s/day/%s/", tripId, tripDayId);
                            LogUtils.e("trip day 链接：https://api.example/" + url);
                            // The share code, when present, goes as a shareCode query parameter
                            // through RequestParams.
                            RequestParams params = new RequestParams();
                            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
                            if (!TextUtils.isEmpty(shareCode)) {
                                params.put("shareCode", shareCode);
                                LogUtils.e("shareCode = " + shareCode);
                            }
                            httpClient.getRequest(url, params, new AsyncHttpClient.ResponseHandler() {
                                @Override
                                public void success(final int statusCode, final String responseObj) {
                                    Observable.just(responseObj)
                                            .map(new Func1<String, TripDayModel>() {
                                                @Override
                                                public TripDayModel call(String s) {
                                                    TripDayModel tripDayModel = TripDayModel.getData(responseObj, TripDayModel.class);
                                                    // The fresh day is saved before delivery, so the
                                                    // database holds the server copy even when the
                                                    // timestamp check below skips delivery.
                                                    DBSetHelper.insertOrUpdateTripDay(httpClient.getContext(), tripDayModel.getTripDay(), false);
                                                    return tripDayModel;
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<TripDayModel>() {
                                                @Override
                                                public void call(TripDayModel tripDayModel) {
                                                    // Same staleness rule as for trips: a cached stamp
                                                    // of 100 with a server stamp of 100 or more is
                                                    // delivered, a server stamp below 100 is not.
                                                    if (null == tripDay_db || tripDay_db.getTimeStamp() <= tripDayModel.getTripDay().getTimeStamp()) {
                                                        handler.success(statusCode, tripDayModel);
                                                    }
                                                }
                                            }, PRINT_ERROR);
                                }

                                @Override
                                public void finish() {
                                    // Called after every server response, even when delivery was
                                    // skipped.
                                    handler.loadFinish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * POSTs a batch request for days; json is placed in the body unchanged under "days", next to
     * an optional shareCode.
     */
    public void getTripDayBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, JSONArray json){
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("trip/%s/day/batch/", tripId);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        // If building the body throws, the exception is printed and entity stays null, and that
        // null value is what gets passed to postJsonRequest.
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            }
            jsonParams.put("days", json);
            // The body is the object's JSON text, for example {"shareCode":"X","days":[...]}.
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Response parsing and saving run on io; delivery of the model runs on the main thread.
        httpClient.postJsonRequest(url, entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                Observable.just(responseObj)
                        .map(new Func1<String, TripDaysModel>() {
                            @Override
                            public TripDaysModel call(String responseObj) {
                                TripDaysModel tripDaysModel = null;
                                // The cancel check runs after the response arrives, so a download
                                // cancelled while the request was in flight is neither parsed nor
                                // saved, and the handler receives null.
                                if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                    LogUtils.i("getTripDayBatch Cancel");
                                } else {
                                    tripDaysModel = TripDaysModel.getData(responseObj, TripDaysModel.class);
                                    // Each returned day is saved and then its image URLs are
                                    // registered with AddImageUrlTools.
                                    for (TripDay tripDay : tripDaysModel.getTripDays()) {
                                        DBSetHelper.insertOrUpdateTripDay(httpClient.getContext(), tripDay, false);
                                        AddImageUrlTools.addTripDayUrl(httpClient.getContext(), tripDay);
                                    }
                                }
                                return tripDaysModel;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<TripDaysModel>() {
                            @Override
                            public void call(TripDaysModel tripDaysModel) {
                                // No timestamp comparison on batch results; whatever was parsed,
                                // or null on cancel, is delivered.
                                handler.success(statusCode, tripDaysModel);
                            }
                        }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                // Runs once per server response, whether or not it was cancelled.
                handler.loadFinish();
            }
        });
    }

    /**
     *  按序号获得trip的day的详细信息
     * @param httpClient
     * @param handler
     * @param tripId
     * @param dayIndex
     */
    public void getTripDayByIndex(AsyncHttpClient httpClient, final ApiHandle handler, String tripId, String dayIndex){
        // Server-only lookup of a day by position; no cache read and no database write, parsed on
        // the response callback thread.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        // For example trip 7 with dayIndex "2" gives trip/7/day-by-index/2/.
        String url = String.format("trip/%s/day-by-index/%s/",tripId,dayIndex);
        httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                TripDayModel tripDayModel = TripDayModel.getData(responseObj, TripDayModel.class);
                handler.success(statusCode, tripDayModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
    /**
     *  获得trip的poi的详细信息
     * @param httpClient
     * @param handler
     * @param tripId
     * @param tripPoiId
     */
    public void getTripPoi(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, final String tripPoiId){
        // Cache-first load of one POI, following the same cache, network and timestamp steps as
        // getTripDay.
        Observable.just(tripPoiId)
                .map(new Func1<String, TripPoi>() {
                    @Override
                    public TripPoi call(String tripPoiId) {
                        return DBGetHelper.getTripPoi(httpClient.getContext(), tripPoiId, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripPoi>() {
                    @Override
                    public void call(TripPoi tripPoi_db) {
                        // The cached POI is delivered at once with status 0 and loadFinish.
                        if (null != tripPoi_db){
                            TripPoiModel tripPoiModel = new TripPoiModel();
                            tripPoiModel.setTripPoi(tripPoi_db);
                            handler.success(0, tripPoiModel);
                            handler.loadFinish();
                        }
                        if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
                            // Toast only when offline and nothing is cached.
                            if (null == tripPoi_db) {
                                Context context = httpClient.getContext();
                                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                handler.loadFinish();
                            }
                        } else {
                            httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
                            // For example trip 7, POI 12 gives tos/trip/7/poi/12/.
                            final String url = String.format("tos/trip/%s/poi/%s/", tripId, tripPoiId);
                            // The share code, when present, is sent as a shareCode query
                            // parameter.
                            RequestParams params = new RequestParams();
                            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
                            if (!TextUtils.isEmpty(shareCode)) {
                                params.put("shareCode", shareCode);
                            }
                            LogUtils.e("poi详情：https://api.example/" + url);
                            httpClient.getRequest(url, params, new AsyncHttpClient.ResponseHandler() {
                                @Override
                                public void success(final int statusCode, final String responseObj) {
                                    Observable.just(responseObj)
                                            .map(new Func1<String, TripPoiModel>() {
                                                @Override
                                                public TripPoiModel call(String s) {
                                                    TripPoiModel tripPoiModel = TripPoiModel.getData(responseObj, TripPoiModel.class);
                                                    // The server copy is saved before the timestamp
                                                    // check, so the database is updated even when
                                                    // delivery is skipped.
                                                    DBSetHelper.insertOrUpdateTripPoi(httpClient.getContext(), tripPoiModel.getTripPoi(), false);
                                                    return tripPoiModel;
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<TripPoiModel>() {
                                                @Override
                                                public void call(TripPoiModel tripPoiModel) {
                                                    // Delivered only when no cached POI exists or its
                                                    // timestamp is not newer than the server's.
                                                    if (null == tripPoi_db || tripPoi_db.getTimeStamp() <= tripPoiModel.getTripPoi().getTimeStamp()) {
                                                        handler.success(statusCode, tripPoiModel);
                                                    }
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
                });
    }

    /**
     * POSTs a batch POI request; json goes into the body under "tripPois" next to an optional
     * shareCode.
     */
    public void getTripPoiBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, JSONArray json){
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("trip/%s/poi/batch/", tripId);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        // Body construction failures are printed and leave entity null for the request below.
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            }
            jsonParams.put("tripPois", json);
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest(url, entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                Observable.just(responseObj)
                        .map(new Func1<String, TripPoisModel>() {
                            @Override
                            public TripPoisModel call(String responseObj) {
                                TripPoisModel tripPoisModel = null;
                                // A cancelled download leaves the model null, so nothing is saved
                                // and the handler receives null.
                                if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                    LogUtils.i("getTripPoiBatch Cancel");
                                } else {
                                    tripPoisModel = TripPoisModel.getData(responseObj, TripPoisModel.class);
                                    // Each returned POI is saved and then its image URLs are
                                    // registered.
                                    for (TripPoi tripPoi : tripPoisModel.getTripDays()) {
                                        DBSetHelper.insertOrUpdateTripPoi(httpClient.getContext(), tripPoi, false);
                                        AddImageUrlTools.addTripPoiUrl(httpClient.getContext(), tripPoi);
                                    }
                                }
                                return tripPoisModel;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<TripPoisModel>() {
                            @Override
                            public void call(TripPoisModel tripPoisModel) {
                                // Batch results skip the timestamp comparison.
                                handler.success(statusCode, tripPoisModel);
                            }
                        }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
    /**
     * 获取线路信息
     * @param httpClient
     * @param handler
     * @param tripId
     * @param tripTransitId
     */
    public void getTripTransit(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, final String tripTransitId){
        // Cache-first load of one transit, with the same steps as getTripDay.
        Observable.just(tripTransitId)
                .map(new Func1<String, TripTransit>() {
                    @Override
                    public TripTransit call(String tripTransitId) {
                        return DBGetHelper.getTripTransit(httpClient.getContext(), tripTransitId, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripTransit>() {
                    @Override
                    public void call(TripTransit tripTransit_db) {
                        // The cached transit is wrapped in a detail model and delivered with
                        // status 0.
                        if (null != tripTransit_db){
                            TripTransitDetailModel tripTransitDetailModel = new TripTransitDetailModel();
                            tripTransitDetailModel.setTripTransit(tripTransit_db);
                            handler.success(0, tripTransitDetailModel);
                            handler.loadFinish();
                        }
                        if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
                            // Toast only when offline and nothing is cached.
                            if (null == tripTransit_db) {
                                Context context = httpClient.getContext();
                                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                handler.loadFinish();
                            }
                        } else {
                            httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
                            // For example trip 7, transit 4 gives tos/trip/7/transit/4/.
                            final String url = String.format("tos/trip/%s/transit/%s/", tripId, tripTransitId);
                            LogUtils.e("triptansit 链接：https://api.example/" + url);
                            // The share code, when present, is sent as a shareCode query
                            // parameter.
                            RequestParams params = new RequestParams();
                            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
                            if (!TextUtils.isEmpty(shareCode)) {
                                params.put("shareCode", shareCode);
                            }
                            httpClient.getRequest(url, params, new AsyncHttpClient.ResponseHandler() {
                                @Override
                                public void success(final int statusCode, final String responseObj) {
                                    Observable.just(responseObj)
                                            .map(new Func1<String, TripTransitDetailModel>() {
                                                @Override
                                                public TripTransitDetailModel call(String s) {
                                                    TripTransitDetailModel tripTransitDetailModel = TripTransitDetailModel.getData(responseObj, TripTransitDetailModel.class);
                                                    // The server copy is saved before the timestamp
                                                    // check decides whether to deliver it.
                                                    DBSetHelper.insertOrUpdateTripTransit(httpClient.getContext(), tripTransitDetailModel.getTripTransit(), false);
                                                    return tripTransitDetailModel;
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<TripTransitDetailModel>() {
                                                @Override
                                                public void call(TripTransitDetailModel tripTransitDetailModel) {
                                                    // Delivered only when nothing was cached or the
                                                    // cached stamp is not newer than the server's.
                                                    if (null == tripTransit_db || tripTransit_db.getTimeStamp() <= tripTransitDetailModel.getTripTransit().getTimeStamp()) {
                                                        handler.success(statusCode, tripTransitDetailModel);
                                                    }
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
                });
    }

    /**
     * POSTs a batch transit request; json goes into the body under "tripTransits" next to an
     * optional shareCode.
     */
    public void getTripTransitBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, JSONArray json){
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("trip/%s/transit/batch/", tripId);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        // Body construction failures are printed and leave entity null for the request below.
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            }
            jsonParams.put("tripTransits", json);
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest(url, entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                Observable.just(responseObj)
                        .map(new Func1<String, TripTransitDetailsModel>() {
                            @Override
                            public TripTransitDetailsModel call(String responseObj) {
                                TripTransitDetailsModel tripTransitDetailsModel = null;
                                // A cancelled download leaves the model null, so nothing is saved
                                // and the handler receives null.
                                if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                    LogUtils.i("getTripTransitBatch Cancel");
                                } else {
                                    tripTransitDetailsModel = TripTransitDetailsModel.getData(responseObj, TripTransitDetailsModel.class);
                                    // Each returned transit is saved and then its image URLs are
                                    // registered.
                                    for (TripTransit tripTransit : tripTransitDetailsModel.getTripTransits()) {
                                        DBSetHelper.insertOrUpdateTripTransit(httpClient.getContext(), tripTransit, false);
                                        AddImageUrlTools.addTripTransitUrl(httpClient.getContext(), tripTransit);
                                    }
                                }
                                return tripTransitDetailsModel;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<TripTransitDetailsModel>() {
                            @Override
                            public void call(TripTransitDetailsModel tripTransitDetailsModel) {
                                // Batch results skip the timestamp comparison.
                                handler.success(statusCode, tripTransitDetailsModel);
                            }
                        }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     *
     * @param httpClient
     * @param handler
     * @param tripId
     * @param endType
     * @param poiId
     * @param activityId
     */
    public void getTripTransitByTripId(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, final int endType, final String poiId, final String activityId){
        // Loads a trip's transits, filtered by endType, poiId and activityId in the local query
        // and by poiId or activityId on the server, and delivers the server list without a
        // timestamp check.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        Observable.just(tripId)
                .map(new Func1<String, List<TripTransit>>() {
                    @Override
                    public List<TripTransit> call(String tripTransitId) {
                        // The map argument is unused; the query uses the captured tripId and
                        // filters.
                        return DBGetHelper.getTripTransitByTripId(httpClient.getContext(), tripId, endType, poiId, activityId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TripTransit>>() {
                    @Override
                    public void call(List<TripTransit> tripTransit_db) {
                        // Only a null list counts as a miss, so an empty cached list is still
                        // delivered with status 0 and suppresses the offline toast.
                        if (null != tripTransit_db){
                            TripTransitDetailsModel tripTransitDetailsModel = new TripTransitDetailsModel();
                            tripTransitDetailsModel.setTripTransits(tripTransit_db);
                            handler.success(0, tripTransitDetailsModel);
                            handler.loadFinish();
                        }

                        if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
                            // Toast only when offline and the local query returned null.
                            if (null == tripTransit_db) {
                                Context context = httpClient.getContext();
                                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                handler.loadFinish();
                            }
                        } else {
                            httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
                            String url = String.format("tos/trip/%s/transit/", tripId);
                            // Logged before the query string is added, so the log shows only the
                            // base path.
                            LogUtils.e("triptansit 链接：https://api.example/" + url);

                            // poiId takes priority: with both set only ?poi= is sent, and
                            // activityId is used only when poiId is empty; endType is never sent
                            // to the server.
                            if (!TextUtils.isEmpty(poiId)) {
                                url = url + "?poi=" + poiId;
                            } else if (!TextUtils.isEmpty(activityId)) {
                                url = url + "?activity=" + activityId;
                            }
                            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
                            if (!TextUtils.isEmpty(shareCode)) {
                                // Adds shareCode with & or ? depending on what is already there:
                                // with poi 5 and code X the result is
                                // tos/trip/9/transit/?poi=5&shareCode=X, with no filter it is
                                // tos/trip/9/transit/?shareCode=X.
                                url = url + (url.contains("?") ? "&" : "?") + "shareCode=" + shareCode;
                            }
                            // Parameters are already in the URL, so the params argument is null.
                            httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
                                @Override
                                public void success(final int statusCode, final String responseObj) {
                                    Observable.just(responseObj)
                                            .map(new Func1<String, TripTransitDetailsModel>() {
                                                @Override
                                                public TripTransitDetailsModel call(String responseObj) {
                                                    TripTransitDetailsModel tripTransitDetailsModel = null;
                                                    if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                                        // 下载已取消，不解析结果
                                                    } else {
                                                        tripTransitDetailsModel = TripTransitDetailsModel.getData(responseObj, TripTransitDetailsModel.class);
                                                        // A response without a transit list is delivered as
                                                        // parsed, with nothing saved.
                                                        if (tripTransitDetailsModel.getTripTransits() != null) {
                                                            for (TripTransit tripTransit : tripTransitDetailsModel.getTripTransits()) {
                                                                // Transits are saved without registering image URLs,
                                                                // unlike getTripTransitBatch.
                                                                DBSetHelper.insertOrUpdateTripTransit(httpClient.getContext(), tripTransit, false);
                                                            }
                                                        }
                                                    }
                                                    return tripTransitDetailsModel;
                                                }
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new Action1<TripTransitDetailsModel>() {
                                                @Override
                                                public void call(TripTransitDetailsModel tripTransitDetailsModel) {
                                                    // The server list is delivered after the cached one
                                                    // without any timestamp comparison.
                                                    handler.success(statusCode, tripTransitDetailsModel);
                                                }
                                            });
                                }

                                @Override
                                public void finish() {
                                    handler.loadFinish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 关于活动的请求
     * @param httpClient
     * @param mHandle
     * @param tripId
     * @param activityId
     */
    public void getTripActivity(final AsyncHttpClient httpClient, final ApiHandle mHandle, final String tripId, final String activityId) {
        // Rank is set before the database read, so it is already in place when the request starts
        // on the online branch.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        Observable.just(activityId)
                .map(new Func1<String, TripActivity>() {
                    @Override
                    public TripActivity call(String activityId) {
                        return DBGetHelper.getTripActivity(httpClient.getContext(), activityId, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripActivity>() {
                    @Override
                    public void call(TripActivity tripActivity_db) {
                        // The cached activity is delivered at once with status 0 and loadFinish.
                        if (null != tripActivity_db) {
                            TripActivityModel tripActivityModel = new TripActivityModel();
                            tripActivityModel.setTripActivity(tripActivity_db);
                            mHandle.success(0, tripActivityModel);
                            mHandle.loadFinish();
                        }
                        if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
                            // Toast only when offline and nothing is cached.
                            if (null == tripActivity_db) {
                                Context context = httpClient.getContext();
                                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                mHandle.loadFinish();
                            }
                        } else {
                            // For example trip 7, activity 8 gives tos/trip/7/activity/8/.
                            String url = String.format("tos/trip/%s/activity/%s/", tripId, activityId);
                            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
                            if (!TextUtils.isEmpty(shareCode)) {
                                // The share code goes directly into the URL, giving for example
                                // tos/trip/7/activity/8/?shareCode=X.
                                url = url + "?shareCode=" + shareCode;
                            }
                            LogUtils.e("TripActivity详情连接：https://api.example/" + url);
                            httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
                                @Override
                                public void success(final int statusCode, final String responseObj) {
                                    Observable.just(responseObj)
                                            .map(new Func1<String, TripActivityModel>() {
                                                @Override
                                                public TripActivityModel call(String s) {
                                                    TripActivityModel tripActivityModel = TripActivityModel.getData(responseObj, TripActivityModel.class);
                                                    // The server copy is saved before the timestamp
                                                    // check decides whether to deliver it.
                                                    DBSetHelper.insertOrUpdateTripActivity(httpClient.getContext(), tripActivityModel.getTripActivity(), false);
                                                    return tripActivityModel;
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<TripActivityModel>() {
                                                @Override
                                                public void call(TripActivityModel tripActivityModel) {
                                                    // Delivered only when nothing was cached or the
                                                    // cached stamp is not newer than the server's.
                                                    if (null == tripActivity_db || tripActivity_db.getTimeStamp() <= tripActivityModel.getTripActivity().getTimeStamp()) {
                                                        mHandle.success(statusCode, tripActivityModel);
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
                    }
                });
    }

    /**
     * POSTs a batch activity request under tos/; json goes into the body under "tripActivities"
     * next to an optional shareCode.
     */
    public void getTripActivityBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, JSONArray json){
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("tos/trip/%s/activity/batch/", tripId);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        // Body construction failures are printed and leave entity null for the request below.
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            }
            jsonParams.put("tripActivities", json);
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest(url, entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
               Observable.just(responseObj)
                       .map(new Func1<String, TripActivitysModel>() {
                           @Override
                           public TripActivitysModel call(String responseObj) {
                               TripActivitysModel tripActivitysModel = null;
                               // A cancelled download leaves the model null, so nothing is saved
                               // and the handler receives null.
                               if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                   LogUtils.i("get tripActivitiesBatch Cancel");
                               } else {
                                   tripActivitysModel = TripActivitysModel.getData(responseObj, TripActivitysModel.class);
                                   // Each returned activity is saved and then its image URLs are
                                   // registered.
                                   for (TripActivity tripActivity : tripActivitysModel.getTripActivities()) {
                                       DBSetHelper.insertOrUpdateTripActivity(httpClient.getContext(), tripActivity, false);
                                       AddImageUrlTools.addTripActivityUrl(httpClient.getContext(), tripActivity);
                                   }
                               }
                               return tripActivitysModel;
                           }
                       })
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribeOn(Schedulers.io())
                       .subscribe(new Action1<TripActivitysModel>() {
                           @Override
                           public void call(TripActivitysModel tripActivitysModel) {
                               // Batch results skip the timestamp comparison.
                               handler.success(statusCode, tripActivitysModel);
                           }
                       }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * 关于住宿的请求
     * @param httpClient
     * @param mHandle
     * @param tripId
     * @param accomadationId
     */
    public void getTripAccomadation(final AsyncHttpClient httpClient, final ApiHandle mHandle, final String tripId, final String accomadationId) {
        // Cache-first load of one accommodation; this method sets no request rank, so the request
        // uses whatever rank the shared client already holds.
        Observable.just(accomadationId)
                .map(new Func1<String, TripAccomadation>() {
                    @Override
                    public TripAccomadation call(String accomadationId) {
                        return DBGetHelper.getTripAccomadation(httpClient.getContext(), accomadationId, false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripAccomadation>() {
                    @Override
                    public void call(TripAccomadation tripAccomadation_db) {
                        // The cached accommodation is delivered at once with status 0 and
                        // loadFinish.
                        if (null != tripAccomadation_db) {
                            TripAccomadationModel tripAccomadationModel  = new TripAccomadationModel();
                            tripAccomadationModel.setTripAccomadation(tripAccomadation_db);
                            mHandle.success(0, tripAccomadationModel);
                            mHandle.loadFinish();
                        }

                        if (!NetworkUtils.isNetworkAvailable(httpClient.getContext())) {
                            // Toast only when offline and nothing is cached.
                            if (null == tripAccomadation_db) {
                                Context context = httpClient.getContext();
                                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                mHandle.loadFinish();
                            }
                        } else {
                            // For example trip 7, accommodation 3 gives
                            // tos/trip/7/accomadation/3/.
                            String url = String.format("tos/trip/%s/accomadation/%s/", tripId, accomadationId);
                            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
                            if (!TextUtils.isEmpty(shareCode)) {
                                // The share code goes directly into the URL as ?shareCode=.
                                url = url + "?shareCode=" + shareCode;
                            }
                            LogUtils.e("TripAccomadation详情连接：https://api.example/" + url);
                            httpClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
                                @Override
                                public void success(final int statusCode, final String responseObj) {
                                    Observable.just(responseObj)
                                            .map(new Func1<String, TripAccomadationModel>() {
                                                @Override
                                                public TripAccomadationModel call(String s) {
                                                    TripAccomadationModel tripAccomadationModel = TripAccomadationModel.getData(responseObj, TripAccomadationModel.class);
                                                    // The server copy is saved before the timestamp
                                                    // check decides whether to deliver it.
                                                    DBSetHelper.insertOrUpdateTripAccomadation(httpClient.getContext(), tripAccomadationModel.getTripAccomadation(), false);
                                                    return tripAccomadationModel;
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<TripAccomadationModel>() {
                                                @Override
                                                public void call(TripAccomadationModel tripAccomadationModel) {
                                                    // Delivered only when nothing was cached or the
                                                    // cached stamp is not newer than the server's.
                                                    if (null == tripAccomadation_db || tripAccomadation_db.getTimeStamp() <= tripAccomadationModel.getTripAccomadation().getTimeStamp()) {
                                                        mHandle.success(statusCode, tripAccomadationModel);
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
                    }
                });
    }

    /**
     * POSTs a batch accommodation request under tos/; json goes into the body under
     * "tripAccomadations" next to an optional shareCode.
     */
    public void getTripAccomadationBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, JSONArray json){
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("tos/trip/%s/accomadation/batch/", tripId);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        // Body construction failures are printed and leave entity null for the request below.
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            }
            jsonParams.put("tripAccomadations", json);
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest(url, entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                Observable.just(responseObj)
                        .map(new Func1<String, TripAccomadationsModel>() {
                            @Override
                            public TripAccomadationsModel call(String responseObj) {
                                TripAccomadationsModel tripAccomadationsModel = null;
                                // A cancelled download leaves the model null, so nothing is saved
                                // and the handler receives null.
                                if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                    LogUtils.i("get TripAccomadationsModel Batch Cancel");
                                } else {
                                    tripAccomadationsModel = TripAccomadationsModel.getData(responseObj, TripAccomadationsModel.class);
                                    // Each returned accommodation is saved and then its image URLs
                                    // are registered.
                                    for (TripAccomadation tripAccomadation : tripAccomadationsModel.getTripAccomadations()) {
                                        DBSetHelper.insertOrUpdateTripAccomadation(httpClient.getContext(), tripAccomadation, false);
                                        AddImageUrlTools.addTripAccomadationUrl(httpClient.getContext(), tripAccomadation);
                                    }
                                }
                                return tripAccomadationsModel;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<TripAccomadationsModel>() {
                            @Override
                            public void call(TripAccomadationsModel tripAccomadationsModel) {
                                // Batch results skip the timestamp comparison.
                                handler.success(statusCode, tripAccomadationsModel);
                            }
                        }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * POSTs a batch long-transit request under tos/; json goes into the body under
     * "tripLongTransits" next to an optional shareCode, and long transits have no single-item
     * getter in this class.
     */
    public void getTripLongTransitBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, JSONArray json){
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("tos/trip/%s/long-transit/batch/", tripId);
        JSONObject jsonParams = new JSONObject();
        StringEntity entity = null;
        // Body construction failures are printed and leave entity null for the request below.
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            }
            jsonParams.put("tripLongTransits", json);
            entity = new StringEntity(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest(url, entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                Observable.just(responseObj)
                        .map(new Func1<String, TripLongTransitsModel>() {
                            @Override
                            public TripLongTransitsModel call(String responseObj) {
                                TripLongTransitsModel tripLongTransitsModel = null;
                                // A cancelled download leaves the model null, so nothing is saved
                                // and the handler receives null.
                                if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                    LogUtils.i("get TripLongTransitsModel Batch Cancel");
                                } else {
                                    tripLongTransitsModel = TripLongTransitsModel.getData(responseObj, TripLongTransitsModel.class);
                                    // Each returned long transit is saved and then its image URLs
                                    // are registered.
                                    for (TripLongTransit tripLongTransit : tripLongTransitsModel.getTripLongTransits()) {
                                        DBSetHelper.insertOrUpdateTripLongTransit(httpClient.getContext(), tripLongTransit, false);
                                        AddImageUrlTools.addTripLongTransitUrl(httpClient.getContext(), tripLongTransit);
                                    }
                                }
                                return tripLongTransitsModel;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<TripLongTransitsModel>() {
                            @Override
                            public void call(TripLongTransitsModel tripLongTransitsModel) {
                                // Batch results skip the timestamp comparison; null is delivered
                                // after a cancel.
                                handler.success(statusCode, tripLongTransitsModel);
                            }
                        }, PRINT_ERROR);
            }

            @Override
            public void finish() {
                // Runs once per server response, whether or not it was cancelled.
                handler.loadFinish();
            }
        });
    }

}
