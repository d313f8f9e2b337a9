// Stand-in for the Mapbox Android SDK's PropertyFactory: makes the line-layer properties the app sets.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyFactory {

    public static Property<Float[]> lineDasharray(Float[] value) {
        return new Property<>("line-dasharray", value);
    }

    public static Property<String> lineCap(String value) {
        return new Property<>("line-cap", value);
    }

    public static Property<String> lineJoin(String value) {
        return new Property<>("line-join", value);
    }

    public static Property<Float> lineWidth(Float value) {
        return new Property<>("line-width", value);
    }

    /** The colour as a CSS rgba() string. */
    public static Property<String> lineColor(int color) {
        String css = String.format(java.util.Locale.US, "rgba(%d, %d, %d, %s)",
                (color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff,
                String.valueOf(((color >>> 24) & 0xff) / 255f));
        return new Property<>("line-color", css);
    }
}
