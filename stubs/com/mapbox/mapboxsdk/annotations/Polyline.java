// Stand-in for the Mapbox Android SDK's Polyline: a line on the map, made from PolylineOptions (nothing
// draws it here).
package com.mapbox.mapboxsdk.annotations;

public class Polyline {
    Polyline() {
    }
}
