/*
 * A SwipeRefreshLayout that decides on each move whether its own parent may intercept the gesture.
 * The decision depends on where the finger is going relative to a ListView child's edges. On down
 * and up the parent is always blocked. On move the layout finds the first ListView among its
 * direct children and compares the finger's position with the down point.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class RefreshLayoutForDrag extends SwipeRefreshLayout {

    private float mDownY;
    private boolean isIntercept = false;

    public RefreshLayoutForDrag(Context context) {
        super(context);
    }

    public RefreshLayoutForDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                // isIntercept records the outcome of the last edge check and is cleared at the
                // start and end of each gesture.
                isIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                ListView listView = null;
                // The ListView is searched on every move, and the edge checks below dereference
                // the result, so a ListView must be among the direct children.
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof ListView) {
                        listView = (ListView) getChildAt(i);
                        break;
                    }
                }

                // At the bottom and moving up, the parent may take over the gesture.
                if (isReachBottomEdge(listView) && ev.getRawY() - mDownY < 0) { // 到底部后手指上滑
                    getParent().requestDisallowInterceptTouchEvent(false);
                    isIntercept = true;
                } else if (isReachTopEdge(listView) && ev.getRawY() - mDownY > 0) { // 到顶部后手指下滑
                    // At the top and moving down, the parent stays blocked, so this layout's own
                    // pull-to-refresh receives the gesture through super.dispatchTouchEvent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isIntercept = true;
                } else { // 未到达边缘
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isIntercept = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                getParent().requestDisallowInterceptTouchEvent(true);
                isIntercept = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断是否到达表项最顶部
    public boolean isReachTopEdge(ListView listView) {
        boolean result = false;
        // True only when item 0 is visible and its top is exactly at the list's top.
        if (listView.getFirstVisiblePosition() == 0 && listView.getCount() > 0) {
            //第一个列表项显示在界面时，检查它是否完全显示，默认返回False
            View topChildView = listView.getChildAt(0);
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
    public boolean isReachBottomEdge(ListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == listView.getCount() - 1 && listView.getCount() > 0) {
            //最后一个列表项显示在界面时，检查它是否完全显示，默认返回False
            View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            //如果ListView的高度不小于最后一个列表项的底端，则说明该表项的底部完全可见
            if (listView.getHeight() >= bottomChildView.getBottom())
                result = true;
            else
                result = false;
        }
        return result;
    }
}
