/*
 * Base activity for the app's screens. onCreate registers the activity with AppManager and
 * onDestroy removes it, so the two must stay paired in every subclass through the super calls. It
 * also wires a shared title bar through setupToolbar, holds at most one loading dialog through
 * showLoadingDialog and dismissLoadingDialog, and hands out a new AsyncHttpClient bound to this
 * activity on each getHttpClient call. finishActivity closes the dialog before finishing, so back
 * actions do not leave a dialog on a closing window.
 */
package com.dorrorix.pieceful_android.lib.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dorrorix.pieceful_android.lib.AppManager;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 所有页面的基类：公共标题栏、加载对话框、网络请求客户端，并登记到 AppManager
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Title-bar views filled only by setupToolbar; they stay null in screens that never call it.
     */
    protected Toolbar toolbar;
    protected ImageView navigationLeft;
    protected Button navigationLeftButton;
    protected TextView navigationMiddle;
    protected ImageView navigationMiddleImage;
    protected Button navigationRightButton;
    protected TextView navigationRightTextView;
    protected ImageView navigationRight0;

    /**
     * The loading dialog currently shown, if any; onDestroy sets it back to null.
     */
    protected Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    /**
     * Returns a new client on every call. Each request therefore gets its own AsyncHttpClient tied
     * to this activity, and no client is cached here.
     */
    public AsyncHttpClient getHttpClient() {
        return new AsyncHttpClient(this);
    }

    /**
     * Must run after setContentView, with a layout that contains all these ids. The two left views
     * get click listeners immediately, so a layout missing navigation_left or
     * navigation_left_button throws a NullPointerException here.
     */
    protected void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        navigationLeft = (ImageView) findViewById(R.id.navigation_left);
        // Both left controls (image and button) close the screen through finishActivity, which
        // also closes any loading dialog.
        navigationLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        navigationLeftButton = (Button) findViewById(R.id.navigation_left_button);
        navigationLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        navigationMiddle = (TextView) findViewById(R.id.navigation_middle);
        navigationMiddleImage = (ImageView) findViewById(R.id.navigation_middle_image);
        navigationRightButton = (Button) findViewById(R.id.navigation_right_button);
        navigationRightTextView = (TextView) findViewById(R.id.navigation_right_textview);
        navigationRight0 = (ImageView) findViewById(R.id.navigation_right0);
    }

    /**
     * Does nothing while the activity is finishing, or while a dialog from an earlier call is
     * still showing. This keeps repeated calls from stacking dialogs. Any failure to build or show
     * the dialog is caught and printed, not thrown.
     */
    public synchronized void showLoadingDialog() {
        if (!isFinishing()) {
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    return;
                }
                mLoadingDialog = new Dialog(this, R.style.dialog_theme);
                mLoadingDialog.setContentView(R.layout.dialog_loading);
                WindowManager.LayoutParams attr = mLoadingDialog.getWindow().getAttributes();
                attr.gravity = Gravity.CENTER;
                // Touches outside the dialog do not close it, so it stays until
                // dismissLoadingDialog, finishActivity or onDestroy.
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Safe to call when no dialog exists or it is already hidden; errors from dismiss are printed
     * and swallowed.
     */
    public synchronized void dismissLoadingDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭当前页面
     */
    public void finishActivity() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the dialog so it does not outlive the activity window it was created
        // on.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        AppManager.getInstance().removeActivity(this);
    }
}
