package com.dorrorix.pieceful_android.lib.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.AppManager;
import com.dorrorix.pieceful_android.lib.ui.activity.login.ForgotPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** BaseActivity: registration with AppManager, the loading dialog, finishActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void loadingDialogAndFinish() throws Exception {
        LocalServer.forgetSingletons();
        ActivityController<ForgotPasswordActivity> c = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        ForgotPasswordActivity a = c.get();
        assertSame(a, AppManager.getInstance().findActivity(ForgotPasswordActivity.class));
        a.showLoadingDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        a.finishActivity();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.isFinishing());
        c.destroy();
        assertNull(AppManager.getInstance().findActivity(ForgotPasswordActivity.class));
    }
}
