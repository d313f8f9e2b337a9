/*
 * Shows one trip day on a Mapbox map, paired with a swipeable pager of agenda cards. Once the map
 * is ready, the day is read from the intent's TripDayModel and the trip record from the local
 * database. The day is laid out as slots in a fixed order: optional starting accommodation, each
 * agenda item, then optional ending accommodation. That same order drives the pager pages, the
 * numbered marker titles and which slot the camera targets. Routes between neighbouring slots use
 * stored transit polylines, or fall back to Google route requests whose results arrive in success.
 * Changing page rebuilds every marker so the selected slot is drawn in colour and the rest in
 * grey.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map.router;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.PolyLineTools.PolylineDecoder;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripDayModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.GoogleMapApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapAgendaPageFragment;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationListener;
import com.mapbox.mapboxsdk.location.LocationServices;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.LineString;
import com.mapbox.services.commons.models.Position;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseApi.ApiHandle so that route requests sent from sendGoogleApi report back through
 * success and loadFinish.
 */
public class RouterMapBoxActivity extends BaseActivity implements BaseApi.ApiHandle {

    /**
     * Intent extra keys. initData reads the TripDayModel and the trip id under the first and last
     * of these.
     */
    public static final String INTENT_PARA_TRIP_DAY_MODEL = "trip_day_model";
    public static final String BUNDLE_PARA_POSITION = "poi_position";
    public static final String INTENT_PARA_TRIP_ID = "trip_id";

    /**
     * One page per slot, in the same order as fragmentList: starting accommodation, agenda items,
     * ending accommodation.
     */
    @Bind(R.id.viewPager)
    protected ViewPager viewPager;
    /**
     * Filled by initView and handed to the adapter. Page index n is the nth slot of the day.
     */
    protected ArrayList<Fragment> fragmentList = new ArrayList<>();
    protected TripMapPagerAdapter tripMapPagerAdapter;
    /**
     * Every coordinate the day covers, used by initCamera to fit the initial view.
     * setAccomadationMarker also appends here, so a hotel point can appear more than once; that
     * does not change the bounds.
     */
    protected List<LatLng> mPoints = new ArrayList<>();

    /**
     * Stays null until onMapReady, so every map-drawing method must run after initData has been
     * called from that callback.
     */
    private MapboxMap mapboxMap;
    private LocationServices locationServices;

    private TripAccomadation mTripAccomadation; //终点住宿
    private TripAccomadation mTripPreAccomadation; //起点住宿
    private List<AgendaItem> mAgendaItems = new ArrayList<>();
    private List<TripTransit> mTripTransits = new ArrayList<>();
    private List<Marker> mMarkerList = new ArrayList<>();
    private TripDay mTripDay;
    protected String mTripId;
    /**
     * Read from the trip's view config and passed unchanged to every page fragment.
     */
    private boolean mHideAgendaDetails;

    /**
     * Total number of slots. For example, starting hotel plus 3 items plus ending hotel gives 1 +
     * 3 + 1 = 5. The info-window adapter uses it to detect the ending hotel's marker.
     */
    private int mAgaentCount = 0;
    /**
     * Selected slot, numbered like the marker titles rather than the page index. Without a
     * starting hotel the first item is title 1, so initData sets this to 1 at start.
     */
    private int mSelectPosition = 0;

    /**
     * Holds the same MapboxMap instance as mapboxMap. Both are assigned in onMapReady.
     */
    private MapboxMap map;
    private MapView mapView;
    /**
     * Runs the delayed camera fit and the staggered route requests. onDestroy clears it, so no
     * pending posts reach a destroyed map.
     */
    private final Handler mHandler = new Handler();
    /**
     * Kept so the previous listener can be removed before a new one is added, and again on
     * destroy.
     */
    private LocationListener mLocationListener;

    /**
     * Bound to the compass view. Its taps go to onClickCompass.
     */
    @Bind(R.id.compass)
    protected LinearLayout requestLocImageView;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_LOCATION = 0;

