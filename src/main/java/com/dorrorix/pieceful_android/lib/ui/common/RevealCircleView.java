/*
 * Draws a circular ink reveal over its area that grows out of a given view and later shrinks back.
 * A caller passes a view to anim(), which converts that view's screen position into coordinates
 * inside this layout and, depending on isReveal, calls revel() or hide(). revel() sizes and places
 * the single oval child over the view, then scales it up with a ViewPropertyAnimator until it
 * covers the whole layout. hide() scales the child back to 1 and makes it invisible. Both report
 * progress through OnInkAnimListener and flip isReveal only when their animation ends.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class RevealCircleView extends ViewGroup {

    /**
     * Oval drawable used as the background of mInkView, which is the only child this layout adds;
     * revel() recolors it.
     */
    private ShapeDrawable mInkDrawable;
    private View mInkView;
    /**
     * ARGB color copied into the drawable at the start of each reveal, so setInkColor only affects
     * the next reveal.
     */
    private int mInkColor = 0x8F000000;
    private int mAnimDuration = 500;
    /**
     * True after a reveal has finished and false after a hide has finished; anim() reads it to
     * choose which animation to run.
     */
    private boolean isReveal = false;

    public RevealCircleView(Context context) {
        super(context);
        init();
    }

    public RevealCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Skipped in the layout editor, so mInkDrawable and mInkView stay null there; the ink starts
     * hidden until a reveal.
     */
    private void init() {
        if (!isInEditMode()) {
            mInkDrawable = new ShapeDrawable(new OvalShape());
            mInkView = new View(getContext());
            mInkView.setBackground(mInkDrawable);
            addView(mInkView);
            mInkView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置波纹颜色
     * 
     * @param inkColor
     */
    public void setInkColor(int inkColor) {
        this.mInkColor = inkColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's spec sizes as its own whatever the measure mode, so the layout fills
        // whatever it is offered.
        int fatherWidth = MeasureSpec.getSize(widthMeasureSpec);
        int fatherHeight = MeasureSpec.getSize(heightMeasureSpec);

        this.setMeasuredDimension(fatherWidth, fatherHeight);

        // Placeholder 100x100 size; revel() measures and lays out the ink view again at the target
        // view's size.
        int width_childView = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        int height_childView = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        mInkView.measure(width_childView, height_childView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the ink view at this layout's own left and top values; revel() replaces this
        // position before it makes the ink visible.
        mInkView.layout(l, t, l + mInkView.getMeasuredWidth(), t + mInkView.getMeasuredHeight());
    }

    public void anim(View v, final OnInkAnimListener listener) {
        // Both positions are on screen, so their difference is the target view's top-left corner
        // in this layout's coordinates.
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int[] locationView = new int[2];
        v.getLocationOnScreen(locationView);
        // view左上角相对本布局的位置
        int centerX = locationView[0] - location[0];
        int centerY = locationView[1] - location[1];
        // 半径=view宽度一半
        int radius = v.getWidth() / 2;
        if (!isReveal) {
            revel(centerX + radius, centerY + radius, radius, listener);
        } else {
            hide(radius, listener);
        }
    }

    /**
     * 显示波纹动画
     * 
     * @param centerX
     * @param centerY
     * @param radius
     * @param listener
     */
    private void revel(int centerX, int centerY, int radius, final OnInkAnimListener listener) {
        // The color is set here rather than in setInkColor so each reveal picks up the current
        // mInkColor.
        mInkDrawable.getPaint().setColor(mInkColor);
        mInkView.setVisibility(View.VISIBLE);

        // 局部刷新
        int widthSpec = MeasureSpec.makeMeasureSpec(radius * 2, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(radius * 2, MeasureSpec.EXACTLY);
        mInkView.measure(widthSpec, heightSpec);
        mInkView.layout(centerX - radius, centerY - radius,
                centerX - radius + mInkView.getMeasuredWidth(), centerY - radius
                        + mInkView.getMeasuredHeight());

        // 波纹扩散效果
        int maxRadius = (int) Math.sqrt(getWidth() * getWidth() + getHeight() * getHeight());
        int scale = maxRadius / radius;
        // Scaling uses the view's pivot, which by default is its centre, so the circle grows
        // outward from the target's centre.
        mInkView.animate().scaleX(scale).scaleY(scale).setDuration(mAnimDuration)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.reveal();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // isReveal is flipped only after finish(), so a second anim() call made
                        // during the animation runs revel() again.
                        listener.finish();
                        isReveal = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                }).start();
    }

    /**
     * 隐藏波纹动画
     * 
     * @param radius
     * @param listener
     */
    private void hide(int radius, final OnInkAnimListener listener) {
        double maxRadius = Math.sqrt(getWidth() * getWidth() + getHeight() * getHeight());
        double scale = 1.0;
        // Animates back to scale 1, the size the ink view was given in revel(), with an
        // accelerating curve instead of the decelerating one used to reveal.
        mInkView.animate().scaleX((float) scale).scaleY((float) scale).setDuration(mAnimDuration)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.hide();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hiding the ink view after the shrink leaves it at the target's size and
                        // position, ready for the next revel() to relayout it.
                        mInkView.setVisibility(View.INVISIBLE);
                        listener.finish();
                        isReveal = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                }).start();
    }

    /**
     * revel() and hide() call reveal() or hide() when their animation starts and finish() when it
     * ends, with no null check on the listener.
     */
    public interface OnInkAnimListener {

        void start();

        void reveal();

        void hide();

        void finish();
    }
}
