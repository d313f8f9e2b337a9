/*
 * Checks the trip list screen against a local server, with a fresh database for each test. A
 * signed-in phone's stored trips are reconciled with the server's list. A phone with no trips gets
 * the empty view and working drawer links. An offline device with no account lists its stored
 * trips and offers to bind a phone. Stored trip ids are compared through ids, which sorts them, so
 * the database order never matters.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.SignIn;
import com.alletix.pieceful_android.guide.ui.activity.login.BoundMobileActivity;
import com.dorrorix.pieceful_android.lib.ui.activity.login.FeedBackActivity;
import com.google.zxing.activity.CaptureActivity;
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

import java.util.ArrayList;
import java.util.List;

/** The trip list of the signed-in phone. */
@RunWith(RobolectricTestRunner.class)
public class TripListActivityTest {
    static {
        LocalServer.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
        DBManager.getInstance(app).checkUpdateDB();
    }

    @Test
    public void listsTheUsersTripsAndDropsTheOnesTheServerNoLongerLists() throws Exception {
        SignIn.phone(app, "13800138000");
        // A trip stored through its share code, which must survive the sync.
        StoredTrip.share(app, "TPE2DAY", false);
        // A trip stored locally that the server does not list; the sync must remove it.
        Trip gone = new Trip();
        gone.setId("t-gone");
        gone.setName("已下架");
        User author = new User();
        author.setId("u-gone");
        author.setName("前作者");
        gone.setAuthor(author);
        DBSetHelper.insertOrUpdateTripSimple(app, gone);

        TripListActivity screen = Robolectric.buildActivity(TripListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.trip_list_recycleview);
        // Both the database and the adapter must reach three: the server's trips and the shared
        // one, with t-gone gone.
        LocalServer.await(() -> ids().size() == 3 && list.getAdapter().getItemCount() == 3);
        assertEquals("[t-hz, t-kyoto, t-tpe]", ids().toString());

        // A RecyclerView creates no item views until it is measured and laid out, so this step
        // gives position 0 a card to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // The first card shows the first stored trip, and its id travels to the opened overview as
        // the trip_id extra.
        assertEquals(DBGetHelper.getTrips(app).get(0).getName(), ((TextView) card.findViewById(R.id.trip_name)).getText().toString());
        card.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AllTripsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DBGetHelper.getTrips(app).get(0).getId(), next.getStringExtra("trip_id"));
    }

    @Test
    public void aPhoneWithoutTripsSeesTheNoTripsViewAndTheDrawerOpensItsScreens() throws Exception {
        SignIn.phone(app, "13700137000");
        TripListActivity screen = Robolectric.buildActivity(TripListActivity.class).setup().get();
        // The scan button belongs to the no-trips view, so its appearance shows that the empty
        // list has been drawn.
        LocalServer.await(() -> screen.findViewById(R.id.btn_scan_QR_code_trips) != null);
        // Since a phone is signed in, the bind-phone entry is invisible but still takes up space
        // in the drawer.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.drawer_bind_phone).getVisibility());
        // The two arrays pair each button with the screen it must start; both scan buttons lead to
        // the same capture screen.
        int[] buttons = {R.id.drawer_feedback, R.id.drawer_setting, R.id.drawer_scan_qr_code, R.id.btn_scan_QR_code_trips};
        Class<?>[] opened = {FeedBackActivity.class, SystemSettingActivity.class, CaptureActivity.class, CaptureActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineWithoutAPhoneTheStoredTripsShowAndTheDrawerOffersToBindOne() throws Exception {
        // No sign-in here, so the shared trip is the only stored one.
        StoredTrip.share(app, "TPE2DAY", false);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the list comes only from what is
        // stored.
        shadowOf(network).setActiveNetworkInfo(null);
        TripListActivity screen = Robolectric.buildActivity(TripListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.trip_list_recycleview)).getAdapter().getItemCount());
        screen.findViewById(R.id.drawer_bind_phone).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BoundMobileActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen receives the flag that says it was opened to bind a phone number again.
        assertTrue(next.getBooleanExtra(SystemSettingActivity.REBIND_PHONE_NUMBER, false));
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Trip trip : DBGetHelper.getTrips(app)) {
            ids.add(trip.getId());
        }
        // Sorting makes the comparisons independent of the order in which the database returns
        // trips.
        java.util.Collections.sort(ids);
        return ids;
    }
}
