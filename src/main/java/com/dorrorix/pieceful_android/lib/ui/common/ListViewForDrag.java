/*
 * A ListView that blocks its parent from intercepting touches by default. It hands the gesture
 * back only when there is nothing to scroll or when the list is already at the edge the finger is
 * pushing toward.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorrorix.pieceful_android.lib.utils.DensityUtil;

public class ListViewForDrag extends ListView {

    private float mDownY;
    /**
     * This runs after the super constructor, so getContext() is already set; drags of 5 dp or less
     * count as no movement.
     */
    private int ignoreMoveHeight = DensityUtil.dip2px(getContext(), 5);

    public ListViewForDrag(Context context) {
        super(context);
        initData();
    }

    public ListViewForDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ListViewForDrag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event starts by blocking parent interception, and only the move branches below may
        // lift it.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                if (getAdapter() == null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getAdapter().getCount() == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (isReachBottomEdge() && dy < 0 && Math.abs(dy) > ignoreMoveHeight) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (isReachTopEdge() && dy > 0 && Math.abs(dy) > ignoreMoveHeight) {
                    // At the top with the finger moving down, the release goes to the view three
                    // levels up rather than the direct parent. The direct parent's block from the
                    // start of this method therefore stays set.
                    getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断是否到达表项最顶部
    public boolean isReachTopEdge() {
        boolean result = false;
        // True only when item 0 is visible and its top sits exactly at the list's top edge.
        if (getFirstVisiblePosition() == 0 && getCount() > 0) {
            View topChildView = getChildAt(0);
            if (topChildView != null)
                //如果Top为0，则说明该表项完全显示
                if (topChildView.getTop() == 0)
                    result = true;
                else
                    result = false;
        }
        return result;
    }

    // 判断是否到达表项最底部
    public boolean isReachBottomEdge() {
        boolean result = false;
        if (getLastVisiblePosition() == getCount() - 1 && getCount() > 0) {
            // getChildAt indexes visible children only, so the last item's index is the last
            // visible position minus the first. That item counts as fully shown when its bottom is
            // within the list height.
            View bottomChildView = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            if (getHeight() >= bottomChildView.getBottom())
                result = true;
            else
                result = false;
        }
        return result;
    }
}
