/*
 * Reads and updates the per-trip Sync rows that track each trip's download status, sync timestamps
 * and owning phone, through a lazily created singleton. Statuses are stored as the int values of
 * DOWNLOAD_STATUS_TYPE and translated back by getDownloadStatus. The per-trip methods go through
 * readSyncTrip and act only when exactly one row matches the trip id. updateFailureStatus resets
 * trips left at 1 or 3 to 0 and requeues them through SyncTripFirstHelper; on start it also resets
 * DownloadMapBox rows left at 1, so DownloadMapboxHelper.startDownload is not blocked.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.greendao.DownloadMapBox;
import com.dorrorix.pieceful_android.lib.greendao.Sync;
import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.greendao.dao.DownloadMapBoxDao;
import com.dorrorix.pieceful_android.lib.greendao.dao.SyncDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class SyncDaoHelper {
    ////region Enumerations
    public enum DOWNLOAD_STATUS_TYPE {
        /**
         * These int values are what is written to and read back from the download_status column,
         * so changing one would misread rows already stored.
         */
        ITEM_TYPE_NONE(0),
        ITEM_TYPE_CONTINUE(1),
        ITEM_TYPE_FINISH(2),
        ITEM_TYPE_CANCLE(3);

        private final int value;
        private DOWNLOAD_STATUS_TYPE(int value) {
            this.value = value;
        }
        public int getValue() { return value;}
    }
    ////endregion
    ////region Singleton
    private static SyncDaoHelper _Instance = null;
    /**
     * Set only by the first getInstance call; contexts passed later are ignored, and every DAO
     * lookup here uses this one.
     */
    private static Context _context;

    public static SyncDaoHelper getInstance(Context context) {
        if(_Instance == null) {
            _Instance = new SyncDaoHelper();
            _context = context;
        }
        return _Instance;
    }

    /**
     * Returns null when DBManager has no session, which callers treat as nothing to do, or, in
     * readSyncTrip, as a null result.
     */
    private SyncDao getSyncDao() {
        DaoSession session = DBManager.getInstance(_context).getDaoSession();
        return session == null ? null : session.getSyncDao();
    }
    ////endregion

    ////region Get Sync
    /**
     * get sync data by trip id
     */
    public List<Sync> readSyncTrip(String tripId) {
        SyncDao syncDao = getSyncDao();
        if(syncDao == null) {
            // Null here means no DAO was available, distinct from the empty list returned when no
            // row has the trip id.
            return null;
        } else {
            QueryBuilder<Sync> qb = syncDao.queryBuilder();
            qb.where(SyncDao.Properties.TripId.eq(tripId));
            return  qb.list();
        }
    }
    ////endregion

    ////region Methods of Sync
    /**
     * update download_status by trip id
     */
    public void updateDownloadStatus(String tripId, DOWNLOAD_STATUS_TYPE type) {
        SyncDao syncDao = getSyncDao();
        if(syncDao != null) {
            List<Sync> syncList_db = this.readSyncTrip(tripId);
            // Zero or duplicate rows for the trip leave everything unchanged.
            if (syncList_db != null && syncList_db.size() == 1) {
                Sync sync = syncList_db.get(0);
                int status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE.getValue();
                // The switch yields type.getValue(); a null type makes the switch throw
                // NullPointerException.
                switch (type) {
                    case ITEM_TYPE_NONE:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE.getValue();
                        break;
                    case ITEM_TYPE_CONTINUE:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CONTINUE.getValue();
                        break;
                    case ITEM_TYPE_FINISH:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH.getValue();
                        break;
                    case ITEM_TYPE_CANCLE:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE.getValue();
                        break;
                }
                sync.setDownload_status(status);
                syncDao.insertOrReplace(sync);
            }
        }
    }

    /**
     * update download_status and sync timestamps by trip id
     */
    public void updateDownloadStatus(String tripId, DOWNLOAD_STATUS_TYPE type, Long sync_collection_timestamp, Long sync_details_timestamp) {
        SyncDao syncDao = getSyncDao();
        if(syncDao != null) {
            List<Sync> syncList_db = this.readSyncTrip(tripId);
            if (syncList_db != null && syncList_db.size() == 1) {
                Sync sync_db = syncList_db.get(0);
                int status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE.getValue();
                switch (type) {
                    case ITEM_TYPE_NONE:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE.getValue();
                        break;
                    case ITEM_TYPE_CONTINUE:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CONTINUE.getValue();
                        break;
                    case ITEM_TYPE_FINISH:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH.getValue();
                        break;
                    case ITEM_TYPE_CANCLE:
                        status = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE.getValue();
                        break;
                }
                sync_db.setDownload_status(status);
                // Both timestamps are written exactly as given, null included.
                sync_db.setSync_collection_timestamp(sync_collection_timestamp);
                sync_db.setSync_details_timestamp(sync_details_timestamp);
                syncDao.insertOrReplace(sync_db);
            }
        }
    }

    /**
     * get download_status by trip id
     */
    public DOWNLOAD_STATUS_TYPE getDownloadStatus(String tripId) {
        List<Sync> syncList_db = this.readSyncTrip(tripId);
        if (syncList_db != null && syncList_db.size() == 1) {
            Sync sync = syncList_db.get(0);
            // Stored values other than 0 to 3 fall through the switch and come back as
            // ITEM_TYPE_NONE, the same as a missing or duplicated row.
            DOWNLOAD_STATUS_TYPE type = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE;
            switch (sync.getDownload_status()) {
                case 0:
                    type = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE;
                    break;
                case 1:
                    type = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CONTINUE;
                    break;
                case 2:
                    type = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_FINISH;
                    break;
                case 3:
                    type = DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE;
                    break;
            }
            return type;
        } else {
            return DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE;
        }
    }

    /**
     * reset downloading or cancelled trips to none and queue them again;
     * on start, also reset downloading map regions to none
     */
    public void updateFailureStatus(boolean isStart) {
        SyncDao syncDao = getSyncDao();
        if(syncDao != null) {
            QueryBuilder<Sync> qb = syncDao.queryBuilder();
            List<Sync> syncList_db = qb.list();
            if (syncList_db != null && syncList_db.size() > 0) {
                for(Sync sync: syncList_db) {
                    // Trips left at 1 or 3 are set back to 0 and queued again through
                    // SyncTripFirstHelper.addTrip; trips at 0 or 2 are untouched.
                    if(sync.getDownload_status() == 1 || sync.getDownload_status() == 3) {
                        // updateDownloadStatus re-reads by trip id, so a trip with duplicate rows
                        // is not reset but is still passed to addTrip.
                        updateDownloadStatus(sync.getTripId(), DOWNLOAD_STATUS_TYPE.ITEM_TYPE_NONE);
                        SyncTripFirstHelper.getInstance(_context).addTrip(sync.getTripId());
                    }
                }
            }

            // Runs only when the caller passes true; a region left at 1 from an earlier run would
            // otherwise make DownloadMapboxHelper.startDownload return without starting any city.
            if(isStart) {
                DownloadMapBoxDao downloadMapBoxDao = DBManager.getInstance(_context).getDaoSession().getDownloadMapBoxDao();
                QueryBuilder<DownloadMapBox> qb_mapbox = downloadMapBoxDao.queryBuilder();
                List<DownloadMapBox> downloadMapBox_list = qb_mapbox.list();
                if(downloadMapBox_list != null && downloadMapBox_list.size() > 0) {
                    for(DownloadMapBox downloadMapBox : downloadMapBox_list){
                        if(downloadMapBox.getDownload_status() == 1 ) {
                            downloadMapBox.setDownload_status(0);
                            downloadMapBoxDao.insertOrReplace(downloadMapBox);
                        }
                    }
                }
            }
        }
    }

    public void deleteSynsByPhone(String phone) {
        SyncDao syncDao = getSyncDao();
        if(syncDao != null){
            QueryBuilder<Sync> qb = syncDao.queryBuilder();
            // Every row whose phone matches is deleted, one at a time, whatever its trip or
            // status.
            qb.where(SyncDao.Properties.Phone.eq(phone));
            List<Sync> syncList_db = qb.list();
            if(!syncList_db.isEmpty()){
                for(Sync sync_db: syncList_db) {
                    syncDao.delete(sync_db);
                }
            }
        }
    }

    public void updateSyncPhoneByTripID(String tripId) {
        SyncDao syncDao = getSyncDao();
        if(syncDao != null){
            List<Sync> syncList_db = this.readSyncTrip(tripId);
            if (syncList_db != null && syncList_db.size() == 1){
                Sync sync = syncList_db.get(0);
                // The phone is read from AccountManager at call time and stored on the single row,
                // which lets deleteSynsByPhone later find this trip by that phone.
                String phone = AccountManager.getInstance(_context).getUserPhone();
                sync.setPhone(phone);

                syncDao.insertOrReplace(sync);
            }
        }
    }

    ////endregion
}
