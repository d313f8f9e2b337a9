/*
 * Holds the latest WeChat SendAuth response in a lazily created, process-wide instance, so one
 * component can store it and another can read it later.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WechatInfo {
    private static WechatInfo _Instance = null;

    public static WechatInfo Instance() {
        if (_Instance == null) {
            _Instance = new WechatInfo();
        }
        return _Instance;
    }

    private SendAuth.Resp resp;

    public SendAuth.Resp getResp() {
        return resp;
    }

    public void setResp(SendAuth.Resp resp) {
        this.resp = resp;
    }
}
