/*
 * Requests the trip data listed in a sync model in batches, and records that pass's timestamp only
 * after every batch request it started has been answered. Each of the two entry methods walks a
 * map keyed by share code or trip id. For each trip it sends one request per non-empty category,
 * with this object as the handler, and adds one to that category's counter. success subtracts one
 * from the counter matching the response class; once all counters are zero it writes the
 * collection or details timestamp, chosen by sync_type, into every Sync row whose download status
 * is 2. The counters, current trip id and timestamps are fields of one instance, so calls on one
 * instance share one pending tally.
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
import com.dorrorix.pieceful_android.lib.entity.model.SyncDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripAccomadationsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripActivitysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripDaysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripLongTransitsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripPoisModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripTransitDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncCollectionElement;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncCollectionObject;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncDetailsElement;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncDetailsObject;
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

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Passes itself as the handler to every request it sends, so the answers to one pass are counted
 * down in success on this same instance.
 */
public class SyncTripDownload implements BaseApi.ApiHandle {
    private Context _context;
    private String mTripId;
    private String mSharecode;

    /**
     * Timestamp taken from the last model given to syncDetailsTripData; it is written to the Sync
     * rows once no counter is pending.
     */
    private Long details_timestamp;
    /**
     * Timestamp taken from the last model given to syncCollectionTripData, written the same way as
     * details_timestamp.
     */
    private Long collection_timestamp;

    /**
     * One counter per request kind, equal to requests sent minus matching successful answers. The
     * entry methods add one per trip and category requested, and success subtracts one per
     * matching response. No code sets them back to zero, so a second call on the same instance
     * adds to whatever is still pending from the first.
     */
    private int tripCount = 0;
    private int cardCount = 0;
    private int poiCount = 0;
    private int destinationCount = 0;
    private int tripDayCount = 0;
    private int tripPoiCount = 0;
    private int tripTransitCount = 0;
    private int activityCount = 0;
    private int tripActivityCount = 0;
    private int tripAccomadationCount = 0;
    private int tripLongTransitCount = 0;

    /**
     * 0 after syncCollectionTripData and 1 after syncDetailsTripData. success uses the last value
     * set to pick which timestamp to write, so when both passes run on one instance, only the kind
     * started later is written.
     */
    private int sync_type = 0;

    public SyncTripDownload(Context context) {
        _context = context;
    }

    /**
     * Builds a new client from the stored context for every request.
     */
    private AsyncHttpClient getHttpClient() {
        return new AsyncHttpClient(_context);
    }

    /**
     * Looked up through the DBManager singleton on each call instead of being kept in a field.
     */
    private SyncDao getSyncDao() {
        return DBManager.getInstance(_context).getDaoSession().getSyncDao();
    }

