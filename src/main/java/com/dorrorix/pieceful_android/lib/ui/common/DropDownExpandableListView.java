/*
 * An ExpandableListView whose first header is an internal LinearLayout. Views passed to
 * addHeaderView(View, int) go into that container, whose top padding starts at the given offset.
 * Dragging changes that padding by the finger's vertical distance. After a downward drag of more
 * than 20 px, a background thread steps the padding down and a Handler applies each step on the
 * thread that created the view.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dorrorix.pieceful_android.lib.utils.DensityUtil;

public class DropDownExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private LinearLayout mTopView;
    private int mStartY;
    private int mHeadOffset;
    private int mMoveY;
    private int mTempOffset;

    public DropDownExpandableListView(Context context) {
        super(context);
        initTopView();
    }

    public DropDownExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTopView();
    }

    public DropDownExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTopView();
    }

    private void initTopView() {
        mTopView = new LinearLayout(getContext());
        // Added during construction, so this container is always the list's first header.
        addHeaderView(mTopView);
        setOnScrollListener(this);
    }

    public void addHeaderView(View v, int offset) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTopView.addView(v, lp);
        // Each call overwrites the offset, so the last added view's offset applies to the whole
        // container.
        mHeadOffset = offset;
        mTopView.setPadding(0, mHeadOffset, 0, 0);
        mTopView.invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point, so the padding follows the finger.
                // Dragging upward makes it smaller than the offset and can make it negative.
                mMoveY = (int) ev.getRawY() - mStartY;
                mTempOffset = mHeadOffset + mMoveY;
                mTopView.setPadding(0, mTempOffset, 0, 0);
                mTopView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Only a downward drag beyond 20 px collapses the header and zeroes the stored
                // offset; otherwise the padding stays where the last move left it.
                if (mMoveY > 20) {
                    // 子线程逐步收起头部，通过Handler在主线程更新padding
                    new CloseUpThread(mTempOffset).start();
                    mMoveY = 0;
                    mTempOffset = 0;
                    mHeadOffset = 0;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Created with the no-argument constructor, this Handler binds to the looper of the thread
     * that builds the view, so padding changes sent from CloseUpThread run there. The padding
     * value travels in msg.what.
     */
    private Handler mCloseUpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTopView.setPadding(0, msg.what, 0, 0);
            mTopView.invalidate();
        }
    };

    class CloseUpThread extends Thread {
        private int startOffset;
        private int eachDistance;

        CloseUpThread(int startOffset) {
            this.startOffset = startOffset;
            this.eachDistance = DensityUtil.dip2px(getContext(), 35);
        }

        @Override
        public void run() {
            super.run();
            // Each step subtracts eachDistance and sends the result while the remainder stays
            // positive. For a start of 100 and a step of 35 it sends 65 and then 30, stops at −5,
            // and finally sends 0. A start that is an exact multiple, such as 70, sends only the
            // final 0.
            while ((startOffset -= eachDistance) % eachDistance > 0) {
                mCloseUpHandler.sendEmptyMessage(startOffset);
                try {
                    // Waits about one frame between steps.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mCloseUpHandler.sendEmptyMessage(0);
        }
    }
}
