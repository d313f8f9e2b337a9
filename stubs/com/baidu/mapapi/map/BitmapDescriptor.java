// Stand-in for the Baidu Map SDK's BitmapDescriptor: the image a marker is drawn with (its size decides where a
// tap hits the marker).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** Drawable resource id, or 0 when made from a view. */
    final int resourceId;
    /** The view's picture, or null when made from a resource or the view had no size. */
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
