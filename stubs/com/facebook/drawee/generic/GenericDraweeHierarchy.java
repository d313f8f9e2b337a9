// Stand-in for Fresco's GenericDraweeHierarchy: what a SimpleDraweeView shows besides its image.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchy {
    private final Drawable placeholderImage;

    GenericDraweeHierarchy(Drawable placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }
}
