/*
 * Holds shared constants, here the WeChat application identifier.
 */
package com.alletix.pieceful_android.guide.common;

/**
 * 公用常量
 *
 */

public class Constants {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";


}
