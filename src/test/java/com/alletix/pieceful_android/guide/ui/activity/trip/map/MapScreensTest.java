package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alletix.pieceful_android.guide.R;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The POI map (a BaseMapActivity): one info page per POI, and a tap on a marker shows its page. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    private static Poi poi(String id, String name, float lat, float lng) {
        Poi poi = new Poi();
        poi.setId(id);
        poi.setName_cn(name);
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        poi.setType(4);
        return poi;
    }

    @Test
    public void poisMapShowsOnePagePerPoiAndFollowsMarkerTaps() {
        ArrayList<Poi> pois = new ArrayList<>();
        pois.add(poi("p1", "西湖", 30.25f, 120.15f));
        pois.add(poi("p2", "灵隐寺", 30.24f, 120.10f));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoisMapActivity.class)
                .putExtra("trip_id", "trip-1").putExtra(PoisMapActivity.INTENT_PARA_POIS, pois);
        PoisMapActivity activity = Robolectric.buildActivity(PoisMapActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        TextView title = (TextView) activity.tripMapPagerAdapter.getItem(0).getView().findViewById(R.id.tv_map_page_title);
        assertEquals("西湖", title.getText().toString());

        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : activity.mBaiduMap.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        assertEquals(2, markers.size());
        assertTrue(activity.onMarkerClick(markers.get(1)));
        assertEquals(1, pager.getCurrentItem());
    }

    private static AgendaItem poiItem(String id, String title, float lat, float lng) {
        TripPoi tripPoi = new TripPoi();
        tripPoi.setId(id);
        tripPoi.setTitle(title);
        tripPoi.setType(1);
        tripPoi.setLatitude(lat);
        tripPoi.setLongitude(lng);
        AgendaItem item = new AgendaItem();
        item.setItemType(1);
        item.setPoi(tripPoi);
        return item;
    }

    @Test
    public void transitMapPagesShowTheItemsAndReturnToTheDetailScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransitMapActivity.class)
                .putExtra("trip_id", "trip-1")
                .putExtra(TransitMapActivity.INTENT_PARA_TRIP_TRANSMIT, new TripTransit())
                .putExtra(TransitMapActivity.INTENT_PARA_START_AGENDAITEM, poiItem("a", "杭州东站", 30.29f, 120.21f))
                .putExtra(TransitMapActivity.INTENT_PARA_END_AGENDAITEM, poiItem("b", "上海虹桥站", 31.19f, 121.32f));
        TransitMapActivity activity = Robolectric.buildActivity(TransitMapActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(2, activity.tripMapPagerAdapter.getCount());
        android.view.View page = activity.tripMapPagerAdapter.getItem(1).getView();
        assertEquals("上海虹桥站", ((TextView) page.findViewById(R.id.tv_map_page_title)).getText().toString());
        page.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wholeTripMapShowsTheMergedCities() {
        Destination hz = new Destination();
        hz.setId("d-hz");
        hz.setName_cn("杭州");
        hz.setLatitude(30.27);
        hz.setLongitude(120.16);
        Destination sh = new Destination();
        sh.setId("d-sh");
        sh.setName_cn("上海");
        sh.setLatitude(31.23);
        sh.setLongitude(121.47);
        TripDay day1 = new TripDay();
        day1.setCities(Arrays.asList(hz));
        TripDay day2 = new TripDay();
        day2.setCities(Arrays.asList(hz, sh));
        Trip trip = new Trip();
        trip.setId("trip-1");
        trip.setSchedule(Arrays.asList(day1, day2));
        TripModel model = new TripModel();
        model.setTrip(trip);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTripsDetailMapActivity.class)
                .putExtra("trip_model", model);
        AllTripsDetailMapActivity activity = Robolectric.buildActivity(AllTripsDetailMapActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.mPresenter);
        android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_all_trips_detail_map);
        List<?> cities = (List<?>) fragment.getArguments().getSerializable("intent_cities");
        assertEquals(2, cities.size());
    }
}
