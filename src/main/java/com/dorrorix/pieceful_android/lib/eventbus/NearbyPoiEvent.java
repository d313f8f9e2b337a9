/*
 * Carries one boolean named up, set by the constructor and publicly writable.
 */
package com.dorrorix.pieceful_android.lib.eventbus;

public class NearbyPoiEvent {

    public boolean up;

    public NearbyPoiEvent(boolean up) {
        this.up = up;
    }
}
