// Stand-in for the Mapbox Android SDK's LineLayer: draws the lines of one source (nothing draws here).
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
    }
}
