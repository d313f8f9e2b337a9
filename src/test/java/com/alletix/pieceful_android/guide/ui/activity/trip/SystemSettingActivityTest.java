/*
 * Drives the settings screen against a local server. Each test starts from a fresh database, with
 * a phone signed in and its trips fetched. It then checks what unbinding the phone, the preference
 * switches and the rebind flow leave behind. The shared unbind helper opens the screen, clicks
 * unbind and confirms the warning dialog. It idles the main looper after each click so that posted
 * work finishes before the assertions read the database, the account and the started activities.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.SignIn;
import com.alletix.pieceful_android.guide.ui.activity.login.BoundMobileActivity;
import com.alletix.pieceful_android.guide.ui.activity.login.NewLoginActivity;
import com.alletix.pieceful_android.guide.ui.fragment.settings.BindFragment;
import com.alletix.pieceful_android.guide.ui.fragment.settings.UnbindFragment;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.common.sync.AppDataInitializationTools;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Settings; unbinding the phone is a local sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {
    static {
        // A static initializer runs once, when the class loads and before any instance or setUp
        // exists, so every test in the class shares this one server start.
        LocalServer.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
        DBManager.getInstance(app).checkUpdateDB();
        SignIn.phone(app, "13800138000");
        // LocalServer.call hands back the answer, so the phone's trips are already stored when
        // each test begins.
        LocalServer.call(h -> TripApi.getInstance().getTrips(new AsyncHttpClient(app), h, true));
    }

    @Test
    public void unbindRemovesThePhonesTripsAndAccountAndOpensTheLoginEntry() {
        // This precondition gives the later empty check its meaning: two trips must be there
        // before the unbind.
        assertEquals(2, DBGetHelper.getTrips(app).size());
        SystemSettingActivity screen = unbind();
        assertTrue(DBGetHelper.getTrips(app).isEmpty());
        // Clearing the trips table is not enough; the sync record of a trip fetched in setUp must
        // be gone as well.
        assertTrue(SyncDaoHelper.getInstance(app).readSyncTrip("t-hz").isEmpty());
        assertFalse(AccountManager.getInstance(app).isLogin());
        // With nothing left to show, the screen starts the login screen and finishes itself.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unbindKeepsShareCodeTripsAndShowsTheBindButton() throws Exception {
        // Adds a trip stored through its share code beside the phone's two; this trip is the one
        // unbinding must keep.
        StoredTrip.share(app, "TPE2DAY", true);
        SystemSettingActivity screen = unbind();
        assertEquals("t-tpe", DBGetHelper.getTrips(app).get(0).getId());
        assertEquals(1, DBGetHelper.getTrips(app).size());
        // Because a trip remains, no login screen is started. Instead the settings frame swaps to
        // the bind fragment.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_system_settings) instanceof BindFragment);
    }

    @Test
    public void showsTheVersionStoresTheSwitchesAndRebindsWhenSignedOut() {
        // Signing out first puts the screen on the rebind path that the end of this test
        // exercises.
        AccountManager.getInstance(app).clearAccount();
        SystemSettingActivity screen = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals("V 2.3.2", ((TextView) screen.findViewById(R.id.tv_app_version_setting)).getText().toString());
        // Only the format is checked: a number followed by B, KB or MB. The size itself is not
        // fixed by the test.
        assertTrue(((TextView) screen.findViewById(R.id.tv_local_memory)).getText().toString().matches(".*\\d+(B|KB|MB)"));
        CheckBox auto = (CheckBox) screen.findViewById(R.id.checkbox_auto_downloads_stoke);
        CheckBox wifiOnly = (CheckBox) screen.findViewById(R.id.checkbox_wifi_only_install_the_update);
        // Unchecking auto download stores false and disables the Wi-Fi-only box, which depends on
        // it. The second click re-enables the box so that its own click can take effect.
        auto.performClick();
        assertFalse(AppDataInitializationTools.isAutoDownloadTrips(app));
        assertFalse(wifiOnly.isEnabled());
        auto.performClick();
        wifiOnly.performClick();
        assertTrue(wifiOnly.isEnabled());
        assertFalse(AppDataInitializationTools.isWifiOnlyInstallTheUpdate(app));

        // Rebinding starts for a result. Feeding back RES_REBIND_SUCCESS and idling lets the
        // screen replace its frame with the unbind fragment.
        screen.findViewById(R.id.btn_rebind_mobile_settings).performClick();
        ShadowActivity.IntentForResult rebind = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BoundMobileActivity.class.getName(), rebind.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(rebind.intent, SystemSettingActivity.RES_REBIND_SUCCESS, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_system_settings) instanceof UnbindFragment);
    }

    /**
     * The first idle lets the warning dialog show before its confirm button is looked up. The
     * second idle lets the sign-out work posted by the confirm finish before the caller asserts.
     */
    private SystemSettingActivity unbind() {
        SystemSettingActivity screen = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        screen.findViewById(R.id.btn_unbind_mobile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warn_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
