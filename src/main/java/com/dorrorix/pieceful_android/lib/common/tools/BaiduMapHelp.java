/*
 * Decides whether Baidu Map is used. A private helper checks a country id against a fixed list of
 * four ids, ignoring case. Both public checks return true no matter what arguments they get.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.entity.model.TripModel;

public class BaiduMapHelp {

    //百度地图支持的国家ID
    private static String[] countryIds = {
            "E3glkGKw",
            "6Gmx7o8a",
            "olgewW81",
            "pEgyRoNA",
    };

    /**
     * 判断 countryId 是否在百度地图支持范围内。
     */
    private static boolean isInsideBaiduMap(String countryId) {
        // A null countryId throws NullPointerException as soon as the list is non-empty.
        boolean isInside = false;
        for (String baiduCountryId : countryIds) {
            if (countryId.equalsIgnoreCase(baiduCountryId)) {
                isInside = true;
                break;
            }
        }
        return isInside;
    }

    /**
     * 判断 Trip 是否使用百度地图，目前所有行程都使用百度地图。
     */
    public static boolean isTripInsideBaiduMap(TripModel trip){
        // The trip is not read, so every trip, null included, is treated as using Baidu Map.
        return true;
    }

    /**
     * Neither context nor tripId is read, so this returns true for any input.
     */
    public static boolean isBaiduMap(Context context, String tripId){
        return true;
    }
}
