/*
 * Works out which locally stored trips take part in a sync, sends them to the server, and hands
 * the reply on for download. It reads every Sync row from the local database and builds one JSON
 * object keyed by trip. Under each key, every entity-type name maps to that row's stored
 * timestamp. The object is posted through SyncApi with this helper as the callback. success() then
 * passes the parsed collection or details model to a new SyncTripDownload, so each sync method's
 * reply is handled by the download step that matches it.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.model.SyncCollectionModel;
import com.dorrorix.pieceful_android.lib.entity.model.SyncDetailsModel;
import com.dorrorix.pieceful_android.lib.greendao.Sync;
import com.dorrorix.pieceful_android.lib.greendao.dao.SyncDao;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.SyncApi;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own API callback, so the object that sends a sync request also receives the response
 * for it.
 */
public class SyncTripHelper implements BaseApi.ApiHandle {
    /**
     * The only state. It is used for database access, share-code lookup, the HTTP client and the
     * download step that follows.
     */
    private Context _context;

    /**
     * Builds a new helper on every call; nothing is cached or shared between instances.
     */
    public static SyncTripHelper getInstance(Context context){
        return new SyncTripHelper(context);
    }

    public SyncTripHelper(Context context){
        _context = context;
    }

    private AsyncHttpClient getHttpClient(){
        return new AsyncHttpClient(_context);
    }

    /**
     * Fetched from DBManager's session on each call rather than held in a field.
     */
    private SyncDao getSyncDao(){ return DBManager.getInstance(_context).getDaoSession().getSyncDao(); }

    /**
     * Returns all Sync rows with no filter; the download-status check is done by the callers.
     */
    public List<Sync> readSyncTrip(){
        QueryBuilder<Sync> qb = getSyncDao().queryBuilder();
        return qb.list();
    }

    /**
     * Sends one collection-sync request covering every row whose download status is 2, with each
     * entry carrying that row's collection timestamp.
     */
    public void syncCollection(){
        LogUtils.d("syncCollection");
        List<Sync> syncList_db = readSyncTrip();
        JSONObject tripsParams = new JSONObject();
        JSONObject tripParams = new JSONObject();
        try {
            for(Sync sync : syncList_db){
                // Rows with any other download status add nothing to the request.
                if(sync.getDownload_status() == 2) {
                    // Every entity-type key in the entry gets the same collection timestamp from
                    // this row.
                    tripParams.put("card", sync.getSync_collection_timestamp());
                    tripParams.put("poi", sync.getSync_collection_timestamp());
                    tripParams.put("destination", sync.getSync_collection_timestamp());
                    tripParams.put("tripDay", sync.getSync_collection_timestamp());
                    tripParams.put("tripPoi", sync.getSync_collection_timestamp());
                    tripParams.put("tripTransit", sync.getSync_collection_timestamp());
                    tripParams.put("activity", sync.getSync_collection_timestamp());
                    tripParams.put("tripActivity", sync.getSync_collection_timestamp());
                    tripParams.put("tripAccomadation", sync.getSync_collection_timestamp());
                    tripParams.put("tripLongTransit", sync.getSync_collection_timestamp());
                    // The share code, when present, is used as the key in place of the trip id. If
                    // two rows resolve to the same key, the later row's entry replaces the earlier
                    // one.
                    String shareCode = DBGetHelper.getShareCode(_context, sync.getTripId());
                    if (TextUtils.isEmpty(shareCode)) {
                        tripsParams.put(sync.getTripId(), tripParams);
                    } else {
                        tripsParams.put(shareCode, tripParams);
                    }
                    // A new object is needed because the previous one is now stored inside
                    // tripsParams, and reusing it would change entries already added.
                    tripParams = new JSONObject();
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        // No request is made when no row qualified, so an empty payload never reaches the server.
        if(tripsParams.length() > 0)
            SyncApi.getInstance().syncCollection(new AsyncHttpClient(_context), this, tripsParams);
    }

    /**
     * Same flow as syncCollection, but it uses each row's details timestamp and also sends a
     * "trip" key.
     */
    public void syncDetails(){
        LogUtils.d("syncDetails");
        List<Sync> syncList_db = readSyncTrip();
        JSONObject tripsParams = new JSONObject();
        JSONObject tripParams = new JSONObject();
        try {
            for(Sync sync : syncList_db){
                if(sync.getDownload_status() == 2) {
                    tripParams.put("card", sync.getSync_details_timestamp());
                    tripParams.put("poi", sync.getSync_details_timestamp());
                    tripParams.put("destination", sync.getSync_details_timestamp());
                    tripParams.put("trip", sync.getSync_details_timestamp());
                    tripParams.put("tripDay", sync.getSync_details_timestamp());
                    tripParams.put("tripPoi", sync.getSync_details_timestamp());
                    tripParams.put("tripTransit", sync.getSync_details_timestamp());
                    tripParams.put("activity", sync.getSync_details_timestamp());
                    tripParams.put("tripActivity", sync.getSync_details_timestamp());
                    tripParams.put("tripAccomadation", sync.getSync_details_timestamp());
                    tripParams.put("tripLongTransit", sync.getSync_details_timestamp());
                    String shareCode = DBGetHelper.getShareCode(_context, sync.getTripId());
                    if (TextUtils.isEmpty(shareCode)) {
                        tripsParams.put(sync.getTripId(), tripParams);
                    } else {
                        tripsParams.put(shareCode, tripParams);
                    }
                    tripParams = new JSONObject();
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        if(tripsParams.length() > 0)
            SyncApi.getInstance().syncDetails(new AsyncHttpClient(_context), this, tripsParams);
    }


    /**
     * The response type decides the route: a collection model goes to syncCollectionTripData and a
     * details model goes to syncDetailsTripData. Any other object is ignored.
     */
    @Override
    public void success(int statusCode, Object responseObj) {
        if (responseObj instanceof SyncCollectionModel) {
            SyncCollectionModel syncCollectionModel = (SyncCollectionModel) responseObj;
            SyncTripDownload syncTripDownload = new SyncTripDownload(_context);
            syncTripDownload.syncCollectionTripData(syncCollectionModel);
        }
        else if (responseObj instanceof SyncDetailsModel) {
            SyncDetailsModel syncDetailsModel = (SyncDetailsModel) responseObj;
            SyncTripDownload syncTripDownload = new SyncTripDownload(_context);
            syncTripDownload.syncDetailsTripData(syncDetailsModel);
        }
    }

    /**
     * Nothing happens when loading finishes.
     */
    @Override
    public void loadFinish() {

    }
}
