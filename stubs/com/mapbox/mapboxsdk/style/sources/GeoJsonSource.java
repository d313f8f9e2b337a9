// Stand-in for the Mapbox Android SDK's GeoJsonSource: a source of (real, mapbox-java-services) GeoJSON
// features for the map style (only drawing would read them, which is not done here).
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.services.commons.geojson.FeatureCollection;

public class GeoJsonSource extends Source {

    public GeoJsonSource(String id, FeatureCollection features) {
    }
}
