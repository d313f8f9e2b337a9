// Stand-in for the Baidu Map SDK's DotOptions: builds a Dot.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class DotOptions extends OverlayOptions {
    private LatLng center;
    private int radius = 5;
    private int color = 0xff000000;

    public DotOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public DotOptions radius(int radius) {
        if (radius > 0) {
            this.radius = radius;
        }
        return this;
    }

    public DotOptions color(int color) {
        this.color = color;
        return this;
    }

    public DotOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Dot dot = new Dot();
        dot.center = center;
        dot.radius = radius;
        dot.color = color;
        dot.zIndex = zIndex;
        return dot;
    }
}
