// Stand-in for the Mapbox Android SDK's Layer: a style layer (its properties only matter to drawing, which is
// not done here).
package com.mapbox.mapboxsdk.style.layers;

public abstract class Layer {

    public void setProperties(Property<?>... props) {
    }
}
