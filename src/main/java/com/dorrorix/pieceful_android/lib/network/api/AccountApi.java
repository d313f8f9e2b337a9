/*
 * Wraps the account endpoints: email login, registration with or without WeChat credentials,
 * profile editing, WeChat login, email lookup and binding an email to a WeChat identity. Each
 * method builds form parameters and sends them through the caller's AsyncHttpClient. Its success
 * callback turns the body into a model with getData and hands it to the caller's ApiHandle. The
 * finish callback forwards to loadFinish. editProfile is the exception: it passes the raw response
 * string on instead of a model.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.entity.model.LookupEmailModel;
import com.dorrorix.pieceful_android.lib.entity.model.WechatAccountModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Account;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

public class AccountApi extends BaseApi {
    /**
     * The single shared instance, created on the first Instance() call; it holds no other state,
     * so each method works only from its arguments.
     */
    private static AccountApi _Instance = null;

    public static AccountApi Instance() {
        if (_Instance == null) {
            _Instance = new AccountApi();
        }
        return _Instance;
    }

    /**
     * Posts email and password as form fields to auth/login/. The anonymous handler overrides only
     * success and finish, so the caller's ApiHandle sees success on a good reply and loadFinish
     * from finish, and nothing else.
     */
    public void login(AsyncHttpClient httpClient, final ApiHandle handler, String email, String password) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);

        httpClient.postRequest("auth/login/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The caller receives the parsed AccountModel, not the body text; the same model
                // type comes back from register and bind.
                AccountModel accountModel = AccountModel.getData(responseObj, AccountModel.class);
                handler.success(statusCode, accountModel);
            }

            @Override
            public void finish() {
                // The caller's loading state is cleared from the client's finish callback, not
                // from success.
                handler.loadFinish();
            }
        });
    }

    /**
     * Plain registration posts email, password and regCode to auth/register/, the same endpoint
     * the WeChat overload uses.
     */
    public void signup(AsyncHttpClient httpClient, final ApiHandle handler, String email, String password, String regCode) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        params.put("regCode", regCode);

        httpClient.postRequest("auth/register/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                AccountModel accountModel = AccountModel.getData(responseObj, AccountModel.class);
                handler.success(statusCode, accountModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * This overload adds wechatId and wechatToken to the same auth/register/ post, so the new
     * account carries the WeChat identity in one request; the reply is parsed exactly as in the
     * plain overload.
     */
    public void signup(AsyncHttpClient httpClient, final ApiHandle handler, String email, String password, String regCode, String wechatId, String wechatToken) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        params.put("regCode", regCode);
        params.put("wechatId", wechatId);
        params.put("wechatToken", wechatToken);

        httpClient.postRequest("auth/register/", params, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, String responseObj) {
                AccountModel accountModel = AccountModel.getData(responseObj, AccountModel.class);
                handler.success(statusCode, accountModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * PUTs sex, avatar and name to user/{id}/edit-profile/, where the id comes from the given
     * account.
     */
    public void editProfile(AsyncHttpClient httpClient, final ApiHandle handler, Account account) {
        // The request rank is set on the caller's client before the put below goes out through
        // that same client.
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);

        String url = String.format("user/%s/edit-profile/", account.getId());
        RequestParams params = new RequestParams();

        // The boolean is sent as a string flag: getSex() true gives "sex"="1", false gives
        // "sex"="0".
        if (account.getSex() == true)
            params.put("sex", "1");
        else
            params.put("sex", "0");

        params.put("avatar", account.getAvatar());
        params.put("name", account.getName());

        httpClient.putRequest(url, params, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, String responseObj) {
                // The response string is passed on unparsed, so callers of editProfile must read
                // it themselves.
                handler.success(statusCode, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * Sends the code, state and app values to auth/wechat/ and parses the reply into
     * WechatAccountModel rather than AccountModel.
     */
    public void wechat_login(AsyncHttpClient httpClient, final ApiHandle handler, String code, String state, String app) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("state", state);
        params.put("app", app);

        httpClient.postRequest("auth/wechat/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                WechatAccountModel wechatAccountModel = WechatAccountModel.getData(responseObj, WechatAccountModel.class);
                handler.success(statusCode, wechatAccountModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * Issues a GET to auth/email-lookup/ with email and wechatId as request params; the reply
     * becomes a LookupEmailModel.
     */
    public void lookupEmail(AsyncHttpClient httpClient, final ApiHandle handler, String email, String wechatId) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("wechatId", wechatId);

        httpClient.getRequest("auth/email-lookup/", params, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, String responseObj) {
                LookupEmailModel lookupEmailModel = LookupEmailModel.getData(responseObj, LookupEmailModel.class);
                handler.success(statusCode, lookupEmailModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * Posts email and password together with the WeChat id and token to auth/bind/. The reply is
     * read as an AccountModel, the same type login returns.
     */
    public void bindEmail(AsyncHttpClient httpClient, final ApiHandle handler, String email, String password, String wechatId, String wechatToken) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        params.put("wechatId", wechatId);
        params.put("wechatToken", wechatToken);

        httpClient.postRequest("auth/bind/", params, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int statusCode, String responseObj) {
                AccountModel accountModel = AccountModel.getData(responseObj, AccountModel.class);
                handler.success(statusCode, accountModel);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
