package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到相册目录（Constants.savePicturePath），可在子线程调用
 */
public class SaveImageTools {

    private static SaveImageTools mInstance;

    public static synchronized SaveImageTools getInstance() {
        if (mInstance == null) {
            mInstance = new SaveImageTools();
        }
        return mInstance;
    }

    public void saveImage(final Context context, Bitmap bm) {
        File dir = new File(Constants.savePicturePath);
        if (!dir.exists() && !dir.mkdirs()) {
            saveErrorWarn(context);
            return;
        }
        final File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saveErrorWarn(context);
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 通知相册刷新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        showToast(context, "图片已保存至 " + file.getAbsolutePath());
    }

    public void saveErrorWarn(Context context) {
        showToast(context, "图片保存失败");
    }

    private void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, msg);
            }
        });
    }
}
