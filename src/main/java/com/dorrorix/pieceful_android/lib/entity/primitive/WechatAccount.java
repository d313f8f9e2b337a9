/*
 * Serializable holder of a single account id string that this class only exposes for reading,
 * because no setter is declared here.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class WechatAccount extends BasePrimitive implements Serializable {

    private String wechatId;

    public String getWechatId() {
        return wechatId;
    }
}
