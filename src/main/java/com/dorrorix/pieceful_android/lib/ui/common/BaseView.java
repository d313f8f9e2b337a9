/*
 * Loading-dialog and HTTP-client helper for dialog-style views that are not Activities, so every
 * method takes the Context to use. showLoadingDialog and dismissLoadingDialog share the single
 * mLoadingDialog field and are synchronized on this object.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

/**
 * 弹框类视图的基类（本身不是 View）：加载对话框与网络请求客户端
 */
public class BaseView {

    private Dialog mLoadingDialog;

    /**
     * Returns a new client bound to the given context on every call.
     */
    public AsyncHttpClient getHttpClient(Context context) {
        return new AsyncHttpClient(context);
    }

    /**
     * Skipped when the context is an Activity that is finishing. Each other call builds a new
     * dialog and keeps only the latest one in mLoadingDialog, which is the one
     * dismissLoadingDialog closes. Failures are printed, not thrown.
     */
    public synchronized void showLoadingDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            mLoadingDialog = new Dialog(context, R.style.dialog_theme);
            mLoadingDialog.setContentView(R.layout.dialog_loading);
            WindowManager.LayoutParams attr = mLoadingDialog.getWindow().getAttributes();
            attr.gravity = Gravity.CENTER;
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if no dialog was created or it is already hidden; exceptions from dismiss are
     * printed and swallowed.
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
}
