/*
 * Opens TripListActivity with a VIEW intent whose URI path ends in a share code, as a tapped share
 * link would, and awaits the trip appearing in the database under that code. The stored trip must
 * carry the id LocalServer holds for the code.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A share link …/sharecode/<code> opens the trip list, which stores the trip under its code. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeLinkTest {
    static {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
    }

    @Test
    public void shareLinkStoresItsTrip() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/sharecode/HZ3DAYS"));
        Robolectric.buildActivity(TripListActivity.class, link).setup();
        // The lookup is awaited because the screen stores the trip only after its asynchronous
        // fetch answers.
        LocalServer.await(() -> DBGetHelper.getTripByShareCode(app, "HZ3DAYS") != null);
        assertEquals("t-hz", DBGetHelper.getTripByShareCode(app, "HZ3DAYS").getId());
    }
}
