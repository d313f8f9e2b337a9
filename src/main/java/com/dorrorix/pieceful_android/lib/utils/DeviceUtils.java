/*
 * Reads screen size in pixels and the theme's action bar height from the Context's resources, and
 * measures how tall a piece of text is when laid out at a given width.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * 屏幕与文字尺寸
 */
public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Uses the theme's actionBarSize when the attribute resolves, otherwise falls back to 56 dp
     * converted to pixels.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return DensityUtil.dip2px(context, 56);
    }

    /**
     * 文字在给定宽度内排版后的高度
     *
     * @param textSize    字号（sp）
     * @param width       可用宽度（px）
     * @param spacingAdd  行间距（px）
     */
    public static int getHeight(Context context, CharSequence text, int textSize, int width, Typeface typeface, int spacingAdd) {
        // Returns 0 for null text or a non-positive width, and no layout is built in that case.
        if (text == null || width <= 0) {
            return 0;
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtil.sp2px(context, textSize));
        paint.setTypeface(typeface);
        // Line spacing uses a multiplier of 1.0 plus spacingAdd px, and includePad is false, so
        // the height has no extra top or bottom font padding.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, spacingAdd, false);
        return layout.getHeight();
    }
}
