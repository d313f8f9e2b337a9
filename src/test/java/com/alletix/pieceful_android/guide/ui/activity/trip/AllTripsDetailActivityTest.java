package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trip overview, the screens it opens from its rows, and the trial watermark. */
@RunWith(RobolectricTestRunner.class)
public class AllTripsDetailActivityTest {
    private AllTripsDetailActivity overview;

    @Before
    public void openOverview() throws Exception {
        overview = open("HZ3DAYS", "t-hz");
    }

    static AllTripsDetailActivity open(String shareCode, String tripId) throws Exception {
        StoredTrip.store(shareCode, tripId);
        return StoredTrip.open(AllTripsDetailActivity.class, new Intent().putExtra(AllTripsDetailActivity.TRIP_ID, tripId), 4);
    }

    /** Taps the row with the word in the overview and opens the screen it starts. */
    private <T extends Activity> T tap(String word, Class<T> type) throws Exception {
        StoredTrip.tap(StoredTrip.list(overview), word);
        return StoredTrip.next(type);
    }

    /** The overview lists the trip's days and its notes. */
    @Test
    public void showsDaysAndNotes() throws Exception {
        StoredTrip.assertOrder(StoredTrip.list(overview), "西湖游玩小贴士", "D1", "D2", "D3");
    }

    /** A day lists its agenda in order, with a transit row between neighbours. */
    @Test
    public void dayListsAgendaWithTransits() throws Exception {
        TripDailyDetailActivity day = tap("D1", TripDailyDetailActivity.class);
        final android.widget.ListView agenda = (android.widget.ListView) day.getAdapter().getItem(0).getView().findViewById(R.id.lv_detail);
        StoredTrip.assertOrder(agenda, "G7501", "8.0公里", "西湖", "865米",
                "西湖手划船", "2.7公里", "西湖湖畔酒店");
    }

    /** Two nights in a row at one hotel make one D1-D3 entry. */
    @Test
    public void arrangementsMergeNightsInOneHotel() throws Exception {
        String rows = StoredTrip.assertOrder(StoredTrip.list(tap("行程安排", TripArrangementActivity.class)), "G7501", "G7370", "D1-D3", "西湖湖畔酒店");
        assertEquals(rows.indexOf("西湖湖畔酒店"), rows.lastIndexOf("西湖湖畔酒店"));
    }

    /** The remarks screen shows the remarks' content and notes. */
    @Test
    public void remarksShown() throws Exception {
        StoredTrip.assertOrder(StoredTrip.list(tap("备注", TripRemarksActivity.class)), "注意事项", "请随身携带证件", "杭帮菜点菜指南");
    }

    /** A refreshed trip that comes without its view config still fills the overview. */
    @Test
    public void refreshWithoutViewConfig() throws Exception {
        LocalServer.await(() -> !LocalServer.busy()); // the overview's own answers have landed
        Trip trip = DBGetHelper.getTrip(overview, "t-hz", false);
        trip.setViewConfig(null);
        trip.setName("西湖新三日");
        TripModel model = new TripModel();
        model.setTrip(trip);
        overview.success(200, model);
        StoredTrip.assertOrder(StoredTrip.list(overview), "西湖新三日", "D1", "行程安排");
    }

    /** The watermark lies over a trial trip's overview only, with an image to show. */
    @Test
    public void watermarkOnlyOnTrialTrip() throws Exception {
        assertNull(overview.findViewById(R.id.img_watermark));
        android.widget.ImageView watermark = (android.widget.ImageView) open("TPE2DAY", "t-tpe").findViewById(R.id.img_watermark);
        assertNotNull(watermark);
        assertNotNull(watermark.getDrawable());
    }
}
