/*
 * Application helpers: a null-or-empty list check, the installed version name and code read from
 * the PackageManager, and an update check. verifyAppVersion asks AppVersionApi for the server's
 * version, compares its code with the installed one and, when the server's is higher, shows a
 * WarnDiloag whose confirm button opens the download URL in an outside viewer.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dorrorix.pieceful_android.lib.entity.model.AppVersionModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.AppVersionApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.ui.common.WarnDiloag;

import java.util.List;

public class AppUtils {

    /**
     * True for both null and empty, so callers need only this one check.
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns null instead of throwing when package information cannot be read; the two getters
     * below turn that into "" and 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A 0 here makes any positive server version code count as newer in verifyAppVersion.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 检查新版本（AppVersionApi）：服务器版本号大于本机时提示升级，确定后打开下载地址
     */
    public static void verifyAppVersion(final Context context) {
        // Returns without a request when no network is connected, so the handler is never called
        // in that case.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        AppVersionApi.getInstance().getAppVersion(new AsyncHttpClient(context), new BaseApi.ApiHandle() {
            @Override
            public void success(int code, Object obj) {
                AppVersionModel version = (AppVersionModel) obj;
                // Compares integer version codes, not names. For example, server code 12 against
                // installed code 11 prompts, but 11 against 11 does not. A null model stops here.
                if (version == null || version.getVersionCode() <= getVersionCode(context)) {
                    return;
                }
                // The response can arrive after the screen has started closing, and a dialog is
                // not shown on a finishing Activity.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                final String url = version.getUrl();
                final WarnDiloag dialog = new WarnDiloag(context);
                dialog.show();
                dialog.setTitle("发现新版本 " + version.getVersionName());
                dialog.setMessage(version.getDescription());
                dialog.setEnsureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // An empty or null URL just closes the dialog without opening anything.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // NEW_TASK is required when the context is not an Activity, for
                            // example the application context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A failure to start the viewer, such as no app handling the URL, is
                            // caught and printed.
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // Left empty because the check shows no loading indicator.
            @Override
            public void loadFinish() {
            }
        });
    }
}
