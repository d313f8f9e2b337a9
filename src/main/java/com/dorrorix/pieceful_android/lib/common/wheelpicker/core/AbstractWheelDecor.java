package com.dorrorix.pieceful_android.lib.common.wheelpicker.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 绘制当前中间区域的 Decor，即选中区域外观
 */
public abstract class AbstractWheelDecor {

    /**
     * @param canvas       画布
     * @param paint        画笔
     */
    public abstract void drawDecor(Canvas canvas, Rect decorRatio, Rect currentItem, Paint paint);
}
