/*
 * ImageView whose content is clipped to a rounded rectangle with a 6 dp corner radius. The clip
 * path is rebuilt on every draw from the current width and height, so it follows size changes.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorrorix.pieceful_android.lib.utils.DensityUtil;

/**
 * 圆角图片
 */
public class RoundedImageView extends ImageView {

    /**
     * Reused on each draw so onDraw does not allocate new objects.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed in pixels at construction; at a density of 2.0, 6 dp gives 12 px.
        radius = DensityUtil.dip2px(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing, so whatever is drawn on the
        // canvas after this view is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
