package com.dorrorix.pieceful_android.lib.common.tools;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画（以视图中心为轴）
 * reverse 为 true 时翻转中逐渐远离（前半段），false 时逐渐拉近（后半段）
 */
public class Rotate3DAnimation extends Animation {

    private static final float DEPTH_Z = 300.0f;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final boolean mReverse;
    private float mCenterX;
    private float mCenterY;
    private Camera mCamera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2.0f;
        mCenterY = height / 2.0f;
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();

        mCamera.save();
        if (mReverse) {
            mCamera.translate(0.0f, 0.0f, DEPTH_Z * interpolatedTime);
        } else {
            mCamera.translate(0.0f, 0.0f, DEPTH_Z * (1.0f - interpolatedTime));
        }
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();

        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
