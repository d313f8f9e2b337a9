package com.dorrorix.pieceful_android.lib.common.wheelpicker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器基类：保存 IWheelPicker 的各项设置，具体绘制与滑动由子类实现
 */
public abstract class AbstractWheelPicker extends View implements IWheelPicker {

    /**
     * 滚轮滑动监听器
     */
    public interface OnWheelChangeListener {
        /**
         * 滑动中
         */
        void onWheelScrolling(float deltaX, float deltaY);

        /**
         * 选中项改变
         */
        void onWheelSelected(int index, String data);

        /**
         * 滑动状态改变
         */
        void onWheelScrollStateChanged(int state);
    }

    protected List<String> data = new ArrayList<>();
    protected int itemIndex;
    protected int itemSpace;
    protected int itemCount = 7;
    protected int textSize;
    protected int textColor;
    protected int currentTextColor;
    protected boolean wheelDecorEnabled;
    protected AbstractWheelDecor wheelDecor;
    protected OnWheelChangeListener onWheelChangeListener;

    public AbstractWheelPicker(Context context) {
        super(context);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    @Override
    public void setWheelDecor(boolean wheelDecorEnabled, AbstractWheelDecor decor) {
        this.wheelDecorEnabled = wheelDecorEnabled;
        this.wheelDecor = decor;
        invalidate();
    }

    @Override
    public void setTextSize(int size) {
        this.textSize = size;
        requestLayout();
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    @Override
    public void setCurrentTextColor(int color) {
        this.currentTextColor = color;
        invalidate();
    }

    @Override
    public void setItemCount(int count) {
        this.itemCount = count;
        requestLayout();
    }

    @Override
    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        if (itemIndex >= this.data.size()) {
            itemIndex = 0;
        }
        clearCache();
        requestLayout();
        invalidate();
    }

    @Override
    public void setItemIndex(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        itemIndex = position;
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(itemIndex, data.get(itemIndex));
        }
        invalidate();
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }
}
