// Stand-in for the Mapbox Android SDK's LatLng: a latitude/longitude pair (degrees).
package com.mapbox.mapboxsdk.geometry;

import android.location.Location;

/**
 * Unlike the SDK's LatLng, this one has no equals or hashCode, so equal coordinates do not make
 * equal objects.
 */
public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    public LatLng(LatLng other) {
        this(other.latitude, other.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
