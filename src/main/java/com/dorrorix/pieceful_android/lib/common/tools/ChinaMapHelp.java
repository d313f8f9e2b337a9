package com.dorrorix.pieceful_android.lib.common.tools;

/**
 * 判断坐标是否在中国境内（大陆及港澳，不含台湾）：用若干经纬度矩形近似国界
 */
public class ChinaMapHelp {

    // {西经度, 南纬度, 东经度, 北纬度}
    private static final double[][] INCLUDE = {
            {73.5, 27.0, 96.0, 49.2},     // 新疆、西藏、青海
            {96.0, 21.5, 123.0, 42.5},    // 中部、东部及南部沿海
            {97.0, 37.0, 111.0, 42.8},    // 内蒙古西部
            {111.0, 40.0, 119.5, 45.0},   // 内蒙古中部
            {119.5, 40.0, 135.1, 53.6},   // 东北
            {106.0, 20.2, 117.5, 21.5},   // 雷州半岛、广东南部沿海
            {108.6, 18.1, 111.2, 20.2},   // 海南
    };

    private static final double[][] EXCLUDE = {
            {119.3, 21.8, 122.5, 25.5},   // 台湾
            {124.3, 37.5, 130.7, 42.0},   // 朝鲜半岛
            {130.7, 42.0, 135.1, 45.0},   // 俄罗斯滨海
            {73.5, 42.5, 80.0, 49.2},     // 哈萨克斯坦
            {73.5, 40.3, 78.0, 42.5},     // 吉尔吉斯斯坦
            {73.5, 27.0, 78.5, 35.5},     // 克什米尔以南
            {80.0, 27.0, 88.2, 29.5},     // 尼泊尔
            {88.2, 27.0, 92.0, 28.0},     // 不丹
            {96.0, 21.5, 98.5, 24.5},     // 缅甸
            {102.2, 21.5, 106.5, 22.7},   // 越南北部
    };

    public static boolean isInsideChina(double latitude, double longitude) {
        for (double[] rect : INCLUDE) {
            if (inRect(rect, latitude, longitude)) {
                for (double[] ex : EXCLUDE) {
                    if (inRect(ex, latitude, longitude)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static boolean inRect(double[] rect, double latitude, double longitude) {
        return longitude >= rect[0] && latitude >= rect[1] && longitude <= rect[2] && latitude <= rect[3];
    }
}
