/*
 * Logging front whose methods all have empty bodies, so every message passed in is discarded.
 */
package com.dorrorix.pieceful_android.lib.utils;

/**
 * 日志记录工具
 */
public class LogUtils {

    public static final boolean LOG = false;

    public static void i(String i) {
    }

    public static void d(String s) {
    }

    public static void e(String e) {
    }
}
