// Stand-in for the Mapbox Android SDK's PropertyFactory: makes the line-layer properties the app sets (their
// values only matter to drawing, which is not done here).
package com.mapbox.mapboxsdk.style.layers;

public class PropertyFactory {

    public static Property<Float[]> lineDasharray(Float[] value) {
        return new Property<>();
    }

    public static Property<String> lineCap(String value) {
        return new Property<>();
    }

    public static Property<String> lineJoin(String value) {
        return new Property<>();
    }

    public static Property<Float> lineWidth(Float value) {
        return new Property<>();
    }

    public static Property<String> lineColor(int color) {
        return new Property<>();
    }
}
