// Stand-in for the Mapbox Android SDK's Property: one named style property value of a layer.
package com.mapbox.mapboxsdk.style.layers;

public class Property<T> {
    public final String name;
    public final T value;

    Property(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