    /**
     * Collection pass: for each trip it requests only entries not marked removed, one batch per
     * category. Example: trip one has cards A, B and a removed C, and trip two has no cards. One
     * card request for [A, B] is sent, cardCount rises by 1, and the timestamp waits for its
     * CardBatchModel answer.
     */
    public void syncCollectionTripData(SyncCollectionModel syncCollectionModel) {
        // Both fields are set before any request goes out, because success reads them to decide
        // what to write.
        sync_type = 0;
        collection_timestamp = syncCollectionModel.getTimeStamp();

        Map<String, SyncCollectionElement> trips = syncCollectionModel.getTrips();
        for (Map.Entry<String, SyncCollectionElement> entry : trips.entrySet()) {
            // A map key may be a share code. If a local trip is found for it, that trip's id is
            // used; otherwise the key itself serves as the trip id in the requests below.
            Trip trip = DBGetHelper.getTripByShareCode(_context, entry.getKey());
            if (trip != null) {
                mTripId = trip.getId();
            } else {
                mTripId = entry.getKey();
            }
            // mTripId is passed as an argument into each request call, so overwriting it for the
            // next trip leaves requests already sent unaffected.
            SyncCollectionElement syncCollectionElement = entry.getValue();
            List<SyncCollectionObject> cardList = syncCollectionElement.getCard();
            // A null list and an empty list both skip this category without touching its counter.
            if (cardList != null && cardList.size() != 0) {
                JSONArray cardJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : cardList) {
                    // Removed entries are left out of the id array sent to the server.
                    if (!syncCollectionObject.isRemoved()) {
                        cardJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // When every entry is removed, no request is sent and the counter stays the same,
                // so this category does not hold back the timestamp.
                if (cardJsonArray.length() > 0) {
                    // The counter tracks requests, not ids: [A, B] counts as 1, and the matching
                    // CardBatchModel answer takes it off again in success.
                    cardCount += 1;
                    CardDetailsApi.getInstance().getCardBatch(getHttpClient(), this, mTripId, cardJsonArray);
                }
            }

            // POIs follow the same filter-then-batch pattern as cards; the matching answer is a
            // PoiBatchModel.
            List<SyncCollectionObject> poiList = syncCollectionElement.getPoi();
            if (poiList != null && poiList.size() != 0) {
                JSONArray poiJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : poiList) {
                    if (!syncCollectionObject.isRemoved()) {
                        poiJsonArray.put(syncCollectionObject.getId());
                    }
                }
                if (poiJsonArray.length() > 0) {
                    poiCount += 1;
                    PoiDetalsApi.getInstance().getPoiBatch(getHttpClient(), this, mTripId, poiJsonArray);
                }
            }

            List<SyncCollectionObject> destinationList = syncCollectionElement.getDestination();
            if (destinationList != null && destinationList.size() != 0) {
                JSONArray destinationJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : destinationList) {
                    if (!syncCollectionObject.isRemoved()) {
                        destinationJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // One destination request per trip, released by a DestinationBatchModel answer.
                if (destinationJsonArray.length() > 0) {
                    destinationCount += 1;
                    DestinationBatchApi.getInstance().getDestinationBatch(getHttpClient(), this, mTripId, destinationJsonArray);
                }
            }

            List<SyncCollectionObject> tripDayList = syncCollectionElement.getTripDay();
            if (tripDayList != null && tripDayList.size() != 0) {
                JSONArray tripDayJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : tripDayList) {
                    if (!syncCollectionObject.isRemoved()) {
                        tripDayJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // Trip days go through TripApi and are released by a TripDaysModel answer.
                if (tripDayJsonArray.length() > 0) {
                    tripDayCount += 1;
                    TripApi.getInstance().getTripDayBatch(getHttpClient(), this, mTripId, tripDayJsonArray);
                }
            }

            List<SyncCollectionObject> tripPoiList = syncCollectionElement.getTripPoi();
            if (tripPoiList != null && tripPoiList.size() != 0) {
                JSONArray tripPoiJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : tripPoiList) {
                    if (!syncCollectionObject.isRemoved()) {
                        tripPoiJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // Released in success by a TripPoisModel answer.
                if (tripPoiJsonArray.length() > 0) {
                    tripPoiCount += 1;
                    TripApi.getInstance().getTripPoiBatch(getHttpClient(), this, mTripId, tripPoiJsonArray);
                }
            }

            List<SyncCollectionObject> tripTransitList = syncCollectionElement.getTripTransit();
            if (tripTransitList != null && tripTransitList.size() != 0) {
                JSONArray tripTransitJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : tripTransitList) {
                    if (!syncCollectionObject.isRemoved()) {
                        tripTransitJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // Released in success by a TripTransitDetailsModel answer.
                if (tripTransitJsonArray.length() > 0) {
                    tripTransitCount += 1;
                    TripApi.getInstance().getTripTransitBatch(getHttpClient(), this, mTripId, tripTransitJsonArray);
                }
            }

            List<SyncCollectionObject> activityList = syncCollectionElement.getActivity();
            if (activityList != null && activityList.size() != 0) {
                JSONArray activityJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : activityList) {
                    if (!syncCollectionObject.isRemoved()) {
                        activityJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // Activities use ActivityApi and are released by an ActivityBatchModel answer.
                if (activityJsonArray.length() > 0) {
                    activityCount += 1;
                    ActivityApi.getInstance().getActivityBatch(getHttpClient(), this, mTripId, activityJsonArray);
                }
            }

            List<SyncCollectionObject> tripActivityList = syncCollectionElement.getTripActivity();
            if (tripActivityList != null && tripActivityList.size() != 0) {
                JSONArray tripActivityJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : tripActivityList) {
                    if (!syncCollectionObject.isRemoved()) {
                        tripActivityJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // Released in success by a TripActivitysModel answer.
                if (tripActivityJsonArray.length() > 0) {
                    tripActivityCount += 1;
                    TripApi.getInstance().getTripActivityBatch(getHttpClient(), this, mTripId, tripActivityJsonArray);
                }
            }

            List<SyncCollectionObject> tripAccomadationList = syncCollectionElement.getTripAccomadation();
            if (tripAccomadationList != null && tripAccomadationList.size() != 0) {
                JSONArray tripAccomadationJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : tripAccomadationList) {
                    if (!syncCollectionObject.isRemoved()) {
                        tripAccomadationJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // Released in success by a TripAccomadationsModel answer.
                if (tripAccomadationJsonArray.length() > 0) {
                    tripAccomadationCount += 1;
                    TripApi.getInstance().getTripAccomadationBatch(getHttpClient(), this, mTripId, tripAccomadationJsonArray);
                }
            }

            List<SyncCollectionObject> tripLongTransitList = syncCollectionElement.getTripLongTransit();
            if (tripLongTransitList != null && tripLongTransitList.size() != 0) {
                JSONArray tripLongTransitJsonArray = new JSONArray();
                for (SyncCollectionObject syncCollectionObject : tripLongTransitList) {
                    if (!syncCollectionObject.isRemoved()) {
                        tripLongTransitJsonArray.put(syncCollectionObject.getId());
                    }
                }
                // Released in success by a TripLongTransitsModel answer, the last category sent
                // per trip.
                if (tripLongTransitJsonArray.length() > 0) {
                    tripLongTransitCount += 1;
                    TripApi.getInstance().getTripLongTransitBatch(getHttpClient(), this, mTripId, tripLongTransitJsonArray);
                }
            }

        }
        // True only when every counter tested here is zero: nothing was sent in this pass and no
        // batch is pending from an earlier one. tripCount is left out because this pass sends no
        // trip fetch. Otherwise the write waits for success to see the last answer.
        if (cardCount == 0 &&
                poiCount == 0 &&
                destinationCount == 0 &&
                tripDayCount == 0 &&
                tripPoiCount == 0 &&
                tripTransitCount == 0 &&
                activityCount == 0 &&
                tripActivityCount == 0 &&
                tripAccomadationCount == 0 &&
                tripLongTransitCount == 0) {
            updateTripCollectionTimestamp(collection_timestamp);
        }
    }

    /**
     * Details pass: unlike the collection pass, every listed id is requested with no removed
     * filter. A non-empty trip list also triggers a fetch of the whole trip by id.
     */
    public void syncDetailsTripData(SyncDetailsModel syncDetailsModel) {
        sync_type = 1;
        details_timestamp = syncDetailsModel.getTimeStamp();
        Map<String, SyncDetailsElement> trips = syncDetailsModel.getTrips();
        for (Map.Entry<String, SyncDetailsElement> entry : trips.entrySet()) {
            Trip trip = DBGetHelper.getTripByShareCode(_context, entry.getKey());
            if (trip != null) {
                mTripId = trip.getId();
            } else {
                mTripId = entry.getKey();
            }
            SyncDetailsElement syncDetailsElement = entry.getValue();

            List<SyncDetailsObject> tripList = syncDetailsElement.getTrip();
            // Only the presence of entries matters here; their ids are not sent. Any entry at all
            // causes one getTrip call for the resolved trip id.
            if (tripList != null && tripList.size() != 0) {
                tripCount += 1;
                TripApi.getInstance().getTrip(getHttpClient(), this, mTripId);
            }

            List<SyncDetailsObject> cardList = syncDetailsElement.getCard();
            // Every id goes into the request, so a non-empty list always sends exactly one
            // request. For example, cards [A, B] send [A, B] and raise cardCount by 1.
            if (cardList != null && cardList.size() != 0) {
                JSONArray cardJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : cardList) {
                    cardJsonArray.put(syncDetailsObject.getId());
                }
                cardCount += 1;
                CardDetailsApi.getInstance().getCardBatch(getHttpClient(), this, mTripId, cardJsonArray);
            }

            List<SyncDetailsObject> poiList = syncDetailsElement.getPoi();
            if (poiList != null && poiList.size() != 0) {
                JSONArray poiJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : poiList) {
                    poiJsonArray.put(syncDetailsObject.getId());
                }
                poiCount += 1;
                PoiDetalsApi.getInstance().getPoiBatch(getHttpClient(), this, mTripId, poiJsonArray);
            }

            List<SyncDetailsObject> destinationList = syncDetailsElement.getDestination();
            if (destinationList != null && destinationList.size() != 0) {
                JSONArray destinationJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : destinationList) {
                    destinationJsonArray.put(syncDetailsObject.getId());
                }
                destinationCount += 1;
                DestinationBatchApi.getInstance().getDestinationBatch(getHttpClient(), this, mTripId, destinationJsonArray);
            }

            List<SyncDetailsObject> tripDayList = syncDetailsElement.getTripDay();
            if (tripDayList != null && tripDayList.size() != 0) {
                JSONArray tripDayJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : tripDayList) {
                    tripDayJsonArray.put(syncDetailsObject.getId());
                }
                tripDayCount += 1;
                TripApi.getInstance().getTripDayBatch(getHttpClient(), this, mTripId, tripDayJsonArray);
            }

            List<SyncDetailsObject> tripPoiList = syncDetailsElement.getTripPoi();
            if (tripPoiList != null && tripPoiList.size() != 0) {
                JSONArray tripPoiJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : tripPoiList) {
                    tripPoiJsonArray.put(syncDetailsObject.getId());
                }
                tripPoiCount += 1;
                TripApi.getInstance().getTripPoiBatch(getHttpClient(), this, mTripId, tripPoiJsonArray);
            }

            List<SyncDetailsObject> tripTransitList = syncDetailsElement.getTripTransit();
            if (tripTransitList != null && tripTransitList.size() != 0) {
                JSONArray tripTransitJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : tripTransitList) {
                    tripTransitJsonArray.put(syncDetailsObject.getId());
                }
                tripTransitCount += 1;
                TripApi.getInstance().getTripTransitBatch(getHttpClient(), this, mTripId, tripTransitJsonArray);
            }

            List<SyncDetailsObject> activityList = syncDetailsElement.getActivity();
            if (activityList != null && activityList.size() != 0) {
                JSONArray activityJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : activityList) {
                    activityJsonArray.put(syncDetailsObject.getId());
                }
                activityCount += 1;
                ActivityApi.getInstance().getActivityBatch(getHttpClient(), this, mTripId, activityJsonArray);
            }

            List<SyncDetailsObject> tripActivityList = syncDetailsElement.getTripActivity();
            if (tripActivityList != null && tripActivityList.size() != 0) {
                JSONArray tripActivityJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : tripActivityList) {
                    tripActivityJsonArray.put(syncDetailsObject.getId());
                }
                tripActivityCount += 1;
                TripApi.getInstance().getTripActivityBatch(getHttpClient(), this, mTripId, tripActivityJsonArray);
            }

            List<SyncDetailsObject> tripAccomadationList = syncDetailsElement.getTripAccomadation();
            if (tripAccomadationList != null && tripAccomadationList.size() != 0) {
                JSONArray tripAccomadationJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : tripAccomadationList) {
                    tripAccomadationJsonArray.put(syncDetailsObject.getId());
                }
                tripAccomadationCount += 1;
                TripApi.getInstance().getTripAccomadationBatch(getHttpClient(), this, mTripId, tripAccomadationJsonArray);
            }

