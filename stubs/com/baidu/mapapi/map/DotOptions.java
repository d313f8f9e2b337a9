// Stand-in for the Baidu Map SDK's DotOptions: builds a Dot. Centre, radius and colour only matter to
// drawing, which is not done here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class DotOptions extends OverlayOptions {

    public DotOptions center(LatLng center) {
        return this;
    }

    public DotOptions radius(int radius) {
        return this;
    }

    public DotOptions color(int color) {
        return this;
    }

    public DotOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Dot dot = new Dot();
        dot.zIndex = zIndex;
        return dot;
    }
}
