// Stand-in for the Baidu Map SDK's MyLocationConfiguration: how the user's position would be shown (nothing
// draws it here).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode { NORMAL }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
