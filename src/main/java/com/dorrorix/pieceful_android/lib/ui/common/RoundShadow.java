/*
 * Lays out its children in a centered horizontal row and paints behind them a white pill-shaped
 * background with a soft shadow; init() prepares padding, paint and layer type, and onDraw() uses
 * them.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrorix.pieceful_android.lib.utils.DensityUtil;

public class RoundShadow extends LinearLayout {

	public RoundShadow(Context context) {
		super(context);
		init();
	}

	public RoundShadow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundShadow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The 5dp inset in pixels, used both as padding and as the inset of the drawn shape, so the
	 * shadow has room inside the bounds.
	 */
	private int mMargin;
	private Paint mPaint;

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		//设置四边的内边距，为画阴影效果预留出空间
		mMargin = DensityUtil.dip2px(getContext(), 5);
		
		setPadding(mMargin, mMargin, mMargin, mMargin);
		// A ViewGroup skips onDraw by default, so without this the background would never be
		// painted.
		setWillNotDraw(false);
		
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
		//如果不指定到底向右向下更新，四边阴影都出现
		int shadow = DensityUtil.dip2px(getContext(), 3);
		mPaint.setShadowLayer(shadow, 0, DensityUtil.dip2px(getContext(), 0.5f), 0x3F000000);
		//使用软件图层来支持setShadowLayer
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF rect = new RectF(mMargin, mMargin, getMeasuredWidth() - mMargin, getMeasuredHeight()
				- mMargin);
		//指定圆角的横向半径和纵向半径，也就是圆角的弧度
		int radius = (getMeasuredHeight() - mMargin * 2) / 2;
		// Children are drawn after onDraw, so they sit above this shape. For example, a 60 px
		// height with a 10 px margin gives a 40 px inner height and a radius of 20, which makes
		// semicircular ends.
		canvas.drawRoundRect(rect, radius, radius, mPaint);
	}

}
