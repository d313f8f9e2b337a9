// Stand-in for the Mapbox Android SDK's InfoWindow: the view shown above a selected marker.
package com.mapbox.mapboxsdk.annotations;

import android.view.View;

public class InfoWindow {
    private final View view;

    public InfoWindow(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
