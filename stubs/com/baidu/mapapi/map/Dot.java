// Stand-in for the Baidu Map SDK's Dot: a filled circle of a pixel radius, made from DotOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Dot extends Overlay {
    LatLng center;
    int radius;
    int color;

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public int getColor() {
        return color;
    }
}
