/*
 * Stores the signed-in user's profile fields and token as separate preference entries, reads them
 * back into an Account, and blanks them on sign-out. The object keeps no copy of this data: every
 * call goes through SharedPreferencesUtils with the context, so instances from getInstance all see
 * the same entries. Login state comes from the stored user id, which saveAccount sets and
 * clearAccount empties.
 */
package com.dorrorix.pieceful_android.lib;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Account;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

public class AccountManager {
    private Context context;

    /**
     * Builds a new manager on every call; this costs nothing extra because all state lives in the
     * preferences.
     */
    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    public AccountManager(Context context) {
        this.context = context;
    }

    /**
     * Preference keys. Writers and readers must use the same key and value type for each field, or
     * the casts in the getters fail.
     */
    private static final String ID = "id";
    private static final String TOKEN = "token";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String SEX = "sex";
    private static final String BIRTHDAY = "birthday";
    private static final String HOMECOVER = "homeCover";
    private static final String AVATAR = "avatar";
    private static final String STATUS = "status";
    private static final String SIGNATURE = "signature";
    private static final String PHONE = "phone";

    /**
     * All steps share one try block, so an exception midway, such as a null account, stops the
     * later writes. The keys written before it stay saved, and the failure is only logged.
     */
    public void saveAccount(AccountModel accountModel) {
        try {
            Account account = accountModel.getAccount();
            SharedPreferencesUtils.setParam(context, EMAIL, account.getEmail());
            SharedPreferencesUtils.setParam(context, NAME, account.getName());
            SharedPreferencesUtils.setParam(context, SIGNATURE, account.getSignature());
            SharedPreferencesUtils.setParam(context, BIRTHDAY, account.getBirthday());
            SharedPreferencesUtils.setParam(context, AVATAR, account.getAvatar());
            SharedPreferencesUtils.setParam(context, HOMECOVER, account.getHomeCover());
            SharedPreferencesUtils.setParam(context, SEX, account.getSex());
            SharedPreferencesUtils.setParam(context, STATUS, account.getStatus());
            SharedPreferencesUtils.setParam(context, ID, account.getId());
            // The token comes from the model, not the Account, so getAccount never returns it;
            // read it with getToken.
            SharedPreferencesUtils.setParam(context, TOKEN, accountModel.getToken());
            SharedPreferencesUtils.setParam(context, PHONE, account.getPhone());


            // Identify the user to the Zhuge analytics SDK
            JSONObject personObject = new JSONObject();
            personObject.put("用户名", account.getName());
            personObject.put("手机", account.getPhone());
            // The analytics identity is keyed by the user id, with name and phone as properties,
            // and is sent only if every preference write succeeded.
            ZhugeSDK.getInstance().identify(context, account.getId(), personObject);
            LogUtils.i("Account保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("Account保存失败");
        }
    }

    /**
     * Overwrites each key rather than removing it, so readers get empty values and isLogin turns
     * false because the id is empty.
     */
    public void clearAccount() {
        try {
            SharedPreferencesUtils.setParam(context, EMAIL, "");
            SharedPreferencesUtils.setParam(context, NAME, "");
            SharedPreferencesUtils.setParam(context, SIGNATURE,"");
            SharedPreferencesUtils.setParam(context, BIRTHDAY, "");
            SharedPreferencesUtils.setParam(context, AVATAR, "");
            SharedPreferencesUtils.setParam(context, HOMECOVER, "");
            // Sex is stored as a boolean, so it is reset to false; a string here would break the
            // Boolean cast in getAccount.
            SharedPreferencesUtils.setParam(context, SEX, false);
            SharedPreferencesUtils.setParam(context, STATUS, "");
            SharedPreferencesUtils.setParam(context, ID, "");
            SharedPreferencesUtils.setParam(context, TOKEN, "");
            SharedPreferencesUtils.setParam(context, PHONE, "");
            LogUtils.i("账户已清空");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("账户清空失败");
        }
    }

    /**
     * Missing keys fall back to empty strings, or false for sex. Each cast assumes the key holds
     * the type saveAccount wrote, and a ClassCastException is not caught here.
     */
    public Account getAccount() {
        Account account = new Account();
        account.setEmail((String) SharedPreferencesUtils.getParam(context, EMAIL, ""));
        account.setName((String) SharedPreferencesUtils.getParam(context, NAME, ""));
        account.setSignature((String) SharedPreferencesUtils.getParam(context, SIGNATURE, ""));
        account.setBirthday((String) SharedPreferencesUtils.getParam(context, BIRTHDAY, ""));
        account.setAvatar((String) SharedPreferencesUtils.getParam(context, AVATAR, ""));
        account.setHomeCover((String) SharedPreferencesUtils.getParam(context, HOMECOVER, ""));
        account.setSex((Boolean) SharedPreferencesUtils.getParam(context, SEX, false));
        account.setStatus((String) SharedPreferencesUtils.getParam(context, STATUS, ""));
        account.setId((String) SharedPreferencesUtils.getParam(context, ID, ""));
        account.setPhone((String) SharedPreferencesUtils.getParam(context,PHONE,""));

        return account;
    }

    public String getToken() {
        return (String) SharedPreferencesUtils.getParam(context, TOKEN, "");
    }

    public String getUserId() {
        return (String) SharedPreferencesUtils.getParam(context, ID, "");
    }

    public String getUserPhone(){
        return (String) SharedPreferencesUtils.getParam(context,PHONE,"");
    }

    /**
     * True only when a non-empty user id is stored; TextUtils.isEmpty also treats null as empty.
     */
    public boolean isLogin(){
        return !TextUtils.isEmpty(getUserId());
    }

}
