// Stand-in for the Mapbox Android SDK's GeoJsonSource: a source holding a (real, mapbox-java-services)
// GeoJSON FeatureCollection.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.services.commons.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.features = features;
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }

    public FeatureCollection getFeatureCollection() {
        return features;
    }
}
