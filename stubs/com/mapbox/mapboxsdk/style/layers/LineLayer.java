// Stand-in for the Mapbox Android SDK's LineLayer: draws the lines of one source.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    private final String sourceId;

    public LineLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
