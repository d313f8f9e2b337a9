// Stand-in for the Mapbox Android SDK's Marker: a position with a title and snippet; while selected it
// carries the info window the map made for it.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private InfoWindow infoWindow;

    Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Set by the map when it opens (non-null) or closes (null) this marker's info window. */
    public void setInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }
}
