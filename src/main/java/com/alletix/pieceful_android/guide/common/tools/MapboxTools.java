/*
 * Provides two map helpers: computing the bounding box of a route's coordinates, and requesting
 * the runtime permissions for location, phone state and storage that have not yet been granted.
 * computeMapboxRange scans every point once to find the extreme latitudes and longitudes and
 * returns them as the northeast and southwest corners, or null for a null or empty list.
 * checkLocationPermission gathers only the missing permissions and issues a single request tagged
 * with PERMISSIONS_LOCATION.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * MapBox 相关操作
 */

public class MapboxTools {

    /**
     * Request code passed to requestPermissions. The activity's permission-result callback
     * receives it back.
     */
    public static final int PERMISSIONS_LOCATION = 0;


    @Inject
    public MapboxTools() {

    }

    /**
     * 根据轨迹集合中所有点的经纬度, 计算取景范围 (东北角, 西南角)
     */
    public LatLng[] computeMapboxRange(List<LatLng> routeData) {
        LatLng[] fitRectRange = null;
        if (routeData == null || routeData.isEmpty()) {
            // 没有轨迹点, 返回 null
        } else {
            // Seeding all four bounds from the first point keeps the box tight to the data. A
            // single point yields a zero-size box whose two corners are equal.
            LatLng baseLatLng = routeData.get(0);
            double toNorth = baseLatLng.getLatitude();
            double toSouth = baseLatLng.getLatitude();
            double toWest = baseLatLng.getLongitude();
            double toEast = baseLatLng.getLongitude();
            for (LatLng latLng : routeData) {
                // compute the north latlng
                if (toNorth < latLng.getLatitude()) {
                    toNorth = latLng.getLatitude();
                }
                // compute the south latlng
                if (toSouth > latLng.getLatitude()) {
                    toSouth = latLng.getLatitude();
                }
                // compute the east latlng
                if (toEast < latLng.getLongitude()) {
                    toEast = latLng.getLongitude();
                }

                // compute the west latlng
                if (toWest > latLng.getLongitude()) {
                    toWest = latLng.getLongitude();
                }
            }

            // Example: the points (30, 120) and (31, 119) give a northeast corner of (31, 120) and
            // a southwest corner of (30, 119).
            LatLng northEast = new LatLng(toNorth, toEast);
            LatLng southWest = new LatLng(toSouth, toWest);

            fitRectRange = new LatLng[]{northEast, southWest};
        }


        return fitRectRange;
    }

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED. Any other result
     * counts as missing.
     */
    private boolean isGranted(Context mContext, String permissionName) {
        // 判断权限用户是否已经授予
        if (ActivityCompat.checkSelfPermission(mContext, permissionName) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public void checkLocationPermission(Context context) {
        // 查看当前的权限, 并申请权限
        List<String> permissions = new ArrayList<>();

        if (!isGranted(context, READ_PHONE_STATE))
            permissions.add(READ_PHONE_STATE);
        if (!isGranted(context, ACCESS_COARSE_LOCATION))
            permissions.add(ACCESS_COARSE_LOCATION);
        if (!isGranted(context, ACCESS_FINE_LOCATION))
            permissions.add(ACCESS_FINE_LOCATION);
        if (!isGranted(context, READ_EXTERNAL_STORAGE))
            permissions.add(READ_EXTERNAL_STORAGE);
        if (!isGranted(context, WRITE_EXTERNAL_STORAGE))
            permissions.add(WRITE_EXTERNAL_STORAGE);

        // When nothing is missing, no request is made. The context must be an Activity, or the
        // cast throws a ClassCastException.
        if (!permissions.isEmpty()) {
            String[] ermissionArray = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions((Activity) context, ermissionArray, PERMISSIONS_LOCATION);
        }
    }


}
