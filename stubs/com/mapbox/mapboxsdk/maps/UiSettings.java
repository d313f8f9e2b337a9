// Stand-in for the Mapbox Android SDK's UiSettings: keeps the gesture settings the app sets.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    private boolean deselectMarkersOnTap = true;

    public void setDeselectMarkersOnTap(boolean deselect) {
        deselectMarkersOnTap = deselect;
    }

    public boolean isDeselectMarkersOnTap() {
        return deselectMarkersOnTap;
    }
}
