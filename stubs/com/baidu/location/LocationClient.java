// Stand-in for the Baidu Location SDK's LocationClient: the positioning engine is the device's, so it hands on the
// platform's position. After start() it posts to its listeners, on the main looper, the platform LocationManager's
// last known fix (GPS, else network) as a BDLocation, in bd09ll (CoordinateConverter) when the option asks for it,
// else as the platform gives it (WGS-84); again every scanSpan ms while started when the option sets one. No fix, no call.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    private void deliver() {
        if (option.getScanSpan() > 0) {
            handler.postDelayed(scan, option.getScanSpan());
        }
        Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (fix == null) {
            return;
        }
        LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
        if ("bd09ll".equals(option.getCoorType())) {
            point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
        }
        BDLocation location = new BDLocation(point.latitude, point.longitude, fix.getAccuracy());
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
