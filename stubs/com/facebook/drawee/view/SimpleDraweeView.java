// Stand-in for Fresco's SimpleDraweeView: an ImageView (centre-crop unless the layout sets a scale type)
// whose setImageURI hands the loading on to Picasso, showing the hierarchy's placeholder meanwhile.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Each setImageURI first cancels this view's pending Picasso load.
 */
public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy;
    private Uri uri;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        if (uri == null && getDrawable() == null) {
            setImageDrawable(placeholder());
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        this.uri = uri;
        Picasso picasso = Picasso.with(getContext());
        picasso.cancelRequest(this);
        Drawable placeholder = placeholder();
        if (uri == null) {
            setImageDrawable(placeholder);
            return;
        }
        RequestCreator request = picasso.load(uri);
        if (placeholder != null) {
            // The placeholder also serves as the error image, since this hierarchy has no separate
            // failure image as Fresco's has.
            request.placeholder(placeholder).error(placeholder);
        }
        request.into(this);
    }

    private Drawable placeholder() {
        return hierarchy == null ? null : hierarchy.getPlaceholderImage();
    }
}
