/*
 * Checks AppUtils.verifyAppVersion against the version the local server reports. With the app's
 * own versionCode equal to the server's, no dialog opens. After the code is lowered, the update
 * dialog shows the new version name.
 */
package com.dorrorix.pieceful_android.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LibUtilsTest {
    static {
        // Started once for the class, before any version check.
        LocalServer.start();
    }

    /** The launch version check: the server answers versionCode 32; no dialog for an app of 32, a dialog for one of 31. */
    @Test
    public void versionDialogOnlyWhenTheServerIsNewer() throws Exception {
        LocalServer.forgetSingletons();
        // A plain Activity supplies the window that the dialog needs.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] compared = {false};
        // The wrapper flags the moment the package manager is asked for. Since the expected
        // outcome is that nothing happens, this flag is the only thing the test can wait on.
        AppUtils.verifyAppVersion(new ContextWrapper(a) {
            @Override
            public PackageManager getPackageManager() {
                compared[0] = true; // the app's own version is read once the server's is in
                return super.getPackageManager();
            }
        });
        LocalServer.await(() -> compared[0]);
        assertNull(ShadowDialog.getLatestDialog());
        // Lowers the installed versionCode to 31 through the shadow package manager, so the second
        // check finds the server's version newer.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 31;
        AppUtils.verifyAppVersion(a);
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本 2.3.2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_warin_title)).getText().toString());
    }
}