    /**
     * Sets up the layout and MapView. All trip data loading waits for getMapAsync, because the
     * drawing code needs a live MapboxMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_map_box);
        ButterKnife.bind(this);

        mapView = (MapView) findViewById(R.id.mapbox_mapview);
        // MapView must receive onCreate with the saved state before the later lifecycle calls
        // forwarded below.
        mapView.onCreate(savedInstanceState);
        locationServices = LocationServices.getLocationServices(this);

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                map = mapboxMap;
                // Markers use an invisible icon, and their open info windows are the visible pins.
                // Tapping must not deselect them, and many windows must stay open together.
                mapboxMap.getUiSettings().setDeselectMarkersOnTap(false);
                mapboxMap.setAllowConcurrentMultipleOpenInfoWindows(true);
                RouterMapBoxActivity.this.mapboxMap = mapboxMap;
                // Only now is mapboxMap non-null, so initData and everything it calls can draw.
                initData();
            }
        });
    }


    /**
     * Requires the TripDayModel extra and a trip stored under the given id. getTrip is
     * dereferenced directly, so a missing record throws a NullPointerException.
     */
    protected void initData() {
        TripDayModel tripDayModel = (TripDayModel) getIntent().getSerializableExtra(INTENT_PARA_TRIP_DAY_MODEL);
        mTripDay = tripDayModel.getTripDay();
        mAgendaItems = mTripDay.getAgenda();
        mTripTransits = mTripDay.getTransit();
        mTripAccomadation = mTripDay.getAccomadation();
        mTripPreAccomadation = mTripDay.getPrevAccomadation();
        mTripId = getIntent().getStringExtra(INTENT_PARA_TRIP_ID);
        mHideAgendaDetails = DBGetHelper.getTrip(getApplicationContext(), mTripId, true).getViewConfig().getAgenda().isHideAgendaDetails();

        tripMapPagerAdapter = new TripMapPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(tripMapPagerAdapter);
        // Swiping to a page redraws the markers with that page's slot highlighted.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                locationPoi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With no starting hotel the slot count has no hotel entry, and the first agenda item
        // becomes the selected title 1.
        if (mTripPreAccomadation != null) {
            mAgaentCount++;
        } else {
            mSelectPosition = 1;
        }

        mAgaentCount += mAgendaItems.size();
        if (mTripAccomadation != null) {
            mAgaentCount++;
        }

        // initView must run first: it fills mPoints and adds the markers. initLineView then draws
        // the routes, and initCamera fits the view to mPoints.
        initView();
        initLineView();
        initCamera();

        // Sends an analytics event carrying the trip's name and id. A JSONException while building
        // it is only printed, and the event is still tracked.
        Trip trip_db = DBGetHelper.getTrip(getApplicationContext(), mTripId, true);
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("路书名称", trip_db.getName());
            eventObject.put("路书ID", trip_db.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(getApplicationContext(), "查看地图", eventObject);
    }

    /**
     * Builds one page and one marker set per slot, in slot order. index is the slot number, and it
     * matches the page index used later by locationPoi.
     */
    private void initView() {
        initInfoWindows();

        int index = 0;
        if (mTripPreAccomadation != null) {
            mPoints.add(new LatLng(mTripPreAccomadation.getHotel().getLatitude(), mTripPreAccomadation.getHotel().getLongitude()));

            TripMapAgendaPageFragment pageFragment = new TripMapAgendaPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("hideAgendaDetails", mHideAgendaDetails);
            bundle.putString("trip_id", mTripId);

            // Wraps the hotel in a synthetic agenda item of the hotel type, so the same page
            // fragment can render it like any other item.
            AgendaItem agendaItem = new AgendaItem();
            TripPoi tripPoi = new TripPoi();
            tripPoi.setPoi(mTripPreAccomadation.getHotel());
            tripPoi.setId(mTripPreAccomadation.getId());
            agendaItem.setPoi(tripPoi);
            agendaItem.setItemType(Constants.AgendaItem_Hotel); //其实3为住宿

            bundle.putSerializable("agenda_item", agendaItem);
            pageFragment.setArguments(bundle);
            fragmentList.add(pageFragment);

            // Slot 0 with position 0 also animates the camera to this hotel. initCamera later
            // replaces that view once there is more than one point.
            setAccomadationMarker(0, mTripPreAccomadation, 0);
            index++;
        }

        // A POI adds one point. An activity adds every one of its locations. Other item types add
        // no points and no markers, but still get a page.
        for (AgendaItem agendaItem : mAgendaItems) {
            if (agendaItem.getItemType() == Constants.AgendaItem_Poi) {
                Poi poi = agendaItem.getPoi().getPoi();
                mPoints.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
            } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                Activity activity = agendaItem.getActivity().getActivity();
                for (Location location : activity.getLocations()) {
                    mPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }

            TripMapAgendaPageFragment pageFragment = new TripMapAgendaPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("hideAgendaDetails", mHideAgendaDetails);
            bundle.putString("trip_id", mTripId);
            bundle.putSerializable("agenda_item", agendaItem);
            pageFragment.setArguments(bundle);

            fragmentList.add(pageFragment);

            // position 0 means only the item in slot 0 moves the camera, which happens only when
            // there is no starting hotel.
            setMarker(index, agendaItem, 0);
            index++;
        }

        if (mTripAccomadation != null) {
            mPoints.add(new LatLng(mTripAccomadation.getHotel().getLatitude(), mTripAccomadation.getHotel().getLongitude()));

            TripMapAgendaPageFragment pageFragment = new TripMapAgendaPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("hideAgendaDetails", mHideAgendaDetails);
            bundle.putString("trip_id", mTripId);

            AgendaItem agendaItem = new AgendaItem();
            TripPoi tripPoi = new TripPoi();
            tripPoi.setPoi(mTripAccomadation.getHotel());
            tripPoi.setId(mTripAccomadation.getId());
            agendaItem.setPoi(tripPoi);
            agendaItem.setItemType(Constants.AgendaItem_Hotel); //其实3为住宿

            bundle.putSerializable("agenda_item", agendaItem);
            pageFragment.setArguments(bundle);
            fragmentList.add(pageFragment);

            // position -1 never equals a slot index, so the ending hotel never moves the camera
            // here.
            setAccomadationMarker(index, mTripAccomadation, -1);
        }
        tripMapPagerAdapter.setFragments(fragmentList);
    }

    /**
     * The info window is the visible marker: a numbered pin inflated per marker from its title.
     * Hotels show a hotel tag instead of a number, and unselected slots are tinted grey.
     */
    private void initInfoWindows() {
        mapboxMap.setInfoWindowAdapter(new MapboxMap.InfoWindowAdapter() {
            @Nullable
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                LinearLayout info = new LinearLayout(RouterMapBoxActivity.this);
                info.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                info.setOrientation(LinearLayout.VERTICAL);

                View mapTripMarkerView = LayoutInflater.from(RouterMapBoxActivity.this).inflate(R.layout.map_trip_marker, null);
                ImageView marker_view = (ImageView) mapTripMarkerView.findViewById(R.id.marker);
                ImageView marker_tag = (ImageView) mapTripMarkerView.findViewById(R.id.marker_tag);
                TextView marker_number = (TextView) mapTripMarkerView.findViewById(R.id.marker_number);

                marker_number.setText(marker.getTitle());

                // Titles are always decimal slot numbers set by setMarker or
                // setAccomadationMarker, so parsing is safe for markers added here.
                int position = Integer.parseInt(marker.getTitle());
                // Recovers the ending hotel's title. With start hotel, 3 items and end hotel,
                // mAgaentCount is 5 and the end title is 4 = 5 - 1. Without a start hotel,
                // mAgaentCount is 4 and the end title is 3 + 1 = 4.
                int agaentCount = 0;
                if (mTripPreAccomadation != null) {
                    agaentCount = mAgaentCount - 1;
                } else {
                    agaentCount = mAgaentCount;
                }
                if (mTripPreAccomadation != null && position == 0) {
                    marker_tag.setImageResource(R.drawable.location_tag_hotel);
                    marker_number.setVisibility(View.GONE);
                } else if (mTripAccomadation != null && position == agaentCount) {
                    marker_tag.setImageResource(R.drawable.location_tag_hotel);
                    marker_number.setVisibility(View.GONE);
                } else {
                    marker_tag.setVisibility(View.GONE);
                }

                // Every marker whose title differs from mSelectPosition gets the grey pin, grey
                // tag and grey number.
                if (mSelectPosition != position) {
                    marker_view.setImageResource(R.drawable.marker_grey);
                    marker_tag.setColorFilter(getResources().getColor(R.color.marker_grey), PorterDuff.Mode.SRC_IN);
                    marker_number.setTextColor(getResources().getColor(R.color.marker_grey));
                }

                info.addView(mapTripMarkerView);
                return info;
            }
        });
    }

