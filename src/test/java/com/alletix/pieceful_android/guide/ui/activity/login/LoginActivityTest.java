/*
 * Exercises the e-mail and WeChat sign-in paths against LocalServer: a fresh e-mail signs up, the
 * account is cleared, and the same credentials then sign in to the same user id; a wrong password
 * leaves the screen open with an empty token; WeChat without the app installed only shows a toast;
 * and a WeChat code whose account has no e-mail is routed to the binding screen and bound to an
 * existing account. The screens finish on success, so isFinishing() marks the end of each
 * asynchronous flow.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.tools.WechatInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with e-mail or WeChat, and sign-up with e-mail. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
    }

    @Test
    public void signupThenLoginStoresTheAccount() throws Exception {
        // nanoTime makes the address differ on each run, so signup does not collide with an
        // account created by an earlier run against LocalServer.
        String email = "new" + System.nanoTime() + "@example.com";
        final SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((TextView) signup.findViewById(R.id.email)).setText(email);
        ((TextView) signup.findViewById(R.id.password)).setText("secret1");
        ((TextView) signup.findViewById(R.id.retryPassword)).setText("secret1");
        signup.findViewById(R.id.signup).performClick();
        LocalServer.await(() -> signup.isFinishing());
        assertEquals(TripListActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        AccountManager accounts = AccountManager.getInstance(RuntimeEnvironment.getApplication());
        String id = accounts.getUserId();
        // Clearing the account between signup and login means the user id and e-mail checked
        // afterwards can only have come from the login response.
        accounts.clearAccount();

        final LoginActivity login = login(email, "secret1");
        LocalServer.await(() -> login.isFinishing());
        assertEquals(TripListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(id, accounts.getUserId());
        assertEquals(email, accounts.getAccount().getEmail());
        // The issued token is expected to be exactly 40 characters; the empty token left by
        // clearAccount would fail here.
        assertEquals(40, accounts.getToken().length());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        final LoginActivity login = login("traveller@example.com", "wrong-pass");
        // Awaits the refusal toast, which appears only after the asynchronous login request has
        // answered.
        LocalServer.await(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, login.isFinishing());
        assertEquals("", AccountManager.getInstance(login).getToken());
    }

    @Test
    public void wechatLoginReportsNotInstalled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechat_login).performClick();
        // No WeChat app is installed under Robolectric, so the tap must stop at the install
        // warning and start no other screen.
        assertEquals(login.getString(R.string.wechat_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wechatAccountWithoutEmailBindsToExistingAccount() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-" + System.nanoTime();
        // The response is placed in WechatInfo before LoginActivity is built, so the screen finds
        // a pending authorization code when it starts and begins the WeChat exchange without any
        // tap.
        WechatInfo.Instance().setResp(resp);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WechatBindEmailActivity.class.getName(), next.getComponent().getClassName());

        final WechatBindEmailActivity bind = Robolectric.buildActivity(WechatBindEmailActivity.class, next).setup().get();
        ((TextView) bind.findViewById(R.id.et_bind_email)).setText("editor@example.com");
        bind.findViewById(R.id.btn_bind_email).performClick();
        // The password field turns visible once the e-mail is recognised as an existing account;
        // the same button is then tapped again to submit the password.
        LocalServer.await(() -> bind.findViewById(R.id.et_bind_password).getVisibility() == android.view.View.VISIBLE);
        ((TextView) bind.findViewById(R.id.et_bind_password)).setText("editor123");
        bind.findViewById(R.id.btn_bind_email).performClick();
        LocalServer.await(() -> bind.isFinishing());
        // The bound user id is that of the existing account behind the e-mail, not a newly created
        // one.
        assertEquals("u-editor", AccountManager.getInstance(bind).getUserId());
    }

    /**
     * Builds a fresh LoginActivity, fills both fields and taps login; the answer arrives
     * asynchronously, so callers await on the returned activity.
     */
    private static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }
}
