// Stand-in for the Mapbox Android SDK's IconFactory: turns drawables into marker icons (which only the
// renderer, not rebuilt, would draw).
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class IconFactory {
    private static IconFactory instance;

    private IconFactory() {
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) {
            instance = new IconFactory();
        }
        return instance;
    }

    public Icon fromDrawable(Drawable drawable) {
        return new Icon();
    }
}
