/*
 * Downloads the collection data of one trip on its first sync and tracks its progress in that
 * trip's Sync row. syncCollectionTripData reads the server's id lists for ten collection kinds. It
 * sends one batch request per kind that has ids still present, and marks a kind as done at once
 * when there is nothing to fetch. Each batch reply comes back through success(), which sets the
 * flag for that kind, saves the row and finishes the download once all ten flags are true. mTripId
 * and mTimestamp are set by syncCollectionTripData and read by every later success() call, so
 * replies are matched to the trip id stored last.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.model.ActivityBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.CardBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.DestinationBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.PoiBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.SyncCollectionModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripAccomadationsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripActivitysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripDaysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripLongTransitsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripPoisModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripTransitDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncCollectionElement;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncCollectionObject;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.greendao.Sync;
import com.dorrorix.pieceful_android.lib.greendao.dao.SyncDao;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.ActivityApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.CardDetailsApi;
import com.dorrorix.pieceful_android.lib.network.api.DestinationBatchApi;
import com.dorrorix.pieceful_android.lib.network.api.PoiDetalsApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SyncTripFirstDownload implements BaseApi.ApiHandle {
	private Context _context;

	public SyncTripFirstDownload(Context context) {
		_context = context;
	}

	private AsyncHttpClient getHttpClient() {
		return new AsyncHttpClient(_context);
	}

	private SyncDao getSyncDao() {
		return DBManager.getInstance(_context).getDaoSession().getSyncDao();
	}

	/**
	 * Shared with success(): the trip whose Sync row the replies update, and the collection
	 * timestamp written on finish.
	 */
	private String mTripId;
	private Long mTimestamp;
	private String mSharecode;

	public void syncCollectionTripData(SyncCollectionModel syncCollectionModel) {
		// 先找到trips
		Map<String, SyncCollectionElement> trips = syncCollectionModel
				.getTrips();
		// The loop body ends in an unconditional break, so only the first entry the iterator
		// yields is handled.
		for (Iterator iterator = trips.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry<String, SyncCollectionElement> entry = (Map.Entry<String, SyncCollectionElement>) iterator
					.next();
			// The map key is first tried as a share code; if a local trip has it, that trip's own
			// id is used, otherwise the key itself is taken as the trip id and the trip is
			// requested from the server.
			Trip trip = DBGetHelper.getTripByShareCode(_context, entry.getKey());
			if (null != trip) {
				mTripId = trip.getId();
			} else {
				mTripId = entry.getKey();
				TripApi.getInstance().getTrip(getHttpClient(), this, mTripId);
			}
			// The timestamp is stored before any reply can be handled, because success() stamps it
			// on the row when it finishes; the status is then set to continue.
			this.mTimestamp = syncCollectionModel.getTimeStamp();
			// 找到对应SYNC中的tripId
			SyncDaoHelper.getInstance(_context).updateDownloadStatus(mTripId,
					SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CONTINUE);
			Sync sync_db = null;
			// sync_db is taken only when readSyncTrip finds exactly one row for the trip id; the
			// ten blocks below set flags on it.
			List<Sync> syncList_db = SyncDaoHelper.getInstance(_context)
					.readSyncTrip(mTripId);
			if (null != syncList_db && syncList_db.size() == 1) {
				sync_db = syncList_db.get(0);
			}

			SyncCollectionElement syncCollectionElement = entry.getValue();

			// Each of the ten kinds below follows the same steps: a null or empty list marks the
			// kind done; otherwise the ids of entries not flagged removed go into a JSONArray. For
			// example, 3 cards with 2 removed give an array of 1 id, so a batch request is sent
			// and the card flag is left for success() to set.
			List<SyncCollectionObject> list = syncCollectionElement.getCard();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_card(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				// When every entry was removed the array is empty, no request is made, and the
				// kind counts as done.
				if (jsonArray.length() > 0) {
					CardDetailsApi.getInstance().getCardBatch(getHttpClient(),
							this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_card(true);
				}
			}
			// Destinations use their own batch API; the same filter and fallback apply.
			list = syncCollectionElement.getDestination();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_destination(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					DestinationBatchApi.getInstance().getDestinationBatch(
							getHttpClient(), this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_destination(true);
				}
			}
			list = syncCollectionElement.getPoi();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_poi(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					PoiDetalsApi.getInstance().getPoiBatch(getHttpClient(),
							this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_poi(true);
				}
			}
			// The trip-day, trip-poi, trip-transit, trip-activity, trip-accommodation and
			// long-transit batches all go through TripApi with the same id filter.
			list = syncCollectionElement.getTripDay();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_tripDay(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					TripApi.getInstance().getTripDayBatch(getHttpClient(), this,
							mTripId, jsonArray);
				} else {
					sync_db.setCollection_tripDay(true);
				}
			}
			list = syncCollectionElement.getTripPoi();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_tripPoi(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					TripApi.getInstance().getTripPoiBatch(getHttpClient(), this,
							mTripId, jsonArray);
				} else {
					sync_db.setCollection_tripPoi(true);
				}
			}
			list = syncCollectionElement.getTripTransit();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_tripTransit(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					TripApi.getInstance().getTripTransitBatch(getHttpClient(),
							this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_tripTransit(true);
				}
			}
			// Activities use ActivityApi, separate from the trip-activity batch below, and each
			// has its own flag.
			list = syncCollectionElement.getActivity();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_activity(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					ActivityApi.getInstance().getActivityBatch(getHttpClient(),
							this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_activity(true);
				}
			}
			list = syncCollectionElement.getTripActivity();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_tripActivity(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					TripApi.getInstance().getTripActivityBatch(getHttpClient(),
							this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_tripActivity(true);
				}
			}
			list = syncCollectionElement.getTripAccomadation();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_tripAccomadation(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					TripApi.getInstance().getTripAccomadationBatch(
							getHttpClient(), this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_tripAccomadation(true);
				}
			}
			list = syncCollectionElement.getTripLongTransit();
			if (null == list || list.size() == 0) {
				sync_db.setCollection_tripLongTransit(true);
			} else {
				JSONArray jsonArray = new JSONArray();
				for (SyncCollectionObject syncCollectionObject : list) {
					if (syncCollectionObject.isRemoved()) {
					} else {
						jsonArray.put(syncCollectionObject.getId());
					}
				}
				if (jsonArray.length() > 0) {
					TripApi.getInstance().getTripLongTransitBatch(
							getHttpClient(), this, mTripId, jsonArray);
				} else {
					sync_db.setCollection_tripLongTransit(true);
				}
			}
			// The row is saved with the flags for kinds that had nothing to fetch. If all ten are
			// already true, for example when every list was empty so no batch request went out,
			// the download is finished here, with mTimestamp passed as both timestamps.
			SyncDao syncDao = getSyncDao();
			if (null != syncDao) {
				syncDao.insertOrReplace(sync_db);
				// 检查全部数据都已本地化
				if (sync_db.getCollection_card()
						&& sync_db.getCollection_poi()
						&& sync_db.getCollection_destination()
						&& sync_db.getCollection_tripDay()
						&& sync_db.getCollection_tripPoi()
						&& sync_db.getCollection_tripTransit()
						&& sync_db.getCollection_activity()
						&& sync_db.getCollection_tripActivity()
						&& sync_db.getCollection_tripAccomadation()
						&& sync_db.getCollection_tripLongTransit()) {
					SyncDaoHelper.getInstance(_context).updateDownloadStatus(
							mTripId, SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH,
							mTimestamp, mTimestamp);
				}
			}
			// The break ends the loop after the first trip.
			break;
		}
	}

	/**
	 * Nothing is done when a request finishes; all progress is tracked in success().
	 */
	@Override
	public void loadFinish() {

	}

	@Override
	public void success(int statusCode, Object responseObj) {
		// After a cancel, replies are dropped and no flag is changed or saved.
		if (SyncDaoHelper.getInstance(_context).getDownloadStatus(mTripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
			return;
		}
		// The row is read again from the database on each reply, so flags saved by earlier replies
		// are kept when this reply sets its own.
		List<Sync> syncList_db = SyncDaoHelper.getInstance(_context)
				.readSyncTrip(mTripId);
		if (null != syncList_db && syncList_db.size() == 1) {
			Sync sync_db = syncList_db.get(0);
			// The type of the reply model picks the flag to set. A reply of any other type sets no
			// flag, but the row is still saved and checked below.
			if (null != sync_db) {
				// 找到所有SYNC相关内容
				if (responseObj instanceof CardBatchModel) {
					LogUtils.i("CardBatchModel");
					sync_db.setCollection_card(true);
				} else if (responseObj instanceof PoiBatchModel) {
					LogUtils.i("PoiBatchModel");
					sync_db.setCollection_poi(true);
				} else if (responseObj instanceof DestinationBatchModel) {
					LogUtils.i("DestinationBatchModel");
					sync_db.setCollection_destination(true);
				} else if (responseObj instanceof TripDaysModel) {
					LogUtils.i("TripDaysModel");
					sync_db.setCollection_tripDay(true);
				} else if (responseObj instanceof TripPoisModel) {
					LogUtils.i("TripPoisModel");
					sync_db.setCollection_tripPoi(true);
				} else if (responseObj instanceof TripTransitDetailsModel) {
					LogUtils.i("TripTransitDetailsModel");
					sync_db.setCollection_tripTransit(true);
				} else if (responseObj instanceof ActivityBatchModel) {
					LogUtils.i("ActivityBatchModel");
					sync_db.setCollection_activity(true);
				} else if (responseObj instanceof TripActivitysModel) {
					LogUtils.i("TripActivitysModel");
					sync_db.setCollection_tripActivity(true);
				} else if (responseObj instanceof TripAccomadationsModel) {
					LogUtils.i("TripAccomadationsModel");
					sync_db.setCollection_tripAccomadation(true);
				} else if (responseObj instanceof TripLongTransitsModel) {
					LogUtils.i("TripLongTransitsModel");
					sync_db.setCollection_tripLongTransit(true);
				}
				// The row is saved, then read back, so the completion check runs on the stored row
				// and not on the local object.
				SyncDao syncDao = getSyncDao();
				syncDao.insertOrReplace(sync_db);
				syncList_db = SyncDaoHelper.getInstance(_context)
						.readSyncTrip(mTripId);
				if (null != syncList_db && syncList_db.size() == 1) {
					sync_db = syncList_db.get(0);
					// 检查全部数据都已本地化
					if (sync_db.getCollection_card()
							&& sync_db.getCollection_poi()
							&& sync_db.getCollection_destination()
							&& sync_db.getCollection_tripDay()
							&& sync_db.getCollection_tripPoi()
							&& sync_db.getCollection_tripTransit()
							&& sync_db.getCollection_activity()
							&& sync_db.getCollection_tripActivity()
							&& sync_db.getCollection_tripAccomadation()
							&& sync_db.getCollection_tripLongTransit()) {
						// When the stored status equals 3, the status is reset to none with no
						// timestamps. Any other status is set to finish, with mTimestamp as both
						// timestamps.
						if (sync_db.getDownload_status().intValue() == 3) {
							SyncDaoHelper.getInstance(_context)
									.updateDownloadStatus(mTripId,
											SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE);
						} else {
							SyncDaoHelper.getInstance(_context)
									.updateDownloadStatus(mTripId,
											SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH,
											mTimestamp, mTimestamp);
						}
					}
				}
			}
		}
	}

}
