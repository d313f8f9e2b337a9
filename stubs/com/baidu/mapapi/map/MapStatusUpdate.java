// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of the map status, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, float zoomBy) {
        this.status = status;
        this.bounds = bounds;
        this.zoomBy = zoomBy;
    }

    /** The status after this update, for a map of the given size in pixels (less its padding). */
    MapStatus apply(MapStatus current, int width, int height) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target, status.zoom);
        }
        if (bounds != null) {
            if (bounds.northeast == null) {
                return current;
            }
            return new MapStatus(bounds.getCenter(), fitZoom(bounds, width, height, current.zoom));
        }
        return new MapStatus(current.target, current.zoom + zoomBy);
    }

    /** Largest Web-Mercator zoom level (256 px tiles) at which the box fits the view. */
    private static float fitZoom(LatLngBounds b, int width, int height, float fallback) {
        if (width <= 0 || height <= 0) {
            return fallback;
        }
        double lngSpan = b.northeast.longitude - b.southwest.longitude;
        double ySpan = mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude);
        double zx = lngSpan > 0 ? log2(width * 360.0 / (256.0 * lngSpan)) : MapStatus.MAX_ZOOM;
        double zy = ySpan > 0 ? log2(height * 2 * Math.PI / (256.0 * ySpan)) : MapStatus.MAX_ZOOM;
        return (float) Math.min(zx, zy);
    }

    private static double mercatorY(double lat) {
        double l = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return Math.log(Math.tan(Math.PI / 4 + l / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
