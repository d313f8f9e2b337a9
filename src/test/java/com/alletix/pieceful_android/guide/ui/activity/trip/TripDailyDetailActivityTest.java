/*
 * Opens the first day of a stored trip from the trip overview and follows its agenda rows into
 * their detail screens, checking the texts each screen shows in order. setUp keeps the day's
 * agenda list in a field once it has loaded. The open helper taps a row by its text and returns
 * the list of the screen that the tap started. Other tests build screens straight from intents,
 * without the agenda, to check: the hotel map before loading, a restore without the trip, route
 * views built from hand-made steps, and navigation through an outside map chosen in a dialog.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.TransitStepsTool;
import com.dorrorix.pieceful_android.lib.entity.primitive.StepLine;
import com.dorrorix.pieceful_android.lib.entity.primitive.TransitStep;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The detail screens a day's agenda rows open. */
@RunWith(RobolectricTestRunner.class)
public class TripDailyDetailActivityTest {
    /**
     * The first day's agenda, filled in setUp. Every test either taps its rows or borrows its
     * context.
     */
    private ListView agenda;

    @Before
    public void openFirstDay() throws Exception {
        // Opens the trip overview from its share code, taps the row for day one and takes the day
        // screen that the tap started.
        StoredTrip.tap(StoredTrip.list(AllTripsDetailActivityTest.open("HZ3DAYS", "t-hz")), "D1");
        TripDailyDetailActivity day = StoredTrip.next(TripDailyDetailActivity.class);
        // The agenda sits inside the day pager's first page, so it is reached through that page's
        // view.
        agenda = (ListView) day.getAdapter().getItem(0).getView().findViewById(R.id.lv_detail);
        // Polls until the agenda has more than three rows, so that the rows the tests tap have
        // arrived from the server.
        LocalServer.await(() -> agenda.getAdapter().getCount() > 3);
    }

    /**
     * The row is matched by its text. The returned list belongs to the next started screen, taken
     * as the given type.
     */
    private ListView open(String row, Class<? extends Activity> type) throws Exception {
        StoredTrip.tap(agenda, row);
        return StoredTrip.list(StoredTrip.next(type));
    }

    /** A POI, an activity and a long transit show their item. */
    @Test
    public void itemsShown() throws Exception {
        // Each kind of agenda row leads to a different screen type, and each screen lists its name
        // before its details.
        StoredTrip.assertOrder(open("世界文化遗产", PoiDetailActivity.class), "西湖", "杭州市西湖区龙井路1号");
        StoredTrip.assertOrder(open("西湖手划船", TripActivityDetailActivity.class), "西湖手划船", "请提前一天预约");
        StoredTrip.assertOrder(open("G7501", TripLongTransitActivity.class), "08:00", "G7501", "08:59");
    }

    /** Check-in and check-out dates count from the trip's depart date; the policy opens from its row. */
    @Test
    public void accomadationDates() throws Exception {
        StoredTrip.tap(agenda, "西湖湖畔酒店");
        // The hotel screen lists its name, then the check-in date, then the check-out date.
        ListView hotel = StoredTrip.list(StoredTrip.next(TripAccomadationActivity.class));
        StoredTrip.assertOrder(hotel, "西湖湖畔酒店", "2016-10-01", "2016-10-03");
        StoredTrip.tap(hotel, "酒店政策");
        StoredTrip.assertOrder(StoredTrip.list(StoredTrip.next(PolicyActivity.class)), "入住政策", "退房时间");
    }

    /** A transit lists its steps. */
    @Test
    public void transitSteps() throws Exception {
        // The steps come in route order, and each walk or ride shows its own distance or line
        // text.
        StoredTrip.assertOrder(open("8.0公里", TripTrafficDetailActivity.class), "约993米", "乘坐1号线", "约4.0公里", "下车站", "约2.0公里");
    }

    /** A route ending in three transit legs lists each line. */
    @Test
    public void transitStepsEndingInThreeLines() {
        // Builds the route by hand: one walking step followed by three transit steps, all with
        // distance 900 and duration 5.
        List<TransitStep> steps = new ArrayList<>();
        for (String line : new String[]{null, "1号线", "2号线", "4号线"}) {
            TransitStep step = new TransitStep();
            step.setMode(line == null ? "WALKING" : "TRANSIT");
            step.setDistance(900);
            step.setDuration(5);
            // Only the line name differs between the steps; the walking step carries a null name.
            step.setLine(new StepLine(null, null, null, line, null, "SUBWAY", null));
            steps.add(step);
        }
        View route = TransitStepsTool.getTransitStepsView(agenda.getContext(), "西湖", "西湖湖畔酒店", steps);
        // Each ride label must appear exactly once, so no leg at the end of the route is dropped
        // or shown twice.
        for (String line : new String[]{"乘坐1号线", "乘坐2号线", "乘坐4号线"}) {
            ArrayList<View> shown = new ArrayList<>();
            route.findViewsWithText(shown, line, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(line, 1, shown.size());
        }
    }

    /** The hotel's map button does nothing before the hotel has loaded (the main looper is not run, so no answer is in). */
    @Test
    public void hotelMapBeforeLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripAccomadationActivity.class)
                .putExtra(TripAccomadationActivity.TRIP_ID, "t-hz").putExtra(TripAccomadationActivity.TRIP_ACCOMADATION_ID, "t-hz-acc7");
        // No looper idle follows the build, so the click lands while the hotel is still unloaded.
        // No started activity shows that the click was ignored.
        TripAccomadationActivity hotel = Robolectric.buildActivity(TripAccomadationActivity.class, intent).create().start().resume().get();
        hotel.findViewById(R.id.navigation_right0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Restored after the app's process was killed, the day and remarks screens close instead of reading the gone trip. */
    @Test
    public void restoredWithoutTheTrip() {
        // Both screens read the overview's static trip. With it null, each must finish during
        // create instead of reading it.
        AllTripsDetailActivity.mTrip = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDailyDetailActivity.class).putExtra(TripDailyDetailActivity.TRIP_ID, "t-hz");
        assertTrue(Robolectric.buildActivity(TripDailyDetailActivity.class, intent).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(TripRemarksActivity.class).create().get().isFinishing());
    }

    /** Navigation opens Baidu's web directions, or the Baidu Map app once it is installed. */
    @Test
    public void navigateWithOutsideMap() throws Exception {
        // A fresh GPS fix with 10 metres of accuracy is given to the location manager as the
        // phone's last known position.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.285);
        fix.setLongitude(120.199);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        StoredTrip.tap(agenda, "8.0公里");
        ListView traffic = StoredTrip.list(StoredTrip.next(TripTrafficDetailActivity.class));
        // With no map app installed, the started intent is a web directions link.
        assertTrue(navigate(traffic).getDataString().startsWith("http://api.map.baidu.com/direction?"));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once a package by that name is installed, the same tap produces an intent aimed at that
        // app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        assertEquals("com.baidu.BaiduMap", navigate(traffic).getPackage());
    }

    /** Taps the first navigation button, picks Baidu Map and lets the location client deliver the phone's position. */
    private static Intent navigate(ListView traffic) throws Exception {
        // Each call taps the button again, so it can be repeated after the installed packages
        // change.
        StoredTrip.tap(traffic, "导航");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Idling lets the location answer arrive and the intent start before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
