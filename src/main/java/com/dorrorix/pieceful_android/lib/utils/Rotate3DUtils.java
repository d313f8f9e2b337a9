/*
 * Switches between two fragments inside a FrameLayout using a two-stage Rotate3DAnimation. The
 * container turns for 100 ms, the fragment swap is committed when that stage ends, and a second
 * 100 ms stage turns it back to rest. next and goBack differ only in their angle pairs, which are
 * mirrored so the two turn in opposite directions. The listener hears onStart, onHalf and onFinish
 * in that order, and each call is skipped when the listener is null. The transaction begins at
 * once but is committed only between the stages.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.dorrorix.pieceful_android.lib.common.tools.Rotate3DAnimation;

/**
 * 切换Fragment时的3D翻转动画
 */
public class Rotate3DUtils {

    private final int duration = 200;
    /**
     * Stores the listener from the latest next or goBack call. The anonymous callbacks capture the
     * method parameter of the same name, which holds the same value.
     */
    private OnAnimListener animListener;
    public void next(FragmentActivity aty, final FrameLayout frameLayout, final Fragment currentFragment, final Fragment nextFragment, OnAnimListener animListener){
        this.animListener = animListener;
        FragmentManager fm = aty.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        Rotate3DAnimation animation = new Rotate3DAnimation(0, 90, true);
        // Each stage lasts 100 ms, so a complete switch takes about 200 ms.
        animation.setDuration(100);
        animation.setFillAfter(true);//保持旋转后效果
        animation.setInterpolator(new LinearInterpolator());//匀速
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animListener!=null) {
                    animListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Committing here rather than at the start keeps the old fragment on screen
                // through the first stage. Hide and show share one commit, so both change
                // together.
                ft.hide(currentFragment).show(nextFragment).commit();
                // The second stage starts at -90, the mirror of where the first stage ended, and
                // returns to 0, where the first stage began.
                Rotate3DAnimation secondAnimation =new Rotate3DAnimation(-90, 0, false);
                secondAnimation.setDuration(100);
                secondAnimation.setFillAfter(true);
                secondAnimation.setInterpolator(new LinearInterpolator());
                secondAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (animListener != null) {
                            // onHalf fires as the second stage starts, after the swap has been
                            // committed.
                            animListener.onHalf();
                        }
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (animListener!=null) {
                            animListener.onFinish();
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                frameLayout.startAnimation(secondAnimation);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // Only the first stage starts here; the second is chained from its end callback. The
        // method therefore returns long before the switch finishes.
        frameLayout.startAnimation(animation);
    }

    /**
     * Mirrors next, with angle pairs (0, -90) and then (90, 0). Everything else is identical,
     * including which fragment is hidden and which is shown.
     */
    public void goBack(FragmentActivity aty, final FrameLayout frameLayout, final Fragment currentFragment, final Fragment nextFragment, OnAnimListener animListener){
        this.animListener = animListener;
        FragmentManager fm = aty.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        Rotate3DAnimation animation = new Rotate3DAnimation(0, -90, true);
        animation.setDuration(100);
        animation.setFillAfter(true);//保持旋转后效果
        animation.setInterpolator(new LinearInterpolator());//匀速
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animListener!=null) {
                    animListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // As in next, currentFragment is hidden and nextFragment is shown, so callers pass
                // the fragment to return to as nextFragment.
                ft.hide(currentFragment).show(nextFragment).commit();
                Rotate3DAnimation secondAnimation =new Rotate3DAnimation(90, 0, false);
                secondAnimation.setDuration(100);
                secondAnimation.setFillAfter(true);
                secondAnimation.setInterpolator(new LinearInterpolator());
                secondAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (animListener != null) {
                            animListener.onHalf();
                        }
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (animListener!=null) {
                            animListener.onFinish();
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                frameLayout.startAnimation(secondAnimation);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        frameLayout.startAnimation(animation);
    }

    /**
     * onStart fires when the first stage begins, onHalf when the second begins (after the commit),
     * and onFinish when the container is back at rest.
     */
    public interface OnAnimListener{
        void onStart();
        void onHalf();
        void onFinish();
    }

}
