/*
 * Loads one long transit leg of a trip, first from the local database and then from the server. A
 * database read runs on an io thread and its result is handed back on the main thread. If the
 * network is up, a GET follows; its JSON is parsed and written back to the database on an io
 * thread before being delivered. The handle can therefore receive success twice, first the cached
 * row and then the fresh one. The fresh copy is only passed on when it is at least as new as the
 * cached one.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.entity.model.TripLongTransitModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TripLongTransitApi extends BaseApi{

    private static TripLongTransitApi mInstance = null;

    /**
     * Creates the shared instance lazily on the first call and returns that same object on every
     * later call.
     */
    public static TripLongTransitApi getInstance(){
        if (mInstance == null){
            mInstance = new TripLongTransitApi();
        }
        return mInstance;
    }


    public void getTripLongTransit(final AsyncHttpClient mClient, final ApiHandle mHandle, final String tripId, final String tripLongTransitId){

        // The empty string only starts the chain and the map ignores it, so the database lookup
        // runs on the io scheduler set below instead of on the caller's thread.
        Observable.just("").map(new Func1<String, TripLongTransit>() {
            @Override
            public TripLongTransit call(String s) {
                return DBGetHelper.getTripLongTransit(mClient.getContext(),tripLongTransitId );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripLongTransit>() {
                    @Override
                    public void call(final TripLongTransit tripLongTransit_db) {

                        // A cached row is delivered at once so the screen can show something
                        // before the network answers; it is passed with status 0 instead of an
                        // HTTP code, followed by loadFinish.
                        if(null != tripLongTransit_db){
                            TripLongTransitModel model = new TripLongTransitModel();
                            model.setTripLongTransit(tripLongTransit_db);
                            mHandle.success(0, model);
                            mHandle.loadFinish();
                        }

                        // When offline with a cached row already shown, nothing more happens; the
                        // toast appears only when there is neither a network nor cached data.
                        if (!NetworkUtils.isNetworkAvailable(mClient.getContext())) {
                            if (null == tripLongTransit_db) {
                                Context context = mClient.getContext();
                                ToastUtil.show(context, context.getString(com.dorrorix.pieceful_android.lib.R.string.no_network_connection));
                                mHandle.loadFinish();
                            }
                        }else {

                            // Example: tripId "t1" and leg id "l2" give
                            // "tos/trip/t1/long-transit/l2/".
                            String url = String.format("tos/trip/%s/long-transit/%s/",tripId,tripLongTransitId);
                            String shareCode = DBGetHelper.getShareCode(mClient.getContext(), tripId);
                            // A stored share code for the trip takes precedence, e.g.
                            // "…/l2/?shareCode=abc"; without one the trip id is sent instead, e.g.
                            // "…/l2/?trip=t1".
                            if (!TextUtils.isEmpty(shareCode)){
                                url = url + "?shareCode="+shareCode;
                            }else{
                                url = url +"?trip="+tripId;
                            }

                            LogUtils.e("TripLongTransi详情连接：https://rest.example/"+url);
                            mClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
                                @Override
                                public void success(final int statusCode, final String responseObj) {
                                    // Parsing and the database write run off the main thread, and
                                    // the write happens before delivery, so a later cached read
                                    // returns this response.
                                    Observable.just(responseObj).map(new Func1<String, TripLongTransitModel>() {
                                        @Override
                                        public TripLongTransitModel call(String response) {
                                            TripLongTransitModel model = TripLongTransitModel.getData(response,TripLongTransitModel.class);
                                            DBSetHelper.insertOrUpdateTripLongTransit(mClient.getContext(),model.getTripLongTransit(),false);
                                            return model;
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<TripLongTransitModel>() {
                                                @Override
                                                public void call(TripLongTransitModel tripLongTransitModel) {
                                                    // Fresh data is forwarded when there was no cache or
                                                    // when its timestamp is equal or later; with a
                                                    // cached stamp of 200 and a server stamp of 150 it
                                                    // is dropped and the cached view stays.
                                                    if(null == tripLongTransit_db || tripLongTransit_db.getTimeStamp() <= tripLongTransitModel.getTripLongTransit().getTimeStamp()){
                                                        mHandle.success(statusCode, tripLongTransitModel);
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    LogUtils.e("TripLongTransit parse error: " + throwable);
                                                }
                                            });
                                }

                                @Override
                                public void finish() {
                                    // Reports the end of the network request; it is separate from
                                    // the loadFinish sent after a cached hit.
                                    mHandle.loadFinish();
                                }
                            });
                        }
                    }
                });
    }



}
