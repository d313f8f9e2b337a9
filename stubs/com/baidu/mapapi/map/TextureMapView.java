// Stand-in for the Baidu Map SDK's TextureMapView (a map renderer, not rebuilt): the same plain map view as the
// MapView stand-in, under the name the detail screens' map headers use.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
