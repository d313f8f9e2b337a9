/*
 * Shows one trip as a single list. setData parses the overview introduction off the main thread,
 * then builds a mixed item list of marker strings, parts, notes, days and remarks for
 * TripDetailAdapter. A map view built in code is given to the adapter, and the schedule's cities
 * are drawn on it as dots, labels and connecting lines. The camera is then fitted around those
 * points. The host must be an AllTripsDetailActivity, which supplies refresh, the trip model and
 * the watermark flag. Touching the map opens the full map screen, and the map view's resume, pause
 * and destroy calls follow the fragment's lifecycle.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrangements;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripOverview;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripRemarks;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripViewConfig;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.ui.common.TitleLayout;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripDetailAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.AllTripsDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripArrangementActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AllTripsDetailMapActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 行程详情
 */
public class TripDetailFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback {

    @Bind(R.id.titleLayout)
    TitleLayout mTitleLayout;

    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.lv_detail)
    ListView mListView;

    private TripDetailAdapter mAdapter;

    /**
     * Cities in schedule order with consecutive repeats, matched by id, removed; rebuilt by
     * mergeSchedule on each setData.
     */
    private List<Destination> mCities = new ArrayList<>();
    private BaiduMap mBaiduMap;
    private TextureMapView mBaiduMapView;
    /**
     * Baidu-coordinate positions of mCities, appended by addLine and read by onMapLoaded to fit
     * the camera; cleared only in mergeSchedule.
     */
    private List<com.baidu.mapapi.model.LatLng> points = new ArrayList<>();
    private boolean hideRoute = false;  //只有当hideRoute为false时，才显示地图
    /**
     * Starts true, so the arrangement row stays hidden unless the view config turns on long
     * transits or accommodations.
     */
    private boolean hideLongTransitsAndAccomadations = true;

    private Context mContext;
    private WatermarkTools mWatermarkTools;
    private SimpleDraweeView mImageMapbox;
    private View mRootView;

    public TripDetailFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before setupToolbar and initData, which use the bound list and refresh
        // layout.
        mRootView = inflater.inflate(R.layout.activity_detail, container, false);
        ButterKnife.bind(this, mRootView);
        setupToolbar(mRootView);
        // The map view is created here so it already exists when setData passes it to the adapter
        // and when onResume forwards to it.
        initBaiduMapView();

        mImageMapbox = new SimpleDraweeView(getContext());
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        ColorDrawable cd = new ColorDrawable(0x44000000);
        GenericDraweeHierarchy hierarchy = builder.setPlaceholderImage(cd).build();
        mImageMapbox.setHierarchy(hierarchy);
        mImageMapbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("trip_model", ((AllTripsDetailActivity)getActivity()).getTripModel());
                ActivityUtils.next(getContext(), AllTripsDetailMapActivity.class, bundle);
            }
        });

        initData();
        return mRootView;
    }

    private void initBaiduMapView(){
        mBaiduMapView = new TextureMapView(getContext());
        mBaiduMapView.showZoomControls(false);
        mBaiduMap = mBaiduMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        // Returning false lets the map still handle the gesture. Because the check is only for
        // ACTION_UP, a pan also opens the map screen when the finger lifts.
        mBaiduMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("trip_model", ((AllTripsDetailActivity)getActivity()).getTripModel());
                        ActivityUtils.next(getContext(), AllTripsDetailMapActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
    }

    private void initData() {
        navigationMiddle.setText(getString(R.string.daily_planner));
        // The cast throws if the fragment is hosted by any other activity.
        AllTripsDetailActivity activity = (AllTripsDetailActivity) getContext();
        mAdapter = new TripDetailAdapter(activity);
        mListView.setAdapter(mAdapter);

        // The same colour is passed four times, so every segment of the spinner is dark green.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dark_green, R.color.dark_green, R.color.dark_green, R.color.dark_green);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((AllTripsDetailActivity) getActivity()).refresh();
            }
        });

        // The cast requires the root of activity_detail to be a RelativeLayout.
        mWatermarkTools = new WatermarkTools((RelativeLayout)mRootView);
    }

    public void closeRefresh() {
        // closeRefresh can be called after onDestroyView has nulled the field or while the
        // fragment is detached, so all three checks guard it.
        if (isAdded() && mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * setData does nothing when the fragment is not added. hideRoute and
     * hideLongTransitsAndAccomadations change only when the matching config parts are present;
     * otherwise they keep their values from earlier calls. For example, longTransits false and
     * accomadations true give false, so the arrangement row is shown.
     */
    public void setData(final Trip trip) {
        if (isAdded()){
            String introduction = null;
            List<Card> noteList = null;
            TripOverview tripOverview = trip.getOverview();
            if (tripOverview != null) {
                TripViewConfig viewConfig = trip.getViewConfig();
                if (viewConfig != null) {
                    if (viewConfig.getOverview() != null) {
                        hideRoute = viewConfig.getOverview().isHideRoute();
                    }
                    if (viewConfig.getAgenda() != null) {
                        viewConfig.getAgenda();
                        // Arrangements are read only when the agenda config is also non-null.
                        Arrangements arrangements = viewConfig.getArrangements();
                        if (arrangements != null) {
                            hideLongTransitsAndAccomadations = !arrangements.isLongTransits()
                                    && !arrangements.isAccomadations();
                        }
                    }
                }

                introduction = tripOverview.getIntroduction();
                noteList = tripOverview.getNotes();
            }

            final List<TripDay> tripDayList = trip.getSchedule();

            // This call can empty or renumber the list in place before the list is shared, listed
            // and mapped below.
            checkSchedules(tripDayList);

            // This static reference lets TripArrangementActivity read the same day list; onDestroy
            // resets it to null.
            TripArrangementActivity.simpleTripDayList = tripDayList;
            final TripRemarks tripRemarks = trip.getRemarks();
            final List<Card> finalNoteList = noteList;
            // Parsing the introduction runs on a computation thread, and building the list and
            // touching views happens back on the main thread.
            Observable.just(introduction)
                    .map(new Func1<String, List<Part>>() {
                        @Override
                        public List<Part> call(String guide) {
                            return JsonUtils.parseContentJson(guide);
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Part>>() {
                        @Override
                        public void call(List<Part> partList) {
                            // The adapter receives the map view before setMap draws on it, so the
                            // map row shows the current overlays.
                            mAdapter.addMapView(mBaiduMapView);
                            setMap(tripDayList);

                            // Item order: head marker, introduction parts, note title and notes,
                            // map marker, days, arrangement marker, remarks. For example, 2 parts,
                            // no notes and 3 days with the route shown give head, p1, p2, map, d1,
                            // d2, d3.
                            List<Object> tripDetailList = new ArrayList<>();

                            tripDetailList.add("item_type_trip_detail_head");

                            if (!AppUtils.isEmptyList(partList)) {
                                for (Part item : partList) {
                                    tripDetailList.add(item);
                                }
                            }

                            // 显示笔记
                            if (!AppUtils.isEmptyList(finalNoteList)) {
                                tripDetailList.add("item_type_note_title");
                                for (Card item : finalNoteList) {
                                    tripDetailList.add(item);
                                }
                            }


                            // The map row needs at least one day left after checkSchedules, so a
                            // trip whose single empty day was cleared shows no map.
                            if (!hideRoute && !AppUtils.isEmptyList(tripDayList)) {
                                tripDetailList.add("item_type_map");
                            }

                            if (!AppUtils.isEmptyList(tripDayList)){
                                for (TripDay tripDay : tripDayList){
                                    tripDetailList.add(tripDay);
                                }
                            }

                            // 显示交通以及住宿安排
                            if (!hideLongTransitsAndAccomadations && (trip.getViewConfig() == null || !trip.getViewConfig().isHideScheduleDetails())) {
                                tripDetailList.add("item_type_trip_arrangement");
                            }

                            // 显示备注
                            if (tripRemarks != null && (!TextUtils.isEmpty(tripRemarks.getContent()) || !AppUtils.isEmptyList(tripRemarks.getNotes()))) {
                                tripDetailList.add(tripRemarks);
                            }

                            mAdapter.notifyData(trip, partList, tripDetailList);

                            if (AllTripsDetailActivity.isShowWatermark){
                                // This is the screen width minus two thirds of the watermark
                                // height, using integer division. For example, width 1080 and
                                // height 90 give 1080 - 180/3 = 1020.
                                int referenceItemTopDistence = DeviceUtils.getScreenWidth(mContext)
                                        - getResources().getDimensionPixelSize(R.dimen.watermark_height) * 2/3;
                                mWatermarkTools.addWatermark(0, referenceItemTopDistence, -1);
                            }
                        }
                    });
        }
    }

    /**
     * 只有一天且内容全空时清空列表，然后为每天记下序号和总天数
     */
    private void checkSchedules(List<TripDay> tripDayList) {
        // A null or empty list is left untouched, and no day gets an index.
        if (!AppUtils.isEmptyList(tripDayList)) {
            if (tripDayList.size() == 1){
                TripDay firstTripDay = tripDayList.get(0);
                List<Destination> cities = firstTripDay.getCities();
                List<Part> guideList = JsonUtils.parseContentJson(firstTripDay.getGuide());
                List<Card> notes = firstTripDay.getNotes();
                List<AgendaItem> agenda = firstTripDay.getAgenda();
                TripAccomadation prevAccomadation = firstTripDay.getPrevAccomadation();
                TripAccomadation accomadation = firstTripDay.getAccomadation();

                if ((cities == null || cities.isEmpty())
                        && guideList.isEmpty()
                        && (notes == null || notes.isEmpty())
                        && (agenda == null || agenda.isEmpty())
                        && prevAccomadation == null
                        && accomadation == null) {
                    tripDayList.clear();
                }
            }

            // The size is read after the possible clear. A cleared list makes the loop run zero
            // times; three days get indexes 0, 1 and 2, each with size 3.
            int tripSize = tripDayList.size();
            for (int i = 0; i < tripDayList.size(); i++){
                TripDay tripDay = tripDayList.get(i);
                tripDay.setTripDayindex(i);
                tripDay.setTripDayListSize(tripSize);
            }
        }
    }

    /**
     * Order matters here. mergeSchedule rebuilds mCities and empties points, addLine refills
     * points from mCities, and onMapLoaded fits the camera to them. The SDK's load callback later
     * calls onMapLoaded again with the same points.
     */
    private void setMap(List<TripDay> tripDayList) {
        mergeSchedule(tripDayList);
        addLine();
        onMapLoaded();
    }

    /**
     * A null list leaves the previous cities and points in place. The last city seen carries
     * across days, so cities A, A, B, A become A, B, A, and a day that ends in B followed by a day
     * starting in B keeps only one B.
     */
    private void mergeSchedule(List<TripDay> tripDayList) {
        if (tripDayList != null) {
            mCities.clear();
            points.clear();
            Destination temp = null;
            for (TripDay tripDay : tripDayList) {
                if (tripDay.getCities() != null) {
                    for (Destination d : tripDay.getCities()) {
                        if (temp == null || !d.getId().equalsIgnoreCase(temp.getId())) {
                            mCities.add(d);
                            temp = d;
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears earlier overlays, then for each city adds a dot, a name bubble anchored at its bottom
     * centre, and a line from the previous city. The z-indexes 1, 10 and 15 stack lines under dots
     * under labels. An exception stops the loop, leaving the overlays and points added so far.
     */
    public void addLine() {
        mBaiduMap.clear();
        LatLng priE = null;
        try {
            for (Destination destination : mCities) {
                // Coordinates are converted with google2baidu once, and the same value is used for
                // the overlays and for the bounds in points.
                LatLng latLng = BussinessTools.google2baidu(new LatLng(destination.getLatitude(), destination.getLongitude()));
                points.add(latLng);

                OverlayOptions of = new DotOptions().center(latLng).radius(20).color(0xFFFA574B).zIndex(10);
                mBaiduMap.addOverlay(of);
                // Each bubble view is inflated without a parent only to be turned into a marker
                // icon by BitmapDescriptorFactory.fromView.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.map_bubble_item, null);
                TextView name = ((TextView)v.findViewById(R.id.name));
                name.setText(BussinessTools.getName(destination.getName_cn(), destination.getName_en()));

                MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                        .anchor(0.5f,1).zIndex(15).icon(BitmapDescriptorFactory.fromView(v));
                mBaiduMap.addOverlay(markerOptions);

                if (priE != null) {
                    List<LatLng> pointsBak = new ArrayList<>();
                    pointsBak.add(priE);
                    pointsBak.add(latLng);
                    OverlayOptions ooPolyline = new PolylineOptions().width(5)
                            .points(pointsBak).zIndex(1);
                    mBaiduMap.addOverlay(ooPolyline);
                }
                priE = latLng;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * This runs both from setMap and from the SDK's load callback. It widens a bounds box over
     * every collected point, moves the camera to that box, and then sets a 10-pixel padding on
     * each side.
     */
    @Override
    public void onMapLoaded() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : points) {
            builder.include(latLng);
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setViewPadding(10, 10, 10, 10);
    }

    /**
     * goBack empties the saved trip id preference before finishing; the host must be a
     * BaseActivity for the cast to succeed.
     */
    @OnClick({R.id.img_trip_back, R.id.navigation_left})
    public void goBack() {
        SharedPreferencesUtils.setParam(getContext(), "save_trip_id", "");
        ((BaseActivity) getActivity()).finishActivity();
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, which is why closeRefresh checks mSwipeRefreshLayout
        // for null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // This assumes onCreateView has already built the map view.
        mBaiduMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mBaiduMapView.onDestroy();
        // Dropping the map view and the shared static day list stops them from outliving this
        // fragment.
        mBaiduMapView = null;
        TripArrangementActivity.simpleTripDayList = null;
        super.onDestroy();
    }
}
