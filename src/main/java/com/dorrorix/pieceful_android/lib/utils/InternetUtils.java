/*
 * Classifies the active connection as none, Wi-Fi or mobile and returns the matching constant.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetUtils {

    /**
     * Return codes of getNetworkState; they are private, so callers compare against the raw
     * numbers 0, 1 and 2.
     */
    private static final int NETWORN_NONE = 0;// 没有网络连接
    private static final int NETWORN_WIFI = 1;// wifi连接
    private static final int NETWORN_MOBILE = 2;// 手机网络

    /**
     * 当前网络类型：0 无网络，1 wifi，2 手机网络
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORN_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORN_NONE;
        }
        // Ethernet is reported as Wi-Fi, so code 2 covers every other connected type.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORN_WIFI;
        }
        return NETWORN_MOBILE;
    }
}
