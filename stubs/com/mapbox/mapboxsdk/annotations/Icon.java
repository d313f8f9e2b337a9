// Stand-in for the Mapbox Android SDK's Icon: the image a marker would be drawn with (nothing draws it here).
package com.mapbox.mapboxsdk.annotations;

public class Icon {
    Icon() {
    }
}
