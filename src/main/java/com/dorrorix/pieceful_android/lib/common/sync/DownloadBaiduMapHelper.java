/*
 * Queues Baidu offline map downloads per city and later starts them. addDownloadBaiduMap walks
 * every day of a trip and stores one DownloadBaiduMap row per destination city in the greenDAO
 * database, skipping ids already stored. startDownload creates an MKOfflineMap with this object as
 * its listener and asks it to download each queued city, looked up by name. The queue lives only
 * in the database, so separate instances of this class share it.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.greendao.DownloadBaiduMap;
import com.dorrorix.pieceful_android.lib.greendao.dao.DaoSession;
import com.dorrorix.pieceful_android.lib.greendao.dao.DownloadBaiduMapDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DownloadBaiduMapHelper implements MKOfflineMapListener {

    /**
     * Assigned in startDownload, and the listener callback below relies on it having been set
     * there.
     */
    private MKOfflineMap mOffline = null;

    private DaoSession getSession(Context context) {
        return DBManager.getInstance(context).getDaoSession();
    }

    public void addDownloadBaiduMap(Context context, Trip trip) {

        // A trip without a schedule, or a day without cities, adds nothing.
        if (trip.getSchedule() != null) {
            for (TripDay tripDay : trip.getSchedule()) {
                if (tripDay.getCities() != null) {
                    for (Destination destination : tripDay.getCities()) {
                        // 台湾境内的城市统一改为下载台湾
                        if (destination.getParent() != null && destination.getParent().getName_en()
                                .equalsIgnoreCase("Taiwan")) {
                            addCity(context, "pEgyRoNA", "台湾");
                        } else {
                            addCity(context, destination.getId(), destination.getName_cn());
                        }

                    }
                }
            }
        }
    }

    private void addCity(Context context, String cityId, String cityName) {

        DaoSession daoSession = getSession(context);
        // No session exists before DBManager has opened the database, and then the city is not
        // queued.
        if (daoSession != null) {
            DownloadBaiduMapDao downloadBaiduMapDao = daoSession.getDownloadBaiduMapDao();
            QueryBuilder<DownloadBaiduMap> qb = downloadBaiduMapDao.queryBuilder();
            qb.where(DownloadBaiduMapDao.Properties.CityId.eq(cityId));
            // Duplicates are detected by cityId only, so a second name for the same id is ignored.
            if (qb.count() == 0) {
                DownloadBaiduMap downloadBaiduMap_db = new DownloadBaiduMap();
                downloadBaiduMap_db.setCityId(cityId);
                downloadBaiduMap_db.setCityName(cityName);
                downloadBaiduMapDao.insertOrReplace(downloadBaiduMap_db);
            }
        }
    }

    public void startDownload(Context context) {

        mOffline = new MKOfflineMap();
        mOffline.init(this);

        DaoSession daoSession = getSession(context);
        if (daoSession != null) {
            DownloadBaiduMapDao downloadBaiduMapDao = daoSession.getDownloadBaiduMapDao();
            QueryBuilder<DownloadBaiduMap> qb = downloadBaiduMapDao.queryBuilder();
            List<DownloadBaiduMap> downloadBaiduMap_list = qb.list();
            if (downloadBaiduMap_list != null && downloadBaiduMap_list.size() > 0) {
                mOffline.start(1);
            }
            for (DownloadBaiduMap downloadBaiduMap_db : downloadBaiduMap_list) {
                // 按城市名查找城市ID，再用城市ID去下载地图资源；
                ArrayList<MKOLSearchRecord> records = mOffline.searchCity(downloadBaiduMap_db.getCityName());
                // The name search must match exactly one record; zero or several matches leave the
                // city without a download, and the row stays queued either way.
                if (records != null && records.size() == 1) {
                    mOffline.start(records.get(0).cityID);
                }
            }
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {

        switch (type) {
            case 0: // 下载进度更新
                mOffline.getUpdateInfo(state);
                break;
            case 6: // 新增离线地图
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            default:
                break;
        }
    }
}
