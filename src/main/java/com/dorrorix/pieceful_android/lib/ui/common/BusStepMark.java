/*
 * Draws a dark green capsule that fills the view, with a white circle near each end. Each circle
 * is inset 2 dp from the sides and from the top or bottom.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;

public class BusStepMark extends View {

    private Paint mBackgroundPaint;
    private Paint mCriclePaint;

    public BusStepMark(Context context) {
        super(context);
        init();
    }

    public BusStepMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusStepMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.dark_green));
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);

        mCriclePaint = new Paint();
        mCriclePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        mCriclePaint.setStyle(Paint.Style.FILL);
        mCriclePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        RectF bgRectF = new RectF(0, 0, mWidth, mHeight);
        // A corner radius of half the width makes both ends semicircular whenever the height is at
        // least the width.
        canvas.drawRoundRect(bgRectF, mWidth / 2f, mWidth / 2f, mBackgroundPaint);

        int strokeWith = DensityUtil.dip2px(getContext(), 2);
        float centerX = mWidth / 2f;
        // Each circle's radius is half the width minus the 2 dp inset, and its centre sits one
        // inset plus one radius from the top, mirrored at the bottom. For width 40, inset 6 and
        // height 100, the radius is 14 and the centres are at y 20 and 80, leaving a 6 px green
        // ring.
        float centerY1 = (mWidth - (2 * strokeWith)) / 2f + strokeWith;
        float centerY2 = mHeight - centerY1;
        float radius = (mWidth - (2 * strokeWith)) / 2f;

        canvas.drawCircle(centerX, centerY1, radius, mCriclePaint);
        canvas.drawCircle(centerX, centerY2, radius, mCriclePaint);
    }
}
