/*
 * Routes map downloads for trips to either the Baidu or the Mapbox helper. addDownloadMap asks
 * BaiduMapHelp whether the trip uses Baidu and queues it with the matching helper;
 * startDownloadMap starts both helpers on every call, whichever map a trip used.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.common.tools.BaiduMapHelp;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;

public class DownloadMapHelper {

    private static DownloadMapHelper _Instance = null;
    private static Context _context;

    /**
     * Only the first context is kept, and it is passed to every helper call.
     */
    public static DownloadMapHelper getInstance(Context context)
    {
        if (_Instance == null)
        {
            _Instance = new DownloadMapHelper();
            _context = context;
        }
        return _Instance;
    }

    /**
     * 添加线路的地图下载
     *
     * @param trip
     */
    public void addDownloadMap(Trip trip)
    {
        boolean isBaiduMap = BaiduMapHelp.isBaiduMap(_context, trip.getId());
        if (isBaiduMap)
        {
            DownloadBaiduMapHelper downloadBaiduMapHelper = new DownloadBaiduMapHelper();
            downloadBaiduMapHelper.addDownloadBaiduMap(_context, trip);
        }
        else
        {
            DownloadMapboxHelper downloadMapboxHelper = new DownloadMapboxHelper();
            downloadMapboxHelper.addDownloadMapbox(_context, trip);
        }
    }

    public void startDownloadMap()
    {
        // A fresh Baidu helper works here because the cities it downloads are read back from the
        // database, not from the instance that queued them.
        DownloadBaiduMapHelper downloadBaiduMapHelper = new DownloadBaiduMapHelper();
        downloadBaiduMapHelper.startDownload(_context);

        DownloadMapboxHelper downloadMapboxHelper = new DownloadMapboxHelper();
        downloadMapboxHelper.startDownload(_context);
    }
}
