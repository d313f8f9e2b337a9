/*
 * Checks the map screens of a stored trip: a day's route, an agenda item, the trip's route between
 * cities, a transit leg, a note's places on two map libraries, and the navigation dialog. Each
 * test reads entities from the database that setUp filled. It starts the screen through start with
 * the trip id plus its extras, then inspects the overlays on the resulting map. Expected positions
 * are converted with google2baidu before they are compared with markers or the camera target,
 * within 1e-6 degrees. The Mapbox test compares raw latitudes instead.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.alletix.pieceful_android.guide.LocalServer;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.ui.activity.trip.AllTripsDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.StoredTrip;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.router.RouterBaiduMapActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.model.TripDayModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * The trip stored in setUp; start puts it in every intent as trip_id.
     */
    private static final String TRIP = "t-hz";
    private Context context;

    /** Stores the Hangzhou trip as a scan of its share code does, and downloads it fully (first sync). */
    @Before
    public void storeTrip() throws Exception {
        StoredTrip.store("HZ3DAYS", TRIP);
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Extras come as key and value pairs, so each key must be a String and each value
     * Serializable. An odd count reads past the end of the array. Idling after setup lets posted
     * map work finish before the overlays are read.
     */
    private <T extends FragmentActivity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(context, type).putExtra("trip_id", TRIP);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static BaiduMap mapIn(FragmentActivity activity, int container) {
        // The map fragment's root view is the MapView, and its map holds the overlays that the
        // helpers below read.
        return ((MapView) activity.getSupportFragmentManager().findFragmentById(container).getView()).getMap();
    }

    /** The position of the overview's map row, once it is in the list; -1 before. */
    private static int mapRow(ListView list) {
        // Each row is built fresh through getView, and the first row whose first child is a
        // MapView is taken.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof MapView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Positions of the Marker overlays, in overlay order; lines and other overlays are skipped.
     */
    private static List<LatLng> markers(BaiduMap map) {
        List<LatLng> at = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                at.add(((Marker) o).getPosition());
            }
        }
        return at;
    }

    /**
     * Splits lines by their dotted style; the tests count solid lines as routes.
     */
    private static List<Polyline> lines(BaiduMap map, boolean dotted) {
        List<Polyline> lines = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline && ((Polyline) o).isDottedLine() == dotted) {
                lines.add((Polyline) o);
            }
        }
        return lines;
    }

    private static LatLng baidu(double latitude, double longitude) {
        // Puts an expected position into the map's coordinates, so that it can be compared with
        // what is drawn.
        return BussinessTools.google2baidu(new LatLng(latitude, longitude));
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        // The 1e-6 tolerance absorbs floating-point error from the conversion.
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    @Test
    public void dayMapMarksEachAgendaItemAndJoinsThem() throws Exception {
        TripDayModel model = new TripDayModel();
        model.setTripDay(DBGetHelper.getTripDay(context, "t-hz-day3", false));
        // last night's hotel and the day's agenda items: one page each, markers tagged with their page
        int items = model.getTripDay().getAgenda().size() + 1;
        final RouterBaiduMapActivity activity = start(RouterBaiduMapActivity.class, "trip_day_model", model);
        // There is one page per item: for example, five agenda items plus the hotel give six
        // pages.
        assertEquals(items, activity.tripMapPagerAdapter.getCount());
        Set<Integer> pages = new TreeSet<>();
        for (Overlay o : activity.mBaiduMap.getOverlays()) {
            if (o instanceof Marker) {
                // Counting distinct poi_position tags shows that every page has its own marker,
                // not merely that there are enough markers.
                pages.add(((Marker) o).getExtraInfo().getInt("poi_position"));
            }
        }
        assertEquals(items, pages.size());
        // a route between neighbours: the stored one, and one asked of the directions service where none is stored
        LocalServer.await(() -> lines(activity.mBaiduMap, false).size() == 2);
    }

    @Test
    public void agendaMapCentresOnTheItem() {
        TripPoi tripPoi = DBGetHelper.getTripPoi(context, "t-hz-tp4", false);
        AgendaItem item = new AgendaItem();
        item.setPoi(tripPoi);
        item.setItemType(1);
        // The from_activity extra decides what tapping the item's page does; here it marks the POI
        // detail screen as the opener.
        AgendasMapActivity activity = start(AgendasMapActivity.class, "agenda_item", item, "from_activity", "from_activity_trip_poi");
        BaiduMap map = mapIn(activity, R.id.content_agendas_map);
        LatLng at = baidu(tripPoi.getLatitude(), tripPoi.getLongitude());
        // The first marker and the camera target must both sit on the converted POI position.
        assertAt(at, markers(map).get(0));
        assertAt(at, map.getMapStatus().target);
        // opened from the POI's detail screen: its page goes back there
        ((TripMapPagerAdapter) activity.getViewPager().getAdapter()).getItem(0).getView().performClick();
        assertTrue(activity.isFinishing());
    }

    /** A press and release on the overview's map opens the route map, which marks each city of the route. */
    @Test
    public void tripMapShowsEachCityOfTheRoute() throws Exception {
        final ListView overview = (ListView) start(AllTripsDetailActivity.class).findViewById(R.id.lv_detail);
        // The map row exists only after the overview has loaded, so its index is polled.
        LocalServer.await(() -> mapRow(overview) >= 0);
        int row = mapRow(overview);
        overview.setSelection(row); // scrolled to, the map is laid out
        ShadowLooper.idleMainLooper();
        View overviewMap = ((ViewGroup) overview.getAdapter().getView(row, null, overview)).getChildAt(0);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down followed by an up at the centre forms a tap on the overview map.
            overviewMap.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, overviewMap.getWidth() / 2f, overviewMap.getHeight() / 2f, 0));
        }
        assertEquals(AllTripsDetailMapActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TripModel model = new TripModel();
        model.setTrip(DBGetHelper.getTrip(context, TRIP, false));
        AllTripsDetailMapActivity activity = start(AllTripsDetailMapActivity.class, "trip_model", model);
        BaiduMap map = mapIn(activity, R.id.content_all_trips_detail_map);
        // 上海 - 杭州 - 上海: the repeated 杭州 of days 1-3 shows once
        List<LatLng> cities = markers(map);
        // Three markers with the first and last at the same city; two solid lines join each
        // neighbouring pair.
        assertEquals(3, cities.size());
        assertAt(baidu(31.2304, 121.4737), cities.get(0));
        assertAt(cities.get(0), cities.get(2));
        assertEquals(2, lines(map, false).size());
    }

    @Test
    public void transitMapDrawsTheRoute() {
        TripDay day = DBGetHelper.getTripDay(context, "t-hz-day1", false);
        TripTransit transit = DBGetHelper.getTripTransit(context, "t-hz-tt9", false);
        // The transit is passed along with the agenda items on either side of it in day one's
        // agenda.
        TransitMapActivity activity = start(TransitMapActivity.class, "trip_transmit", transit,
                "start_AgendaItem", day.getAgenda().get(1), "end_AgendaItem", day.getAgenda().get(2));
        List<Polyline> route = lines(activity.mBaiduMap, false);
        assertEquals(1, route.size());
        // A drawn route needs at least its two end points.
        assertTrue(route.get(0).getPoints().size() >= 2);
        assertEquals(2, activity.tripMapPagerAdapter.getCount());
        // the activity's page: the view centres on its two places where their markers stand (converted points)
        activity.viewPager.setCurrentItem(1);
        List<Location> places = day.getAgenda().get(2).getActivity().getLocations();
        assertAt(new LatLngBounds.Builder().include(baidu(places.get(0).getLatitude(), places.get(0).getLongitude()))
                .include(baidu(places.get(1).getLatitude(), places.get(1).getLongitude())).build().getCenter(),
                activity.mBaiduMap.getMapStatus().target);
    }

    @Test
    public void noteMapShowsItsPois() {
        List<Poi> pois = DBGetHelper.getCard(context, "c-hz-tips", false).getPois();
        // Copied into an ArrayList because the extra must be Serializable and the declared List
        // type is not.
        PoisMapActivity activity = start(PoisMapActivity.class, "pois", new ArrayList<>(pois));
        List<LatLng> at = markers(activity.mBaiduMap);
        assertEquals(2, at.size());
        for (int i = 0; i < 2; i++) {
            assertAt(baidu(pois.get(i).getLatitude(), pois.get(i).getLongitude()), at.get(i));
        }
        assertEquals(2, activity.tripMapPagerAdapter.getCount());
        // a tap on the second marker shows its page
        assertTrue(activity.onMarkerClick((Marker) activity.mBaiduMap.getOverlays().get(1)));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    /** The Mapbox variant of the note's map, as the host starts it: a marker on each POI. */
    @Test
    public void mapboxNoteMapShowsItsPois() {
        List<Poi> pois = DBGetHelper.getCard(context, "c-hz-tips", false).getPois();
        PoisMapboxMapActivity activity = start(PoisMapboxMapActivity.class, "pois", new ArrayList<>(pois));
        com.mapbox.mapboxsdk.maps.MapView view = (com.mapbox.mapboxsdk.maps.MapView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_agendas_map).getView();
        final List<com.mapbox.mapboxsdk.annotations.Marker> marked = new ArrayList<>();
        // The map may be delivered through a posted callback, so the looper is idled before the
        // list is read.
        view.getMapAsync(map -> marked.addAll(map.getMarkers()));
        ShadowLooper.idleMainLooper();
        assertEquals(2, marked.size());
        for (int i = 0; i < 2; i++) {
            // Latitudes are compared without conversion, so this map places its markers at the
            // stored positions as they are.
            assertEquals(pois.get(i).getLatitude(), marked.get(i).getPosition().getLatitude(), 1e-6);
        }
    }

    @Test
    public void navigationDialogListsThePoisTransits() throws Exception {
        TripPoi tripPoi = DBGetHelper.getTripPoi(context, "t-hz-tp4", false);
        AgendaItem item = new AgendaItem();
        item.setPoi(tripPoi);
        item.setItemType(1);
        AgendasMapActivity activity = start(AgendasMapActivity.class, "agenda_item", item, "from_activity", "from_activity_trip_poi");
        activity.findViewById(R.id.btn_map_page_navi).performClick();
        RecyclerView found = null;
        // Several dialogs may be showing, so the first one that holds the routes list is kept.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = found != null ? found : (RecyclerView) dialog.findViewById(R.id.recycleview_routers);
        }
        final RecyclerView routers = found;
        // The routes come from the server, so their count is polled.
        LocalServer.await(() -> routers.getAdapter().getItemCount() > 0);
        // t-hz-tt8 arrives at 西湖 (t-hz-tp4), t-hz-tt9 leaves it
        assertEquals(2, routers.getAdapter().getItemCount());
        // a route opens its details: its summary, a divider and its steps
        routers.measure(0, 0);
        // Laying out gives the RecyclerView a child view to click.
        routers.layout(0, 0, 1000, 2000);
        routers.getChildAt(0).performClick();
        final ListView details = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_detail);
        LocalServer.await(() -> details.getAdapter().getCount() > 0);
        assertEquals(3, details.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Building every row checks that each row type renders without throwing.
            details.getAdapter().getView(i, null, details);
        }
    }
}
