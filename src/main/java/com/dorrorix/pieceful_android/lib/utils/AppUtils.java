package com.dorrorix.pieceful_android.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.ui.common.WarnDiloag;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.List;

public class AppUtils {

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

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

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 检查新版本（GET app-version/?app=tos_android）：服务器版本号大于本机时提示升级，确定后打开下载地址
     */
    public static void verifyAppVersion(final Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient(context);
        client.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_NoStar);
        RequestParams params = new RequestParams();
        params.put("app", "tos_android");
        client.getRequest("app-version/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String response) {
                JSONObject version;
                try {
                    version = new JSONObject(response);
                } catch (Exception e) {
                    return;
                }
                if (version.optInt("versionCode") <= getVersionCode(context)) {
                    return;
                }
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                final String url = version.optString("url");
                final WarnDiloag dialog = new WarnDiloag(context);
                dialog.show();
                dialog.setTitle("发现新版本 " + version.optString("versionName"));
                dialog.setMessage(version.optString("description"));
                dialog.setEnsureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void finish() {
            }
        });
    }
}
