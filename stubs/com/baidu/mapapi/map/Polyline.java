// Stand-in for the Baidu Map SDK's Polyline: a line through points, made from PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    boolean dottedLine;

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }
}
