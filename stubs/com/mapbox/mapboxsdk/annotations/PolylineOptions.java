// Stand-in for the Mapbox Android SDK's PolylineOptions: builds a Polyline (points, colour and width only
// matter to drawing, which is not done here).
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class PolylineOptions {

    public PolylineOptions add(LatLng... points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public Polyline getPolyline() {
        return new Polyline();
    }
}
