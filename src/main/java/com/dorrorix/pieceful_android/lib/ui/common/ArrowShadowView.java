/*
 * Draws a 1 dp translucent black outline around its children. The outline is either a plain
 * rectangle or a rectangle with a downward-pointing triangular arrow below its bottom edge. init
 * sets the sizes and the padding, and onDraw rebuilds the chosen outline path from the measured
 * size on every pass. showArrow and showNoArrow switch the mode and adjust the bottom padding so
 * children stay above the arrow strip.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorrorix.pieceful_android.lib.utils.DensityUtil;

public class ArrowShadowView extends RelativeLayout {

    /**
     * 箭头三角形的边长，三角形高度 = arrowSideLength * √3 / 2
     */
    private int arrowSideLength;
    /**
     * 箭头左端距离控件左边的距离
     */
    private int arrowMarginLeft;
    /**
     * 边框距离控件边缘的距离，同时作为内容的padding
     */
    private int margin;
    private Paint paint;
    private Path pathArrow, pathRect;
    private int shadowRadius;
    private boolean isShowArrow = true;


    public ArrowShadowView(Context context) {
        super(context);
        init();
    }

    public ArrowShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    // 初始化画笔
    private void init() {
        margin = DensityUtil.dip2px(getContext(), 5);
        arrowMarginLeft = DensityUtil.dip2px(getContext(), 45);
        arrowSideLength = DensityUtil.dip2px(getContext(), 12);
        // The bottom padding set below adds the arrow height, which is the triangle's height
        // rounded to whole pixels. For a side of 36 px, 36·√3 ≈ 62.35 rounds to 62, and integer
        // division then gives 31, so the padding is margin + 31.
        shadowRadius = margin;
        // 给边框和底部箭头留出空间
        setPadding(margin, margin, margin, margin + Math.round(Math.round(arrowSideLength * Math.sqrt(3)) / 2));
        // ViewGroup默认不调用onDraw
        setWillNotDraw(false);

        // Stroke style means only the outline is painted, and the area behind the children stays
        // untouched.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x3f000000);// 半透明黑色描边
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));

        // 带箭头的Path
        pathArrow = new Path();
        // 矩形Path
        pathRect = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isShowArrow) {
            // 绘制箭头形状
            computeShape();
            canvas.drawPath(pathArrow, paint);
        } else {
            // 绘制矩形形状
            computeRect();
            canvas.drawPath(pathRect, paint);
        }

    }

    /**
     * The path goes from the top-left corner to the top-right, then down the right side to the
     * arrow's baseline. It runs left to the right end of the arrow base, down to the tip centred
     * under the base at height − margin, and back up to the base's left end at arrowMarginLeft. It
     * then goes to the left side and closes.
     */
    private void computeShape() {
        // reset clears the segments from the previous draw; without it each onDraw would append
        // another outline to the same path.
        pathArrow.reset();
        pathArrow.moveTo(margin, margin);
        pathArrow.lineTo(getMeasuredWidth() - margin, margin);
        // The arrow height uses the same rounding as the padding, so the outline's baseline lines
        // up with the children's bottom bound.
        pathArrow.lineTo(getMeasuredWidth() - margin, getMeasuredHeight() - margin - Math.round(Math.round(arrowSideLength * Math.sqrt(3)) / 2));
        pathArrow.lineTo(arrowMarginLeft + arrowSideLength, getMeasuredHeight() - margin - Math.round(Math.round(arrowSideLength * Math.sqrt(3)) / 2));
        pathArrow.lineTo(arrowMarginLeft + arrowSideLength / 2, getMeasuredHeight() - margin);
        pathArrow.lineTo(arrowMarginLeft, getMeasuredHeight() - margin - Math.round(Math.round(arrowSideLength * Math.sqrt(3)) / 2));


        pathArrow.lineTo(margin, getMeasuredHeight() - margin - Math.round(Math.round(arrowSideLength * Math.sqrt(3)) / 2));
        pathArrow.close();
    }

    private void computeRect() {
        pathRect.reset();
        pathRect.moveTo(margin, margin);
        pathRect.lineTo(getMeasuredWidth() - margin, margin);
        pathRect.lineTo(getMeasuredWidth() - margin, getMeasuredHeight() - margin);
        pathRect.lineTo(margin, getMeasuredHeight() - margin);
        pathRect.close();
    }

    /**
     * 显示箭头
     */
    public void showArrow() {
        isShowArrow = true;
        // Restores the arrow-height bottom padding so content ends at the arrow's baseline.
        setPadding(margin, margin, margin, margin + Math.round(Math.round(arrowSideLength * Math.sqrt(3)) / 2));
    }

    /**
     * 不显示箭头
     */
    public void showNoArrow() {
        isShowArrow = false;
        // Without the arrow the outline sits margin from every edge, so the padding is uniform.
        setPadding(margin, margin, margin, margin);
    }

}
