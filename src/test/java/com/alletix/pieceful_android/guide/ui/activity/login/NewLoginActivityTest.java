/*
 * Tests the login entry screen: its mobile button opens BoundMobileActivity and a CLOSE_ACTIVITY
 * broadcast finishes it, and its scan button leads through the QR CaptureActivity, where a share
 * code typed into the scanner's first text field is fetched and stored before the entry forwards
 * to the trip list. The scanner is driven by searching its view tree with first(), and its result
 * is fed back to the entry through receiveResult with the intent the entry started it with.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The login entry, and a trip added by its share code through the scanner. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {
    static {
        LocalServer.start();
    }

    private NewLoginActivity screen;

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
        screen = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    @Test
    public void bindMobileOpensSignInAndCloseBroadcastEndsTheEntry() {
        screen.findViewById(R.id.btn_bound_phone_number).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BoundMobileActivity.class.getName(), next.getComponent().getClassName());
        screen.sendBroadcast(new Intent(NewLoginActivity.CLOSE_ACTIVITY));
        // The broadcast is delivered through the main looper, so the looper is idled before
        // checking that the screen finished.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scannedShareCodeStoresItsTrip() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The schema must exist before the trip fetched through the scanner is stored.
        DBManager.getInstance(app).checkUpdateDB();
        screen.findViewById(R.id.btn_scan_QR_code).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup();
        ((TextView) first(scanner.get().getWindow().getDecorView(), android.widget.EditText.class)).setText("KYOTO2");
        first(scanner.get().getWindow().getDecorView(), android.widget.Button.class).performClick();
        LocalServer.await(() -> scanner.get().isFinishing());
        assertEquals("t-kyoto", DBGetHelper.getTripByShareCode(app, "KYOTO2").getId());
        // receiveResult matches the result to its request by the intent, so scan.intent must be
        // the one recorded when the scanner was started.
        shadowOf(screen).receiveResult(scan.intent, shadowOf(scanner.get()).getResultCode(), null);
        assertEquals(TripListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first, pre-order search: returns the view itself if it is an instance of the type,
     * otherwise the first match among its children from left to right, or null when there is none.
     */
    private static android.view.View first(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once
        // and the cast is never reached.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = first(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
