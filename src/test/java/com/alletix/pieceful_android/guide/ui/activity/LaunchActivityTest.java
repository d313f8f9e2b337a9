/*
 * Checks where the splash screen sends the user after its delay, for three stored states: nothing
 * stored, a trip already in the database, and a stored share code whose trip is missing. Each test
 * builds LaunchActivity through launch(), advances the main looper clock by two seconds so the
 * delayed routing runs, and reads the next started activity from the application shadow. The
 * static block starts LocalServer once for the class, and setUp resets singletons before every
 * test so stored state does not carry between cases.
 */
package com.alletix.pieceful_android.guide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.ui.activity.login.NewLoginActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.dorrorix.pieceful_android.lib.common.DBAppSetting.SharecodeTools;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash routes after two seconds. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    static {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
    }

    @Test
    public void emptyAppOpensLoginEntry() {
        assertEquals(NewLoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedTripOpensTripList() {
        Application app = RuntimeEnvironment.getApplication();
        // Called before the insert so the database and its tables exist when the trip is written,
        // as they would after a normal launch.
        DBManager.getInstance(app).checkUpdateDB();
        Trip trip = new Trip();
        trip.setId("t-hz");
        trip.setName("杭州");
        User author = new User();
        author.setId("u-1");
        author.setName("小白");
        trip.setAuthor(author);
        DBSetHelper.insertOrUpdateTrip(app, trip);
        assertEquals(TripListActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** A stored share code whose trip is not in the database is fetched again at launch. */
    @Test
    public void storedShareCodeIsFetchedAgainAndOpensTripList() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        SharecodeTools.getInstance(app).getSharecodeDao().insert("KYOTO2");
        assertEquals(TripListActivity.class.getName(), launch().getComponent().getClassName());
        // The route is asserted before the refetched trip is awaited, so the test does not require
        // the fetch to finish within the two seconds of the splash.
        LocalServer.await(() -> DBGetHelper.getTripByShareCode(app, "KYOTO2") != null);
    }

    /** Starts the splash, lets its two seconds pass and answers the screen it opened. */
    private Intent launch() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // idleFor moves the paused main looper clock forward by two seconds and runs the messages
        // posted with delays up to then; a shorter span leaves the route unstarted and
        // getNextStartedActivity returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
