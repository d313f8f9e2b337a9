/*
 * Queues trips for their first download in the Sync table and starts that download. addTrip writes
 * a row with download status 0 and all ten collection flags false. startSyncTrips picks the first
 * row with status 0 and calls syncCollection, which posts zero timestamps for every kind under the
 * trip's key. success() passes the returned SyncCollectionModel to a new SyncTripFirstDownload,
 * which fetches the batches and sets the flags. removeTrip and cancleTrip only change the download
 * status.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.model.SyncCollectionModel;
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

public class SyncTripFirstHelper implements BaseApi.ApiHandle {

	/**
	 * A new object is returned on each call, so separate callers share no state here, only what is
	 * in the database.
	 */
	public static SyncTripFirstHelper getInstance(Context context) {
		return new SyncTripFirstHelper(context);
	}

	private Context _context;

	public SyncTripFirstHelper(Context context) {
		_context = context;
	}

	private AsyncHttpClient getHttpClient() {
		return new AsyncHttpClient(_context);
	}

	private SyncDao getSyncDao() {
		return DBManager.getInstance(_context).getDaoSession().getSyncDao();
	}

	public void addTrip(String tripId) {
		Sync sync_db = new Sync();
		// The user's phone is stored only when the trip has no share code.
		String shareCode = DBGetHelper.getShareCode(_context, tripId);
		if (TextUtils.isEmpty(shareCode)) {
			String phone = AccountManager.getInstance(_context).getUserPhone();
			sync_db.setPhone(phone);
		}
		sync_db.setTripId(tripId);
		// Both sync timestamps start at 0 and the status at 0, which startSyncTrips looks for. All
		// collection flags start false and are set to true one by one by SyncTripFirstDownload.
		// The details flags start true.
		sync_db.setSync_collection_timestamp(0L);
		sync_db.setSync_details_timestamp(0L);
		sync_db.setDownload_status(0);
		sync_db.setCollection_card(false);
		sync_db.setCollection_poi(false);
		sync_db.setCollection_destination(false);
		sync_db.setCollection_tripDay(false);
		sync_db.setCollection_tripPoi(false);
		sync_db.setCollection_tripTransit(false);
		sync_db.setCollection_activity(false);
		sync_db.setCollection_tripActivity(false);
		sync_db.setCollection_tripAccomadation(false);
		sync_db.setCollection_tripLongTransit(false);
		sync_db.setDetails_trip(true);
		sync_db.setDetails_card(true);
		sync_db.setDetails_poi(true);
		sync_db.setDetails_destination(true);
		sync_db.setDetails_tripDay(true);
		sync_db.setDetails_tripPoi(true);
		sync_db.setDetails_tripTransit(true);
		sync_db.setDetails_activity(true);
		sync_db.setDetails_tripActivity(true);
		sync_db.setDetails_tripAccomadation(true);
		sync_db.setDetails_tripLongTransit(true);
		getSyncDao().insertOrReplace(sync_db);
	}

	/**
	 * A row counts only when its trip id equals the argument, ignoring case; a null or empty
	 * result gives false.
	 */
	public boolean isExistTripInSync(String tripId) {
		boolean isExist = false;
		List<Sync> syncList_db = SyncDaoHelper.getInstance(_context)
				.readSyncTrip(tripId);
		if (null != syncList_db && syncList_db.size() > 0) {
			for (Sync sync : syncList_db) {
				if (sync.getTripId().equalsIgnoreCase(tripId)) {
					isExist = true;
					break;
				}
			}
		}
		return isExist;
	}

	/**
	 * Every row is loaded but only the first one with status 0 is started, so each call syncs at
	 * most one trip. For example, statuses 2, 0, 0 start only the second row.
	 */
	public void startSyncTrips() {
		SyncDao syncDao = getSyncDao();
		QueryBuilder<Sync> qb = syncDao.queryBuilder();
		List<Sync> sync_list = qb.list();
		for (Sync sync_db : sync_list) {
			if (sync_db.getDownload_status().intValue() == 0) {
				syncCollection(sync_db.getTripId());
				break;
			}
		}
	}

	public void removeTrip(String tripId) {
		SyncDaoHelper.getInstance(_context).updateDownloadStatus(tripId,
				SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE);
	}

	public void cancleTrip(String tripId) {
		SyncDaoHelper.getInstance(_context).updateDownloadStatus(tripId,
				SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE);
	}

	public void syncCollection(String tripId) {
		LogUtils.d("syncCollection first");
		// The request body has one entry keyed by the trip: an object that gives 0 for each of the
		// ten collection kinds.
		JSONObject tripsParams = new JSONObject();
		JSONObject tripParams = new JSONObject();
		try {
			tripParams.put("card", 0L);
			tripParams.put("poi", 0L);
			tripParams.put("destination", 0L);
			tripParams.put("tripDay", 0L);
			tripParams.put("tripPoi", 0L);
			tripParams.put("tripTransit", 0L);
			tripParams.put("activity", 0L);
			tripParams.put("tripActivity", 0L);
			tripParams.put("tripAccomadation", 0L);
			tripParams.put("tripLongTransit", 0L);
			// The share code is used as the key when it exists, otherwise the trip id.
			// SyncTripFirstDownload looks up the returned key as a share code first, and falls
			// back to treating it as a trip id.
			String shareCode = DBGetHelper.getShareCode(_context, tripId);
			if (TextUtils.isEmpty(shareCode)) {
				tripsParams.put(tripId, tripParams);
			} else {
				tripsParams.put(shareCode, tripParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SyncApi.getInstance().syncFirstCollection(getHttpClient(), this,
				tripsParams);
	}

	@Override
	public void loadFinish() {
	}

	@Override
	public void success(int statusCode, Object responseObj) {
		// Only a SyncCollectionModel reply starts the download; replies of any other type are
		// ignored. A new SyncTripFirstDownload handles each reply.
		if (responseObj instanceof SyncCollectionModel) {
			SyncCollectionModel syncCollectionModel = (SyncCollectionModel) responseObj;
			SyncTripFirstDownload syncTripFirstDownload = new SyncTripFirstDownload(
					_context);
			syncTripFirstDownload.syncCollectionTripData(syncCollectionModel);
		}
	}

}
