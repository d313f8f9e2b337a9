// Stand-in for the Mapbox Android SDK's LocationServices: hands on to the platform LocationManager
// (last known fix, updates from the enabled providers while a listener is registered); invents no positions.
package com.mapbox.mapboxsdk.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationServices {
    private static LocationServices instance;

    private final Context context;
    private final LocationManager locationManager;
    private final List<LocationListener> listeners = new ArrayList<>();
    private Location lastLocation;

    private final android.location.LocationListener platformListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            for (LocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationServices(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationServices getLocationServices(Context context) {
        if (instance == null) {
            instance = new LocationServices(context);
        }
        return instance;
    }

    public boolean areLocationPermissionsGranted() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest fix seen, else the platform's last known one; null when there is none or no permission. */
    public Location getLastLocation() {
        if (lastLocation != null || locationManager == null || !areLocationPermissionsGranted()) {
            return lastLocation;
        }
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public void addLocationListener(LocationListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1 && locationManager != null && areLocationPermissionsGranted()) {
            try {
                for (String provider : locationManager.getProviders(true)) {
                    locationManager.requestLocationUpdates(provider, 1000, 0, platformListener,
                            Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                // permission withdrawn meanwhile: no updates
            }
        }
    }

    public boolean removeLocationListener(LocationListener listener) {
        boolean removed = listeners.remove(listener);
        if (removed && listeners.isEmpty() && locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
        return removed;
    }
}
