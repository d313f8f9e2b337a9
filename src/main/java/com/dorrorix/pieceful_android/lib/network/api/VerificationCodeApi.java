/*
 * Sends the two requests of phone sign-in. The first posts a phone number so the server can text a
 * verification code to it. The second posts the number together with the code the user received,
 * parses the reply into an AccountModel and hands it to the caller.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;

public class VerificationCodeApi extends BaseApi {

    /**
     * Private so instances come only from getInstance, which creates one lazily and then keeps
     * returning it.
     */
    private VerificationCodeApi() {}

    private static VerificationCodeApi instance = null;
    public static VerificationCodeApi getInstance(){
        if(instance == null){
            instance = new VerificationCodeApi();
        }
        return instance;
    }

    /**
     * 获取验证码信息
     * @param client
     * @param handle
     * @param phoneNumber 手机号码
     */
    public void getVerificationCode(AsyncHttpClient client, final ApiHandle handle, String phoneNumber){
        RequestParams params = new RequestParams();
        params.put("phone",phoneNumber);

        // The signature field is sent as a fixed text with every code request.
        params.put("signature", "您的示例验证码");

        client.postRequest("auth/send-sms-code/",params,new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {

            }



            @Override
            public void finish() {

            }
        });
    }


    /**
     *  根据验证码登录
     * @param client
     * @param handle
     * @param phoneNumber 手机号码
     * @param smsCode 短信验证码
     */

    public void loginByMobile(AsyncHttpClient client, final ApiHandle handle, String phoneNumber,String smsCode ){
        RequestParams params = new RequestParams();
        params.put("phone",phoneNumber);
        params.put("smsCode",smsCode);

        // The phone and smsCode pair is the whole login form; no session or token is added here.
        client.postRequest("auth/phone/",params,new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                // The reply is parsed into an AccountModel and passed on with the HTTP status.
                AccountModel accountModel = AccountModel.getData(responseObj,AccountModel.class);

                handle.success(statusCode,accountModel);


            }

            @Override
            public void finish() {

                handle.loadFinish();

            }
        });
    }


}