            List<SyncDetailsObject> tripLongTransitList = syncDetailsElement.getTripLongTransit();
            if (tripLongTransitList != null && tripLongTransitList.size() != 0) {
                JSONArray tripLongTransitJsonArray = new JSONArray();
                for (SyncDetailsObject syncDetailsObject : tripLongTransitList) {
                    tripLongTransitJsonArray.put(syncDetailsObject.getId());
                }
                tripLongTransitCount += 1;
                TripApi.getInstance().getTripLongTransitBatch(getHttpClient(), this, mTripId, tripLongTransitJsonArray);
            }
        }
        // The same all-zero test as the collection pass, plus tripCount, since this pass may fetch
        // the whole trip.
        if (cardCount == 0 &&
                poiCount == 0 &&
                destinationCount == 0 &&
                tripDayCount == 0 &&
                tripPoiCount == 0 &&
                tripTransitCount == 0 &&
                activityCount == 0 &&
                tripActivityCount == 0 &&
                tripAccomadationCount == 0 &&
                tripLongTransitCount == 0 &&
                tripCount == 0) {
            updateTripDetailsTimestamp(details_timestamp);
        }
    }

    /**
     * Writes the given collection timestamp into each stored Sync row whose download status is 2,
     * saving each row with insertOrReplace. Other rows are untouched, and with no matching rows
     * nothing is written.
     */
    public void updateTripCollectionTimestamp(Long sync_collection_timestamp) {
        QueryBuilder<Sync> qb = getSyncDao().queryBuilder();
        // The query has no condition and loads every Sync row; the status test happens in the
        // loop.
        List<Sync> syncList_db = qb.list();
        for (Sync sync_db : syncList_db) {
            if (sync_db.getDownload_status() == 2) {
                sync_db.setSync_collection_timestamp(sync_collection_timestamp);
                getSyncDao().insertOrReplace(sync_db);
            }
        }
    }

    /**
     * Counterpart for the details pass, with the same row selection, writing
     * sync_details_timestamp instead.
     */
    public void updateTripDetailsTimestamp(Long sync_details_timestamp) {
        QueryBuilder<Sync> qb = getSyncDao().queryBuilder();
        List<Sync> syncList_db = qb.list();
        for (Sync sync_db : syncList_db) {
            if (sync_db.getDownload_status() == 2) {
                sync_db.setSync_details_timestamp(sync_details_timestamp);
                getSyncDao().insertOrReplace(sync_db);
            }
        }
    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void success(int statusCode, Object responseObj) {
        if (responseObj instanceof TripModel) {
            if (statusCode == 0) {
                // TripApi.getTrip answers first with the stored copy; only the server's answer counts
                return;
            }
            // A trip answer with a nonzero status code releases the one pending trip fetch it
            // belongs to.
            tripCount -= 1;

        } else if (responseObj instanceof CardBatchModel) {
            cardCount -= 1;

        } else if (responseObj instanceof PoiBatchModel) {
            poiCount -= 1;

        } else if (responseObj instanceof DestinationBatchModel) {
            destinationCount -= 1;

        } else if (responseObj instanceof TripDaysModel) {
            tripDayCount -= 1;

        } else if (responseObj instanceof TripPoisModel) {
            tripPoiCount -= 1;

        } else if (responseObj instanceof TripTransitDetailsModel) {
            tripTransitCount -= 1;

        } else if (responseObj instanceof ActivityBatchModel) {
            activityCount -= 1;

        } else if (responseObj instanceof TripActivitysModel) {
            tripActivityCount -= 1;

        } else if (responseObj instanceof TripAccomadationsModel) {
            tripAccomadationCount -= 1;

        } else if (responseObj instanceof TripLongTransitsModel) {
            tripLongTransitCount -= 1;

        }

        // Logs every counter except tripCount after each answer.
        LogUtils.i("cardCount = " + cardCount);
        LogUtils.i("poiCount = " + poiCount);
        LogUtils.i("destinationCount = " + destinationCount);
        LogUtils.i("tripDayCount = " + tripDayCount);
        LogUtils.i("tripPoiCount = " + tripPoiCount);
        LogUtils.i("tripTransitCount = " + tripTransitCount);
        LogUtils.i("activityCount = " + activityCount);
        LogUtils.i("tripActivityCount = " + tripActivityCount);
        LogUtils.i("tripAccomadationCount = " + tripAccomadationCount);
        LogUtils.i("tripLongTransitCount = " + tripLongTransitCount);
        // Fires on the answer that brings the last pending counter to zero. Example: with card 1
        // and poi 1 pending, the card answer leaves poi at 1; the poi answer makes all counters
        // zero and the timestamp is written.
        if (cardCount == 0 &&
                poiCount == 0 &&
                destinationCount == 0 &&
                tripDayCount == 0 &&
                tripPoiCount == 0 &&
                tripTransitCount == 0 &&
                activityCount == 0 &&
                tripActivityCount == 0 &&
                tripAccomadationCount == 0 &&
                tripLongTransitCount == 0 &&
                tripCount == 0) {
            // Chooses the timestamp by the pass most recently started on this instance, as
            // recorded in sync_type.
            if (sync_type == 0) {
                updateTripCollectionTimestamp(collection_timestamp);
            } else if (sync_type == 1) {
                updateTripDetailsTimestamp(details_timestamp);
            }
        }
    }

}
