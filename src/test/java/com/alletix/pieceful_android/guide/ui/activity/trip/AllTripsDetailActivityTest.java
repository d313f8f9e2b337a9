package com.alletix.pieceful_android.guide.ui.activity.trip;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllTripsDetailActivityTest {

    /** J07: the stored trip's overview lists its days and its notes. */
    @Test
    public void showsDaysAndNotes() throws Exception {
        StoredTrip.store("HZ3DAYS", "t-hz");
        AllTripsDetailActivity activity = Robolectric.buildActivity(AllTripsDetailActivity.class,
                new Intent().putExtra(AllTripsDetailActivity.TRIP_ID, "t-hz")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_detail);
        LocalServer.await(() -> list.getAdapter().getCount() > 5);
        String texts = StoredTrip.texts(list);
        assertTrue(texts, texts.contains("D1") && texts.contains("D3") && texts.contains("西湖"));
    }
}
