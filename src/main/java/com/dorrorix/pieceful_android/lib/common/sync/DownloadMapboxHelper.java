/*
 * Keeps a database queue of per-city offline map downloads and drives them through the Mapbox
 * offline API one region at a time. addDownloadMapbox walks a trip's days and cities and inserts
 * one DownloadMapBox row per new city id with status 0. startDownload scans that table and hands
 * the first status-0 row to startDownloadMapbox. That method marks the row 1 before requesting the
 * region, sets it to 2 when the tile download completes, or back to 0 if creating the region
 * fails. Because status 1 is written synchronously before the asynchronous request, a later
 * startDownload sees it and starts nothing more until that row leaves 1.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.greendao.DownloadMapBox;
import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.greendao.dao.DownloadMapBoxDao;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.json.JSONObject;

public class DownloadMapboxHelper {
    public final static String JSON_CHARSET = "UTF-8";
    public final static String JSON_FIELD_REGION_NAME = "FIELD_REGION_NAME";
    /**
     * Replaced with the current OfflineManager instance on each startDownloadMapbox call; no other
     * method here reads it.
     */
    private OfflineManager offlineManager;

    private DaoSession getSession(Context context) {
        return DBManager.getInstance(context).getDaoSession();
    }
    /**
     * Null schedules and null city lists are skipped. A city that appears on several days, or in
     * an earlier trip, still yields only one row because addCity checks the city id first.
     */
    public void addDownloadMapbox(Context context, Trip trip) {
        if(trip.getSchedule() != null) {
            for(TripDay tripDay : trip.getSchedule()) {
                if(tripDay.getCities() != null) {
                    for(Destination destination: tripDay.getCities()) {
                        addCity(context, destination);
                    }
                }
            }
        }
    }

    private void addCity(Context context, Destination destination) {
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            DownloadMapBoxDao downloadMapBoxDao = daoSession.getDownloadMapBoxDao();
            QueryBuilder<DownloadMapBox> qb = downloadMapBoxDao.queryBuilder();
            qb.where(DownloadMapBoxDao.Properties.CityId.eq(destination.getId()));
            // Deduplicates on city id: an existing row is left untouched whatever its status, so
            // re-adding a finished city never restarts its download.
            if(qb.count() == 0) {
                DownloadMapBox downloadMapBox_db = new DownloadMapBox();
                downloadMapBox_db.setCityId(destination.getId());
                downloadMapBox_db.setCityName(destination.getName_en());
                // Bounds are copied only when present; otherwise the corner fields keep the new
                // entity's defaults, and startDownloadMapbox later builds the region box from
                // them.
                if(destination.getBounds() != null) {
                    downloadMapBox_db.setLatitudeN(destination.getBounds().getLatitudeN());
                    downloadMapBox_db.setLatitudeS(destination.getBounds().getLatitudeS());
                    downloadMapBox_db.setLongitudeE(destination.getBounds().getLongitudeE());
                    downloadMapBox_db.setLongitudeW(destination.getBounds().getLongitudeW());
                }
                // Status 0 marks the city as waiting; startDownload only starts rows in this
                // state.
                downloadMapBox_db.setDownload_status(0);
                downloadMapBoxDao.insertOrReplace(downloadMapBox_db);
            }
        }
    }

    public void startDownload(Context context) {
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            DownloadMapBoxDao downloadMapBoxDao = daoSession.getDownloadMapBoxDao();
            QueryBuilder<DownloadMapBox> qb = downloadMapBoxDao.queryBuilder();
            List<DownloadMapBox> downloadMapBox_list = qb.list();
            boolean isDownloadStatus_Continue = false;
            for(DownloadMapBox downloadMapBox_db : downloadMapBox_list) {
                // The table is re-read on every pass so that a status 1 written by
                // startDownloadMapbox in the previous pass is seen. Example: rows A(0) and B(0):
                // pass one starts A and sets it to 1, pass two finds A at 1 and returns, so B
                // waits for a later call.
                List<DownloadMapBox> downloadMapBox_list_temp = qb.list();
                for(DownloadMapBox downloadMapBox_db_temp : downloadMapBox_list_temp) {
                    if (downloadMapBox_db_temp.getDownload_status() == 1) {
                        isDownloadStatus_Continue = true;
                        break;
                    }
                }
                // Any row at 1 stops the whole scan, including one left from an earlier run, so
                // nothing new starts while a download is recorded as running.
                if (isDownloadStatus_Continue)  return;

                if(downloadMapBox_db.getDownload_status() == 0) {
                    startDownloadMapbox(context, downloadMapBox_db);
                }

            }
        }
    }

    public void startDownloadMapbox(final Context context, final DownloadMapBox downloadMapBox) {
        offlineManager = OfflineManager.getInstance(context);
        // The N/E pair and the S/W pair are the two opposite corners of the city box.
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(new LatLng(downloadMapBox.getLatitudeN(),downloadMapBox.getLongitudeE())) // Northeast
                .include(new LatLng(downloadMapBox.getLatitudeS(),downloadMapBox.getLongitudeW())) // Southwest
                .build();
        // Only zoom levels 0 through 9 are requested, at the device's screen density.
        OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                "mapbox://styles/mapbox/streets-v9",
                latLngBounds,
                0,
                9,
                context.getResources().getDisplayMetrics().density);

        byte[] metadata;

        // The city id is stored as JSON metadata on the region; if encoding throws, the region is
        // still created with null metadata.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JSON_FIELD_REGION_NAME, downloadMapBox.getCityId());
            String json = jsonObject.toString();
            metadata = json.getBytes(JSON_CHARSET);
        } catch (Exception e) {
            LogUtils.e("Failed to encode metadata: " + e.getMessage());
            metadata = null;
        }
        // Written before the request so a following startDownload sees the city as in progress.
        updateDownloadMapbox(context, downloadMapBox.getCityId(), 1);

        offlineManager.createOfflineRegion(
                definition,
                metadata,
                new OfflineManager.CreateOfflineRegionCallback() {
                    @Override
                    public void onCreate(OfflineRegion offlineRegion) {
                        // Creating a region does not fetch tiles; setting it active starts the
                        // download that the observer below reports on.
                        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);

                        offlineRegion.setObserver(new OfflineRegion.OfflineRegionObserver() {

                            @Override
                            public void onStatusChanged(OfflineRegionStatus status) {
                                double percentage = status.getRequiredResourceCount() >= 0
                                        ? (100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()) :
                                        0.0;

                                // Only completion changes the stored status; progress updates and
                                // region errors leave the row at 1.
                                if (status.isComplete()) {
                                    updateDownloadMapbox(context, downloadMapBox.getCityId(), 2);
                                } else if (status.isRequiredResourceCountPrecise()) {

                                }
                            }

                            @Override
                            public void onError(OfflineRegionError error) {
                                LogUtils.e("onError reason: " + error.getReason());
                                LogUtils.e("onError message: " + error.getMessage());
                            }

                            @Override
                            public void mapboxTileCountLimitExceeded(long limit) {
                                LogUtils.e("Mapbox tile count limit exceeded: " + limit);
                            }
                        });
                    }
                    @Override
                    public void onError(String error) {
                        LogUtils.e("Error: " + error);
                        // Resets the row to 0 so a later startDownload can retry the city.
                        updateDownloadMapbox(context, downloadMapBox.getCityId(), 0);
                    }
                });
    }

    /**
     * Changes the status only when exactly one row has the city id; with none or with duplicates
     * the call does nothing.
     */
    private void updateDownloadMapbox(Context context, String cityId, int status) {
        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            DownloadMapBoxDao downloadMapBoxDao = daoSession.getDownloadMapBoxDao();
            QueryBuilder<DownloadMapBox> qb = downloadMapBoxDao.queryBuilder();
            qb.where(DownloadMapBoxDao.Properties.CityId.eq(cityId));
            List<DownloadMapBox> downloadMapBox_list = qb.list();
            if(downloadMapBox_list != null && downloadMapBox_list.size() == 1) {
                DownloadMapBox downloadMapBox = downloadMapBox_list.get(0);
                downloadMapBox.setDownload_status(status);
                downloadMapBoxDao.insertOrReplace(downloadMapBox);
            }
        }
    }
}
