// Stand-in for the Mapbox Android SDK's Property: one style property value of a layer.
package com.mapbox.mapboxsdk.style.layers;

public class Property<T> {
    Property() {
    }
}
