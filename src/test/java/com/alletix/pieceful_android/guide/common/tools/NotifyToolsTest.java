/*
 * Posts a notification through NotifyTools on the Robolectric application, then reads it back from
 * the shadowed NotificationManager to check its title and that tapping it would open
 * LoginActivity.
 */
package com.alletix.pieceful_android.guide.common.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local notification opens the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class NotifyToolsTest {

    @Test
    public void notificationOpensLogin() throws Exception {
        // Runs before NotifyTools.getInstance() so the instance used below is obtained after the
        // shared reset rather than carried over from an earlier test.
        LocalServer.forgetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        NotifyTools.getInstance().notify(app, "行程更新", "杭州·西湖三日有新内容");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1, so this test depends on NotifyTools posting
        // with that id; the saved intent of the PendingIntent is the Intent it would launch.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("行程更新", shadowOf(shown).getContentTitle());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
