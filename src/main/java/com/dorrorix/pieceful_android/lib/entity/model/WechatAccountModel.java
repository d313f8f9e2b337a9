/*
 * Carries five values side by side with no logic tying them together: an Account, a token, a
 * WechatAccount, a wechatOpenId and a wechatToken. Every field starts null, and each setter stores
 * whatever it is given without checks. The getters hand back exactly those references.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Account;
import com.dorrorix.pieceful_android.lib.entity.primitive.WechatAccount;

public class WechatAccountModel extends BaseModel {

    private Account account;

    /**
     * Separate from wechatToken: the two strings have their own getters and setters, and nothing
     * in this class relates one to the other.
     */
    private String token;

    private WechatAccount wechatAccount;

    /**
     * A plain string like the tokens, null until its setter runs.
     */
    private String wechatOpenId;

    private String wechatToken;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public WechatAccount getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(WechatAccount wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public String getWechatToken() {
        return wechatToken;
    }

    public void setWechatToken(String wechatToken) {
        this.wechatToken = wechatToken;
    }
}
