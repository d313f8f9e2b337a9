package com.dorrorix.pieceful_android.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.entity.model.AppVersionModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.AppVersionApi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LibUtilsTest {
    static {
        LocalServer.start();
    }

    @Test
    public void sharedPreferencesKeepTheType() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        SharedPreferencesUtils.setParam(a, "s", "x");
        SharedPreferencesUtils.setParam(a, "i", 3);
        SharedPreferencesUtils.setParam(a, "b", true);
        SharedPreferencesUtils.setParam(a, "l", 4L);
        assertEquals("x", SharedPreferencesUtils.getParam(a, "s", ""));
        assertEquals(3, SharedPreferencesUtils.getParam(a, "i", 0));
        assertEquals(true, SharedPreferencesUtils.getParam(a, "b", false));
        assertEquals(4L, SharedPreferencesUtils.getParam(a, "l", 0L));
        assertEquals(7, SharedPreferencesUtils.getParam(a, "s", 7));    // another type: the default
        SharedPreferencesUtils.setParam(a, "s", null);
        assertEquals("y", SharedPreferencesUtils.getParam(a, "s", "y"));
    }

    /** The server answers versionCode 32: no dialog for an app of 32, a dialog for one of 31. */
    @Test
    public void versionDialogOnlyWhenTheServerIsNewer() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] got = {null};
        AppVersionApi.getInstance().getAppVersion(new AsyncHttpClient(a), new BaseApi.ApiHandle() {
            public void success(int statusCode, Object obj) {
                got[0] = obj;
            }

            public void loadFinish() {
            }
        });
        LocalServer.await(() -> got[0] != null);
        assertEquals(32, ((AppVersionModel) got[0]).getVersionCode());
        AppUtils.verifyAppVersion(a);
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 31;
        AppUtils.verifyAppVersion(a);
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.3.2", ((TextView) d.findViewById(R.id.tv_warin_title)).getText().toString());
    }
}
