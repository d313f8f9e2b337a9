/*
 * Fills itself with solid black, and on startAnim briefly draws only a black circle that grows
 * from a given centre until it covers the view. An ObjectAnimator drives setRadius, which stores
 * the value and invalidates. The animator's listener switches type, so onDraw draws the circle
 * during the animation and the full rectangle before and after it.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.dorrorix.pieceful_android.lib.R;

public class RevealBackground extends View {

    private int TYPE_CIRCLE = 0, TYPE_RECT = 1;
    /**
     * Starts as TYPE_RECT, so the view is fully filled until an animation runs.
     */
    private int type = TYPE_RECT;
    private Paint mPaint;
    private float cx, cy, radius;

    public RevealBackground(Context context) {
        super(context);
        init();
    }

    public RevealBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * ObjectAnimator finds this setter through the "radius" property name, so renaming it would
     * stop the animation from updating the view.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void startAnim(float cx, float cy, float radius) {
        this.cx = cx;
        this.cy = cy;
        // The diagonal is the farthest any point in the view can be from the centre, so the final
        // circle covers the whole view; a 300 by 400 view gives 500.
        float maxRadius = (float) Math.sqrt(getMeasuredWidth() * getMeasuredWidth() + getMeasuredHeight() * getMeasuredHeight());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "radius", radius, maxRadius);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        // Runs for 180 ms with acceleration, so the circle grows slowly at first and fastest at
        // the end.
        objectAnimator.setDuration(180);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                type = TYPE_CIRCLE;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the end the full rectangle is drawn, which matches the circle that had
                // just covered the view.
                type = TYPE_RECT;
            }
        });
        objectAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == TYPE_CIRCLE) {
            canvas.drawCircle(cx, cy, radius, mPaint);
        } else {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRect(rectF, mPaint);
        }
    }
}
