// Stand-in for the Mapbox Android SDK's CameraPosition: where the map camera looks (centre and zoom).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Only the target and zoom are kept here; the SDK's CameraPosition also carries bearing and tilt.
 */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = Math.max(0, Math.min(20, zoom));
    }

    public static class Builder {
        private LatLng target;
        private double zoom;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
