/*
 * Writes and reads two boolean download settings in shared preferences. initSystemSetting sets
 * both to true; until it has run, the trip-download check defaults to true and the Wi-Fi-only
 * check defaults to false.
 */
package com.dorrorix.pieceful_android.lib.common.sync;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;

/**
 * 初始化app的交互数据
 */
public class AppDataInitializationTools
{
    
    /**
     * 初始化系统设置信息
     */
    public static void initSystemSetting(Context context)
    {
        // Overwrites any stored values on every call.
        SharedPreferencesUtils.setParam(context, "automatic_downloads_stroke", true);
        SharedPreferencesUtils.setParam(context, "wifi_only_install_the_update", true);
    }

    /**
     * 是否自动下载线路
     */
    public static boolean isAutoDownloadTrips(Context context)
    {
        return (boolean) SharedPreferencesUtils.getParam(context, "automatic_downloads_stroke", true);
    }

    /**
     * 是否只在WIFI下载更新库
     */
    public static boolean isWifiOnlyInstallTheUpdate(Context context)
    {
        return (boolean) SharedPreferencesUtils.getParam(context, "wifi_only_install_the_update", false);
    }

}
