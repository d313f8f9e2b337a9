// Stand-in for the Mapbox Android SDK's UiSettings: the map's gesture settings (the plain map surface here
// takes no gestures).
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    public void setDeselectMarkersOnTap(boolean deselect) {
    }
}
