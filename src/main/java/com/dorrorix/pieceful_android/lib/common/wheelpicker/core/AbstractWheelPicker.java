package com.dorrorix.pieceful_android.lib.common.wheelpicker.core;

/**
 * 滚轮选择器基类；IWheelPicker 用到其中的滑动监听器接口
 */
public abstract class AbstractWheelPicker {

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
}
