/*
 * Tells whether an app is installed by asking the PackageManager for its package info. A
 * NameNotFoundException counts as not installed. The three map helpers each pass a fixed package
 * name to this check.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallHelp {

    /**
     * The uri argument is a package name. The only outcome caught is the name not being found; any
     * other exception passes to the caller.
     */
    public static boolean isAppInstalled(Context context, String uri){
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try{
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e){
            installed = false;
        }

        return installed;
    }

    public static boolean isInstallGoogleMap(Context context){
        String uri = "com.google.android.apps.maps";
        return isAppInstalled(context, uri);
    }

    public static boolean isInstallBaiduMap(Context context){
        String uri = "com.baidu.BaiduMap";
        return isAppInstalled(context, uri);
    }

    public static boolean isInstallGaodeMap(Context context){
        String uri = "com.autonavi.minimap";
        return isAppInstalled(context, uri);
    }
}
