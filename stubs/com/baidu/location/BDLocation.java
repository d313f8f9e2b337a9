// Stand-in for the Baidu Location SDK's BDLocation: one location fix (bd09ll). The positioning engine is a
// device and is not here, so no fix is ever made.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
