// Stand-in for Fresco's GenericDraweeHierarchyBuilder: builds a GenericDraweeHierarchy.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchyBuilder {
    private Drawable placeholderImage;

    /**
     * Ignores resources; the stub keeps only the placeholder image.
     */
    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholder) {
        placeholderImage = placeholder;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(placeholderImage);
    }
}
