package com.dorrorix.pieceful_android.lib.common.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorrorix.pieceful_android.lib.ui.common.WarnDiloag;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

/**
 * 下载相关的提示框
 */
public class DownloadTools {

    /**
     * 行程首次下载失败的提示；不是页面（如后台服务）时用 Toast
     */
    public static void showDownloadFailtureDialog(Context context) {
        String msg = "行程下载失败，请检查网络后重试";
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            final WarnDiloag dialog = new WarnDiloag(context);
            dialog.show();
            dialog.setTitle("下载失败");
            dialog.setMessage(msg);
            dialog.setEnsureButton("确定");
            dialog.setCancelButton("取消");
            dialog.setEnsureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            try {
                ToastUtil.show(context, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提示框，点击确定后执行 listener
     */
    public static void showWarning(Context context, String msg, final View.OnClickListener listener) {
        final WarnDiloag dialog = new WarnDiloag(context);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setEnsureButton("确定");
        dialog.setCancelButton("取消");
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
