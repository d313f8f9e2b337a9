/*
 * Test helper that signs a phone in against the local server: it requests an SMS code, reads that
 * code from the server's output through LocalServer, logs in with it and stores the returned
 * account.
 */
package com.alletix.pieceful_android.guide;

import android.content.Context;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.VerificationCodeApi;

/** Signs a phone in as the app's phone sign-in does: SMS code, auth/phone/, then the account is stored. */
public final class SignIn {
    private SignIn() {
    }

    public static void phone(Context context, String phone) throws Exception {
        // Drops a code left over for this phone, so smsCode waits for the one this request makes
        // the server print.
        System.clearProperty("pieceful.test.server.sms." + phone);
        // The answer to this request is not awaited; the code is taken from the server's printed
        // log instead.
        VerificationCodeApi.getInstance().getVerificationCode(new AsyncHttpClient(context), null, phone);
        String code = LocalServer.smsCode(phone);
        // call runs the main looper until loginByMobile's success hands back its object; if no
        // code arrived within half a minute, smsCode gives null and that is passed on as the code.
        AccountManager.getInstance(context).saveAccount((AccountModel) LocalServer.call(h ->
                VerificationCodeApi.getInstance().loginByMobile(new AsyncHttpClient(context), h, phone, code)));
    }
}
