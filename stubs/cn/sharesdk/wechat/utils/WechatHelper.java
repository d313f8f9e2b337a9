// Stand-in for ShareSDK's WechatHelper: the WeChat share parameters.
package cn.sharesdk.wechat.utils;

import cn.sharesdk.framework.Platform;

public class WechatHelper {
    public static class ShareParams extends Platform.ShareParams {
    }
}
