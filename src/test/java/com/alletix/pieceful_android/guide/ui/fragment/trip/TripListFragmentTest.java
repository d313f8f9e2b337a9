/*
 * Signs in through the account API, then hosts the pager trip list fragment inside the trip list
 * screen. It checks that the pager shows the account's two trips, with the expected one on the
 * first page. Finally it ends a load and removes the fragment before advancing the main looper by
 * one second. The test passes only if the delayed work runs without throwing.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.dorrorix.pieceful_android.lib.entity.model.AccountModel;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.network.api.AccountApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The older pager trip list, hosted in the trip list screen. */
@RunWith(RobolectricTestRunner.class)
public class TripListFragmentTest {
    static {
        LocalServer.start();
    }

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
    }

    @Test
    public void pagerShowsTheSignedInUsersTrips() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The database is set up before the account is saved and before the host screen reads
        // either.
        DBManager.getInstance(app).checkUpdateDB();
        final AccountManager accounts = AccountManager.getInstance(app);
        // LocalServer.call returns the login answer, and saving it leaves the account signed in
        // for the host screen and the fragment.
        accounts.saveAccount((AccountModel) LocalServer.call(h ->
                AccountApi.Instance().login(new AsyncHttpClient(app), h, "traveller@example.com", "travel123")));

        TripListActivity host = Robolectric.buildActivity(TripListActivity.class).setup().get();
        TripListFragment list = new TripListFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, list).commit();
        // Runs the add now, so that getView below already has the fragment's view.
        host.getSupportFragmentManager().executePendingTransactions();
        final ViewPager pager = (ViewPager) list.getView().findViewById(R.id.viewpager);
        LocalServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // A second wait, because the adapter can report two pages before a page view with a trip
        // name is attached.
        LocalServer.await(() -> pager.findViewById(R.id.trip_name) != null);
        TextView first = (TextView) pager.getChildAt(0).findViewById(R.id.trip_name);
        assertEquals("杭州·西湖三日", first.getText().toString());

        // A load that ends just before the list leaves: its delayed progress removal finds no screen and does nothing.
        list.loadFinish();
        host.getSupportFragmentManager().beginTransaction().remove(list).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // Advancing one second of looper time runs the progress removal that loadFinish delayed,
        // after the fragment has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
