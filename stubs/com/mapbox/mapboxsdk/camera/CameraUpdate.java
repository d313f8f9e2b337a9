// Stand-in for the Mapbox Android SDK's CameraUpdate: a camera change, applied by MapboxMap.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * A class here, where the SDK's CameraUpdate is an interface whose getCameraPosition takes the
 * MapboxMap, not the current camera and view size.
 */
public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a map of the given size in pixels. */
    public CameraPosition getCameraPosition(CameraPosition current, int width, int height) {
        if (position != null) {
            return new CameraPosition(position.target != null ? position.target : current.target, position.zoom);
        }
        if (bounds == null || bounds.isEmpty()) {
            return current;
        }
        int w = width - 2 * padding;
        int h = height - 2 * padding;
        double zoom = current.zoom;
        if (w > 0 && h > 0) {
            double lngSpan = bounds.getLonEast() - bounds.getLonWest();
            double ySpan = mercatorY(bounds.getLatNorth()) - mercatorY(bounds.getLatSouth());
            double zx = lngSpan > 0 ? log2(w * 360.0 / (512.0 * lngSpan)) : 20;
            double zy = ySpan > 0 ? log2(h * 2 * Math.PI / (512.0 * ySpan)) : 20;
            zoom = Math.min(zx, zy);
        }
        return new CameraPosition(bounds.getCenter(), zoom);
    }

    private static double mercatorY(double lat) {
        double l = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return Math.log(Math.tan(Math.PI / 4 + l / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
