// Stand-in for the app's customised copy of MaterialDesign's ButtonRectangle: a plain Button with the
// added setTextDrawbleLeft (icon left of the text, optionally tinted).
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable left of the text. */
    public void setTextDrawbleLeft(int drawableRes) {
        setLeftDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /** Shows the drawable left of the text, tinted with the colour. */
    public void setTextDrawbleLeft(int drawableRes, int tintColor) {
        Drawable d = ContextCompat.getDrawable(getContext(), drawableRes);
        if (d != null) {
            d = d.mutate();
            d.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
        setLeftDrawable(d);
    }

    private void setLeftDrawable(Drawable d) {
        setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
    }
}
