package com.dorrorix.pieceful_android.lib.ui.activity.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.AccountApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U3: editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    static {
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
        AccountApi.Instance().signup(new AsyncHttpClient(app), new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                accounts.saveAccount((AccountModel) responseObj);
            }

            @Override
            public void loadFinish() {
            }
        }, "profile" + System.nanoTime() + "@example.com", "secret1", "YOUR_PLATFORM_ID");
        LocalServer.await(() -> !accounts.getToken().isEmpty());
        String token = accounts.getToken();

        final SettingActivity setting = open();
        ((TextView) setting.findViewById(R.id.nickname)).setText("新昵称");
        setting.findViewById(R.id.navigation_right_button).performClick();
        LocalServer.await(() -> setting.isFinishing());
        assertEquals("新昵称", accounts.getAccount().getName());
        assertEquals(token, accounts.getToken());

        final SettingActivity again = open();
        assertEquals("新昵称", ((TextView) again.findViewById(R.id.nickname)).getText().toString());
        assertEquals(token, accounts.getToken());
    }

    private static SettingActivity open() throws Exception {
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LocalServer.await(() -> ((TextView) setting.findViewById(R.id.nickname)).getText().length() > 0);
        return setting;
    }
}
