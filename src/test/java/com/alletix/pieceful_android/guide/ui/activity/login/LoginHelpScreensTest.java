/*
 * Covers two helper screens against LocalServer. The binding screen, started with a WeChat id and
 * token in its intent, is given an e-mail that has no account and must forward the e-mail, id and
 * token to SignupActivity under its extra keys. The forgotten-password screen requests an SMS code
 * for a number, submits the code LocalServer recorded, and must sign in the existing user for that
 * number and finish.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.ui.activity.login.ForgotPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat e-mail binding screen for a new e-mail, and the forgotten-password screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpScreensTest {

    static {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
    }

    /**
     * The extra keys are written as string literals here, so renaming them in the screen would
     * leave it without the WeChat identity rather than fail to compile.
     */
    private static WechatBindEmailActivity bindScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatBindEmailActivity.class)
                .putExtra("wechatId", "wx-new").putExtra("wechatToken", "token");
        return Robolectric.buildActivity(WechatBindEmailActivity.class, intent).setup().get();
    }

    @Test
    public void unknownEmailGoesToSignupWithTheWechatIdentity() throws Exception {
        final WechatBindEmailActivity activity = bindScreen();
        ((EditText) activity.findViewById(R.id.et_bind_email)).setText("someone.new@example.com");
        activity.findViewById(R.id.btn_bind_email).performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call
        // that follows still returns it.
        LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("someone.new@example.com", next.getStringExtra(SignupActivity.INTENT_PARA_EMAIL));
        assertEquals("wx-new", next.getStringExtra(SignupActivity.INTENT_PARA_WECHATID));
        assertEquals("token", next.getStringExtra(SignupActivity.INTENT_PARA_WECHATTOKEN));
    }

    @Test
    public void forgotPasswordSignsInWithAnSmsCode() throws Exception {
        final ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_forgot_mobile)).setText("13800138000");
        activity.findViewById(R.id.btn_forgot_get_code).performClick();
        // Read after the request tap, so it is the code issued for that request.
        String code = LocalServer.smsCode("13800138000");
        ((EditText) activity.findViewById(R.id.et_forgot_code)).setText(code);
        activity.findViewById(R.id.btn_forgot_login).performClick();
        LocalServer.await(() -> AccountManager.getInstance(activity).isLogin());
        // The number belongs to an existing account, so the sign-in resolves to that user id
        // instead of creating a new one.
        assertEquals("u-traveller", AccountManager.getInstance(activity).getUserId());
        assertTrue(activity.isFinishing());
    }
}
