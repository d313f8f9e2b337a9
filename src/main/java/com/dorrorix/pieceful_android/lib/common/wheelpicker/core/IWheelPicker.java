package com.dorrorix.pieceful_android.lib.common.wheelpicker.core;

import java.util.List;

/**
 * WheelPicker Interface
 */
public interface IWheelPicker {

    /**
     * 设置 Item 之间的间隔
     * @param itemSpace Item 的间隔，单位为 px
     */
    void setItemSpace(int itemSpace);

    /**
     * 设置是否显示内边框
     * @param wheelDecorEnabled true 为显示内边框
     */
    void setWheelDecor(boolean wheelDecorEnabled, AbstractWheelDecor decor);

    /**
     * 设置字体的大小
     * @param size 字体大小，单位为像素
     */
    void setTextSize(int size);

    /**
     * 设置普通文本颜色，即绘制在边框以外的文字
     * @param color 普通文本颜色
     */
    void setTextColor(int color);

    /**
     * 设置高亮文本颜色，即绘制在矩形框内的文字颜色
     * @param color 高亮颜色
     */
    void setCurrentTextColor(int color);

    /**
     * 设置需要显示的文字数量
     * @param count 显示的 Item 数量
     */
    void setItemCount(int count);

    /**
     * 设置数据
     * @param data Data List
     */
    void setData(List<String> data);

    /**
     * 设置位于选中区域的 Item
     * @param position Item 的位置
     */
    void setItemIndex(int position);

    /**
     * 设置滑动监听器
     * @param onWheelChangeListener 滑动监听器
     */
    void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener onWheelChangeListener);

    /**
     * 清除缓存
     */
    void clearCache();

}
