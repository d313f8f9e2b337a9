/*
 * Signs up a new account on the local server, edits the profile through SettingActivity, and
 * checks that the changes reach the server while the stored token stays the same. The avatar goes
 * through the photo source dialog, a faked album result and an upload whose url lands in
 * mUploadImageModel. The save button is pressed only after that url is set. A second open then
 * reloads the account before the final checks.
 */
package com.dorrorix.pieceful_android.lib.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import android.app.Application;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.AccountApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    static {
        // Started once for the class, before any signup.
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
    }

    @Test
    public void profileEditReachesServerAndKeepsToken() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final AccountManager accounts = AccountManager.getInstance(app);
        // nanoTime in the address makes each run sign up an address not used before on the same
        // server.
        accounts.saveAccount((AccountModel) LocalServer.call(h -> AccountApi.Instance().signup(new AsyncHttpClient(app), h,
                "profile" + System.nanoTime() + "@example.com", "secret1", "YOUR_PLATFORM_ID")));
        // The token from signup, which every later check compares against.
        String token = accounts.getToken();

        // open waits until the nickname field is filled, so the edits below are made after the
        // account has loaded.
        final SettingActivity setting = open();
        ((TextView) setting.findViewById(R.id.nickname)).setText("新昵称");
        ((ViewGroup) setting.findViewById(R.id.genderSwitch)).getChildAt(1).performClick();
        // The avatar click shows a dialog. Its item 1 starts an activity for a result, which is
        // answered with the PNG's file Uri.
        setting.findViewById(R.id.user_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent album = shadowOf(setting).getNextStartedActivityForResult().intent;
        shadowOf(setting).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload must return its url before the save is pressed.
        LocalServer.await(() -> setting.mUploadImageModel.getImageUrl() != null);
        setting.findViewById(R.id.navigation_right_button).performClick();
        LocalServer.await(() -> setting.isFinishing());
        // Saving the profile must not change the stored token.
        assertEquals(token, accounts.getToken());

        open(); // the account as the server now has it
        assertEquals("新昵称", accounts.getAccount().getName());
        // getSex is true after the second child of genderSwitch was clicked.
        assertTrue(accounts.getAccount().getSex());
        assertEquals(setting.mUploadImageModel.getImageUrl(), accounts.getAccount().getAvatar());
        assertEquals(token, accounts.getToken());
    }

    /**
     * Builds and sets up a SettingActivity, then waits until its nickname field is not empty, the
     * sign that the account has loaded.
     */
    private static SettingActivity open() throws Exception {
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LocalServer.await(() -> ((TextView) setting.findViewById(R.id.nickname)).getText().length() > 0);
        return setting;
    }
}