    /**
     * Draws three kinds of line. Activities with at least two locations get their own dotted black
     * line. Each link between neighbouring slots gets its stored transit polyline in dark green
     * when one matches. Links without one get a requested route, drawn black in success.
     */
    private void initLineView() {
        //画打点交通线
        int linelayerIndex = 0;
        for (AgendaItem agendaItem : mAgendaItems) {
            if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                List<Position> routeCoordinates = new ArrayList<>();
                Activity activity = agendaItem.getActivity().getActivity();
                for (Location location : activity.getLocations()) {
                    routeCoordinates.add(Position.fromCoordinates(location.getLongitude(), location.getLatitude()));
                }
                // A LineString needs at least two positions. Single-location activities get no
                // dotted line.
                if (routeCoordinates.size() >= 2) {
                    LineString lineString = LineString.fromCoordinates(routeCoordinates);
                    FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(lineString)});
                    // The counter keeps source and layer ids unique. Mapbox rejects a second
                    // source or layer with an id already in use.
                    Source geoSource = new GeoJsonSource("line-source" + linelayerIndex, featureCollection);
                    mapboxMap.addSource(geoSource);

                    LineLayer lineLayer = new LineLayer("linelayer" + linelayerIndex, "line-source" + linelayerIndex);
                    // A near-zero dash with round caps and a gap of 2 renders the line as a row of
                    // dots.
                    lineLayer.setProperties(
                            PropertyFactory.lineDasharray(new Float[] {0.01f, 2f}),
                            PropertyFactory.lineCap("round"),
                            PropertyFactory.lineJoin("round"),
                            PropertyFactory.lineWidth(3f),
                            PropertyFactory.lineColor(getResources().getColor(R.color.colorBlack)));
                    mapboxMap.addLayer(lineLayer);
                    linelayerIndex++;
                }
            }
        }

        // Walks the agenda in pairs (previous, current). The first iteration only stores the item,
        // so n items yield n - 1 links.
        AgendaItem agendaItem_pre = null;
        int i = 0;
        for (AgendaItem agendaItem : mAgendaItems) {
            boolean isFindTransit = false;
            if (i == 0) {
                agendaItem_pre = agendaItem;
                i++;
                continue;
            }
            // Looks for a transit whose start and end types and ids match this pair. A POI is
            // matched by its TripPoi id, an activity by its activity id. Ids are compared ignoring
            // case.
            for (TripTransit tripTransit : mTripTransits) {
                if (tripTransit.getStartType() == agendaItem_pre.getItemType() &&
                        tripTransit.getEndType() == agendaItem.getItemType()) {
                    // The search stops at the first transit whose types and ids both match, even
                    // if its polyline is empty. In that case isFindTransit stays false and the
                    // fallback request is sent.
                    if (tripTransit.getStartType() == Constants.AgendaItem_Poi &&
                            tripTransit.getStartId().equalsIgnoreCase(agendaItem_pre.getPoi().getId()) &&
                            tripTransit.getEndType() == Constants.AgendaItem_Poi &&
                            tripTransit.getEndId().equalsIgnoreCase(agendaItem.getPoi().getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFindTransit = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    } else if (tripTransit.getStartType() == Constants.AgendaItem_Poi &&
                            tripTransit.getStartId().equalsIgnoreCase(agendaItem_pre.getPoi().getId()) &&
                            tripTransit.getEndType() == Constants.AgendaItem_Activity &&
                            tripTransit.getEndId().equalsIgnoreCase(agendaItem.getActivity().getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFindTransit = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    } else if (tripTransit.getStartType() == Constants.AgendaItem_Activity &&
                            tripTransit.getStartId().equalsIgnoreCase(agendaItem_pre.getActivity().getId()) &&
                            tripTransit.getEndType() == Constants.AgendaItem_Poi &&
                            tripTransit.getEndId().equalsIgnoreCase(agendaItem.getPoi().getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFindTransit = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    } else if (tripTransit.getStartType() == Constants.AgendaItem_Activity &&
                            tripTransit.getStartId().equalsIgnoreCase(agendaItem_pre.getActivity().getId()) &&
                            tripTransit.getEndType() == Constants.AgendaItem_Activity &&
                            tripTransit.getEndId().equalsIgnoreCase(agendaItem.getActivity().getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFindTransit = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    }
                }
            }

            // Without a usable stored polyline, a route is requested between the two items. The
            // origin is a POI's coordinate or an activity's last location. The destination is a
            // POI's coordinate or an activity's first location. Activities must have at least one
            // location here.
            if (!isFindTransit) {
                LogUtils.e("###### " + i);
                if (agendaItem_pre.getItemType() == Constants.AgendaItem_Poi && agendaItem.getItemType() == Constants.AgendaItem_Poi) { //prePoi-nextPoi
                    LogUtils.e("start: " + agendaItem_pre.getPoi().getPoi().getName_cn());
                    LogUtils.e("end: " + agendaItem.getPoi().getPoi().getName_cn());
                    LatLng origin = new LatLng(agendaItem_pre.getPoi().getPoi().getLatitude(), agendaItem_pre.getPoi().getPoi().getLongitude());
                    LatLng dest = new LatLng(agendaItem.getPoi().getPoi().getLatitude(), agendaItem.getPoi().getPoi().getLongitude());
                    sendGoogleApi(origin, dest);
                } else if (agendaItem_pre.getItemType() == Constants.AgendaItem_Poi && agendaItem.getItemType() == Constants.AgendaItem_Activity) { //prePOI-nextActivity
                    LogUtils.e("start: " + agendaItem_pre.getPoi().getPoi().getName_cn());
                    LogUtils.e("end: " + agendaItem.getActivity().getActivity().getName());
                    LatLng origin = new LatLng(agendaItem_pre.getPoi().getPoi().getLatitude(), agendaItem_pre.getPoi().getPoi().getLongitude());
                    LatLng dest = new LatLng(agendaItem.getActivity().getActivity().getLocations().get(0).getLatitude(),
                            agendaItem.getActivity().getActivity().getLocations().get(0).getLongitude());
                    sendGoogleApi(origin, dest);
                } else if (agendaItem_pre.getItemType() == Constants.AgendaItem_Activity && agendaItem.getItemType() == Constants.AgendaItem_Poi) { //preActivity-nextPOI
                    LogUtils.e("start: " + agendaItem_pre.getActivity().getActivity().getName());
                    LogUtils.e("end: " + agendaItem.getPoi().getPoi().getName_cn());
                    int locationLength = agendaItem_pre.getActivity().getActivity().getLocations().size();
                    LatLng origin = new LatLng(agendaItem_pre.getActivity().getActivity().getLocations().get(locationLength - 1).getLatitude(),
                            agendaItem_pre.getActivity().getActivity().getLocations().get(locationLength - 1).getLongitude());
                    LatLng dest = new LatLng(agendaItem.getPoi().getPoi().getLatitude(), agendaItem.getPoi().getPoi().getLongitude());
                    sendGoogleApi(origin, dest);
                } else if (agendaItem_pre.getItemType() == Constants.AgendaItem_Activity && agendaItem.getItemType() == Constants.AgendaItem_Activity) { //preActivity-nextActivity
                    LogUtils.e("start: " + agendaItem_pre.getActivity().getActivity().getName());
                    LogUtils.e("end: " + agendaItem.getActivity().getActivity().getName());
                    int locationLength = agendaItem_pre.getActivity().getActivity().getLocations().size();
                    LatLng origin = new LatLng(agendaItem_pre.getActivity().getActivity().getLocations().get(locationLength - 1).getLatitude(),
                            agendaItem_pre.getActivity().getActivity().getLocations().get(locationLength - 1).getLongitude());
                    LatLng dest = new LatLng(agendaItem.getActivity().getActivity().getLocations().get(0).getLatitude(),
                            agendaItem.getActivity().getActivity().getLocations().get(0).getLongitude());
                    sendGoogleApi(origin, dest);
                }
            }

            i++;
            agendaItem_pre = agendaItem;
        }

        //添加出发住宿
        if (mAgendaItems.size() > 0 && mTripPreAccomadation != null) {
            boolean isFind = false;
            AgendaItem agendaItem_first = mAgendaItems.get(0);
            for (TripTransit tripTransit : mTripTransits) {
                if (tripTransit.getStartType() == Constants.AgendaItem_Hotel && tripTransit.getEndType() == agendaItem_first.getItemType()) {
                    if (tripTransit.getStartId().equalsIgnoreCase(mTripPreAccomadation.getId()) &&
                            tripTransit.getEndType() == Constants.AgendaItem_Poi &&
                            tripTransit.getEndId().equalsIgnoreCase(agendaItem_first.getPoi().getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFind = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    } else if (tripTransit.getStartId().equalsIgnoreCase(mTripPreAccomadation.getId()) &&
                            tripTransit.getEndType() == Constants.AgendaItem_Activity &&
                            tripTransit.getEndId().equalsIgnoreCase(agendaItem_first.getActivity().getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFind = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    }
                }
            }
            // If the first item is neither a POI nor an activity, dest stays null when the request
            // is sent.
            if (!isFind) {
                LatLng origin = null;
                LatLng dest = null;
                LogUtils.e("出发住宿");
                LogUtils.e("start: " + mTripPreAccomadation.getHotel().getName_cn());
                origin = new LatLng(mTripPreAccomadation.getHotel().getLatitude(), mTripPreAccomadation.getHotel().getLongitude());
                if (agendaItem_first.getItemType() == Constants.AgendaItem_Poi) {
                    LogUtils.e("end: " + agendaItem_first.getPoi().getPoi().getName_cn());
                    dest = new LatLng(agendaItem_first.getPoi().getPoi().getLatitude(), agendaItem_first.getPoi().getPoi().getLongitude());

                } else if (agendaItem_first.getItemType() == Constants.AgendaItem_Activity) {
                    LogUtils.e("end: " + agendaItem_first.getActivity().getActivity().getName());
                    dest = new LatLng(agendaItem_first.getActivity().getActivity().getLocations().get(0).getLatitude(),
                            agendaItem_first.getActivity().getActivity().getLocations().get(0).getLongitude());
                }
                sendGoogleApi(origin, dest);
            }
        }

        //添加终点住宿位置
        if (mAgendaItems.size() > 0 && mTripAccomadation != null) {
            boolean isFind = false;
            AgendaItem agendaItem_last = mAgendaItems.get(mAgendaItems.size() - 1);
            for (TripTransit tripTransit : mTripTransits) {
                if (tripTransit.getStartType() == agendaItem_last.getItemType() && tripTransit.getEndType() == Constants.AgendaItem_Hotel) {
                    if (tripTransit.getStartType() == Constants.AgendaItem_Poi &&
                            tripTransit.getStartId().equalsIgnoreCase(agendaItem_last.getPoi().getId()) &&
                            tripTransit.getEndId().equalsIgnoreCase(mTripAccomadation.getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFind = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    } else if (tripTransit.getStartType() == Constants.AgendaItem_Activity &&
                            tripTransit.getStartId().equalsIgnoreCase(agendaItem_last.getActivity().getId()) &&
                            tripTransit.getEndId().equalsIgnoreCase(mTripAccomadation.getId())) {
                        if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                            isFind = true;
                            drawMapLine(tripTransit);
                        }
                        break;
                    }
                }
            }
            if (!isFind) {
                LatLng origin = null;
                LatLng dest = null;
                LogUtils.e("住宿");
                if (agendaItem_last.getItemType() == Constants.AgendaItem_Poi) {
                    LogUtils.e("start: " + agendaItem_last.getPoi().getPoi().getName_cn());
                    origin = new LatLng(agendaItem_last.getPoi().getPoi().getLatitude(), agendaItem_last.getPoi().getPoi().getLongitude());

                } else if (agendaItem_last.getItemType() == Constants.AgendaItem_Activity) {
                    LogUtils.e("start: " + agendaItem_last.getActivity().getActivity().getName());
                    int locationLength = agendaItem_last.getActivity().getActivity().getLocations().size();
                    origin = new LatLng(agendaItem_last.getActivity().getActivity().getLocations().get(locationLength - 1).getLatitude(),
                            agendaItem_last.getActivity().getActivity().getLocations().get(locationLength - 1).getLongitude());
                }

                LogUtils.e("end: " + mTripAccomadation.getHotel().getName_cn());
                dest = new LatLng(mTripAccomadation.getHotel().getLatitude(), mTripAccomadation.getHotel().getLongitude());
                sendGoogleApi(origin, dest);
            }
        }

        // With an empty agenda and both hotels present, the two hotels are linked directly.
        if ((mAgendaItems == null || mAgendaItems.size() == 0) &&
                mTripPreAccomadation != null &&
                mTripAccomadation != null) {
            boolean isFind = false;
            for (TripTransit tripTransit : mTripTransits) {
                if (tripTransit.getStartType() == Constants.AgendaItem_Hotel &&
                        tripTransit.getEndType() == Constants.AgendaItem_Hotel &&
                        tripTransit.getStartId().equalsIgnoreCase(mTripPreAccomadation.getId()) &&
                        tripTransit.getEndId().equalsIgnoreCase(mTripAccomadation.getId())) {
                    if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                        isFind = true;
                        drawMapLine(tripTransit);
                    }
                    break;
                }
            }
            if (!isFind) {
                LogUtils.e("在agenda为空的时候, 住宿之间");
                LatLng origin = null;
                LatLng dest = null;
                LogUtils.e("start: " + mTripPreAccomadation.getHotel().getName_cn());
                origin = new LatLng(mTripPreAccomadation.getHotel().getLatitude(), mTripPreAccomadation.getHotel().getLongitude());
                LogUtils.e("end: " + mTripAccomadation.getHotel().getName_cn());
                dest = new LatLng(mTripAccomadation.getHotel().getLatitude(), mTripAccomadation.getHotel().getLongitude());
                sendGoogleApi(origin, dest);
            }
        }
    }

    /**
     * Decodes the stored encoded polyline into coordinates and draws it dark green. Results with
     * fewer than two points are skipped.
     */
    private void drawMapLine(TripTransit tripTransit) {
        List<LatLng> _latlngList = PolylineDecoder.decodePolyWithMapbox(tripTransit.getPolyline());
        if (_latlngList.size() >= 2) {
            LatLng[] _point = _latlngList.toArray(new LatLng[_latlngList.size()]);
            mapboxMap.addPolyline(new PolylineOptions().add(_point).color(getResources().getColor(R.color.dark_green)).width(Constants.lineWidthMapbox));
        }
    }

    /**
     * Fits the initial view to the day. With one point it centres on that point at zoom 15. With
     * no points the camera is left as it is.
     */
    private void initCamera() {
        if (mPoints.size() > 1) {
            final LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
            for (LatLng latlng : mPoints) {
                latLngBounds.include(latlng);
            }
            // The fit runs 2 s later, with 250 px padding and a 1 s ease. It overrides any camera
            // move started by setMarker or setAccomadationMarker during initView.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 250), 1000);
                }
            }, 2000);
        } else if (!mPoints.isEmpty()) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(mPoints.get(0))
                    .zoom(15)
                    .build();
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
        }
    }

    /**
     * Adds one marker per coordinate of an agenda item, all titled with the item's slot number.
     * Parameter i is the slot index and position is the selected slot; when they are equal the
     * camera frames the item.
     */
    private void setMarker(int i, AgendaItem agendaItem, int position) {
        List<LatLng> points_agenda = new ArrayList<>();

        if (agendaItem.getItemType() == Constants.AgendaItem_Poi) {
            Poi poi = agendaItem.getPoi().getPoi();

            points_agenda.add(new LatLng(poi.getLatitude(), poi.getLongitude()));
        } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
            Activity activity = agendaItem.getActivity().getActivity();
            for (Location location : activity.getLocations()) {
                points_agenda.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        for (LatLng latLng : points_agenda) {

            LatLng desLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());

            // A 1 px transparent icon hides the default pin, leaving the info window as the only
            // visible graphic.
            IconFactory iconFactory = IconFactory.getInstance(this);
            Drawable iconDrawable = ContextCompat.getDrawable(this, R.drawable.transparent_1_px);
            Icon icon = iconFactory.fromDrawable(iconDrawable);

            // marker numbers start at 1 when there is no starting accommodation
            int markerIndex = mTripPreAccomadation != null ? i : i + 1;

            Marker marker = mapboxMap.addMarker(new MarkerOptions()
                    .position(desLatLng)
                    .title(String.valueOf(markerIndex))
                    .icon(icon));
            // Selecting opens the info window, which is built by the adapter from initInfoWindows.
            // Its view exists only after this call, which is why the click listener is attached
            // afterwards.
            mapboxMap.selectMarker(marker);
            if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
                marker.getInfoWindow().getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TextView text = (TextView) v.findViewById(R.id.marker_number);
                        if (mTripPreAccomadation == null) {
                            // Converts the shown title back to a page index, reversing the +1
                            // offset used when there is no starting hotel. For example, title 2
                            // opens page 1.
                            viewPager.setCurrentItem(Integer.parseInt(text.getText().toString()) - 1);
                        } else {
                            viewPager.setCurrentItem(Integer.parseInt(text.getText().toString()));
                        }

                    }
                });
            }

            mMarkerList.add(marker);
        }

        // Frames the selected item. A single point gets zoom 15. An activity with several
        // locations gets bounds with 250 px padding.
        if (position == i) {
            if (points_agenda.size() == 1) {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(points_agenda.get(0))
                        .zoom(15)
                        .build();
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
            } else {
                final LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
                for (LatLng latlng : points_agenda) {
                    latLngBounds.include(latlng);
                }
                mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 250), 1000);
            }
        }
    }

    /**
     * Adds the single marker for a hotel slot. The hotel's coordinate is also appended to mPoints
     * on each call, including the calls from locationPoi.
     */
    private void setAccomadationMarker(int i, TripAccomadation tripAccomadation, int position) {

        LatLng desLatLng = new LatLng(tripAccomadation.getHotel().getLatitude(), tripAccomadation.getHotel().getLongitude());
        mPoints.add(desLatLng);

        IconFactory iconFactory = IconFactory.getInstance(this);
        Drawable iconDrawable = ContextCompat.getDrawable(this, R.drawable.transparent_1_px);
        Icon icon = iconFactory.fromDrawable(iconDrawable);

        if (i != 0) {
            int nextIndex = i + 1;
        }

        // marker numbers start at 1 when there is no starting accommodation
        int markerIndex = mTripPreAccomadation != null ? i : i + 1;

        Marker marker = mapboxMap.addMarker(new MarkerOptions()
                .position(desLatLng)
                .title(String.valueOf(markerIndex))
                .icon(icon));
        mapboxMap.selectMarker(marker);
        if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
            marker.getInfoWindow().getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView text = (TextView) v.findViewById(R.id.marker_number);
                    if (mTripPreAccomadation == null) {
                        viewPager.setCurrentItem(Integer.parseInt(text.getText().toString()) - 1);
                    } else {
                        viewPager.setCurrentItem(Integer.parseInt(text.getText().toString()));
                    }
                }
            });
        }
        mMarkerList.add(marker);

        // Centres on the hotel at zoom 15 only when this slot is the selected page.
        if (position == i) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(desLatLng)
                    .zoom(15)
                    .build();
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
        }
    }

    /**
     * Handles a page change. It maps the page index to title numbering, removes every marker and
     * re-adds them all, so each info window is rebuilt with the new highlight. The dotted lines
     * and routes are left untouched.
     */
    private void locationPoi(int position) {
        if (mTripPreAccomadation == null) {
            // Without a starting hotel, page 0 is title 1, so the title is position + 1.
            mSelectPosition = position + 1;
        } else {
            mSelectPosition = position;
        }
        for (Marker marker : mapboxMap.getMarkers()) {
            mapboxMap.removeMarker(marker);
        }

        int i = 0;
        // Slot numbering repeats initView: the starting hotel is 0 when present, then the items,
        // then the ending hotel. Passing position lets the matching slot move the camera.
        if (mTripPreAccomadation != null) {
            setAccomadationMarker(0, mTripPreAccomadation, position);
            i++;
        }

        for (AgendaItem agendaItem : mAgendaItems) {
            setMarker(i, agendaItem, position);
            i++;
        }

        if (mTripAccomadation != null) {
            setAccomadationMarker(i, mTripAccomadation, position);
        }
    }

    /**
     * Receives a route requested by sendGoogleApi. The response object is expected to be a list of
     * LatLng, and routes with at least two points are drawn as black polylines.
     */
    @Override
    public void success(int statusCode, Object responseObj) {
        List<LatLng> _latlngList = (List<LatLng>) responseObj;
        if (_latlngList.size() >= 2) {
            LatLng[] _point = _latlngList.toArray(new LatLng[_latlngList.size()]);
            mapboxMap.addPolyline(new PolylineOptions().add(_point).color(getResources().getColor(R.color.colorBlack)).width(Constants.lineWidthMapbox));
        }
    }

    /**
     * For days with up to 10 agenda items, each route request is sent at once. Longer days delay
     * each request at random, spreading them out instead of sending them together.
     */
    public void sendGoogleApi(final LatLng origin, final LatLng dest) {
        final int delayMillis;
        if (mAgendaItems.size() <= 10) {
            GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), this, origin, dest);
        } else {
            // The delay is 1 to 100 steps of 100 ms. For example, a random value of 0.5 gives
            // (int)(1 + 50) = 51, which is 5100 ms. The full range is 100 to 10000 ms.
            delayMillis = (int) (1 + Math.random() * (100)) * 100;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), RouterMapBoxActivity.this, origin, dest);
                }
            }, delayMillis);
        }
    }

    @Override
    public void loadFinish() {
    }

    /**
     * Jumps to the user's position, asking for coarse and fine location permission first if it is
     * not yet granted.
     */
    @OnClick(R.id.compass)
    public void onClickCompass() {
        if (mapView == null) {
            return;
        }

        if (!locationServices.areLocationPermissionsGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_LOCATION);
        } else {
            showLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_LOCATION: {
                // Only the first result is checked. Granting the first requested permission is
                // enough to show the location.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLocation();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Moves to the last known fix at once if there is one. It then waits for one fresh fix, moves
     * to it and unregisters itself. The my-location layer is also turned on.
     */
    private void showLocation() {
        if (mapboxMap == null) {
            return;
        }
        android.location.Location lastLocation = locationServices.getLastLocation();
        if (lastLocation != null) {
            moveToLocation(new LatLng(lastLocation));
        }

        // Removes any listener left from an earlier tap, so repeated taps never stack listeners.
        if (mLocationListener != null) {
            locationServices.removeLocationListener(mLocationListener);
        }
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                if (location != null) {
                    moveToLocation(new LatLng(new LatLng(location)));
                    locationServices.removeLocationListener(this);
                }
            }
        };
        locationServices.addLocationListener(mLocationListener);
        mapboxMap.setMyLocationEnabled(true);
    }

    /**
     * Centres on the given point at zoom 16 over 1 s.
     */
    private void moveToLocation(LatLng latLng) {
        CameraPosition position = new CameraPosition.Builder()
                .target(latLng)
                .zoom(16)
                .build();
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000);
    }

    @OnClick(R.id.img_trip_back)
    public void goBack() {
        finishActivity();
    }

    /**
     * MapView needs each host lifecycle event forwarded to it, after the matching super call.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending camera fit and any staggered route requests, then detaches the
        // location listener before the MapView is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocationListener != null) {
            locationServices.removeLocationListener(mLocationListener);
        }
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
