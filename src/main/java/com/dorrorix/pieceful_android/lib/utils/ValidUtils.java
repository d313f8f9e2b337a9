/*
 * Checks email and mobile-number input against two precompiled patterns after trimming, so spaces
 * around the input never fail a check and null always fails.
 */
package com.dorrorix.pieceful_android.lib.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class ValidUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * A 1, then a digit 3–9, then nine digits: "13812345678" matches, "12812345678" fails on its
     * second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 中国大陆手机号（11 位）
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
