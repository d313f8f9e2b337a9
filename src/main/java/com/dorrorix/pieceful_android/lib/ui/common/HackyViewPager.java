/*
 * ViewPager that swallows an IllegalArgumentException thrown while deciding whether to intercept a
 * touch. In that case it reports that it does not intercept, so the child view keeps the gesture.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 与 PhotoView 缩放手势共用时，忽略 ViewPager 拦截触摸事件抛出的 IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

    /**
     * Only the XML-inflation constructor is declared, so the pager is meant to be created from a
     * layout.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
