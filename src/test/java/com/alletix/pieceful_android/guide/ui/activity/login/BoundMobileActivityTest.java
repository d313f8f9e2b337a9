/*
 * Drives the mobile sign-in screen through its views: typing a number, asking for a code, entering
 * the code LocalServer recorded for that number and submitting, then checking the stored account
 * and the next screen. A malformed number must instead raise a warning toast and leave the
 * countdown view hidden. setUp grants the SMS and phone-state permissions before building the
 * activity, so the screen is created with them in place, and click() idles the main looper after
 * each tap so posted work runs.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.dorrorix.pieceful_android.lib.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign in with a mobile number and the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class BoundMobileActivityTest {
    static {
        LocalServer.start();
    }

    private BoundMobileActivity screen;

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_SMS, android.Manifest.permission.RECEIVE_SMS,
                android.Manifest.permission.READ_PHONE_STATE);
        screen = Robolectric.buildActivity(BoundMobileActivity.class).setup().get();
    }

    @Test
    public void signsInWithTheSmsCode() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        type(R.id.et_enter_mobile, "13612345678");
        click(R.id.btn_get_verification_code);
        // Read after the request tap, so it is the code issued for that request and number.
        type(R.id.et_enter_verification_code, LocalServer.smsCode("13612345678"));
        click(R.id.btn_extraction_stroke);
        LocalServer.await(() -> AccountManager.getInstance(app).isLogin());
        assertEquals("13612345678", AccountManager.getInstance(app).getUserPhone());
        // A missing token shows up here as an empty string, so the check is against the empty
        // string rather than null.
        assertNotEquals("", AccountManager.getInstance(app).getToken());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TripListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusesAMalformedNumber() {
        // Has eleven digits like the accepted number, so the rejection tested here comes from the
        // digits themselves, not the length.
        type(R.id.et_enter_mobile, "12345678901");
        click(R.id.btn_get_verification_code);
        assertEquals(screen.getString(R.string.mobile_error_warn), ShadowToast.getTextOfLatestToast());
        // assertNotEquals rather than a check for GONE, so either INVISIBLE or GONE passes; what
        // matters is that the countdown did not start.
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.tv_wait_time).getVisibility());
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
