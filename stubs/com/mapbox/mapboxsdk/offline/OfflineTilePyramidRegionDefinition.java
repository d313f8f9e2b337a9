// Stand-in for the Mapbox Android SDK's OfflineTilePyramidRegionDefinition: a style, a box and a zoom range
// to download (nothing is downloaded here).
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class OfflineTilePyramidRegionDefinition implements OfflineRegionDefinition {

    public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom,
                                              double maxZoom, float pixelRatio) {
    }
}
