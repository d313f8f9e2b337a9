/*
 * Shows one long-distance transit leg of a trip. It requests the leg by trip id and leg id, then
 * parses the leg's memo JSON into content parts off the main thread. It fills a list whose second
 * row is a Baidu map showing both end points joined by a dotted line. The result arrives in
 * success, which stores mLongTransit, draws the map and feeds the adapter; loadFinish then closes
 * the loading dialog or the refresh spinner. setBaiduMap fills mPoints, which onMapLoaded reads to
 * frame the camera, and a tap on the toolbar map icon or on the map opens TransitMapActivity only
 * once data has arrived.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripLongTransitModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripLongTransitApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripLongTransitAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.TransitMapActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 长途交通详情
 */
public class TripLongTransitActivity extends BaseActivity implements BaseApi.ApiHandle,
        BaiduMap.OnMapLoadedCallback {

    /**
     * Holds the converted depart and arrive coordinates. setBaiduMap writes them and onMapLoaded
     * reads them; the list is cleared before each refill, so after a load it holds exactly two
     * points.
     */
    protected List<LatLng> mPoints = new ArrayList<>();
    /**
     * Intent extra keys read in initData; both ids go unchanged into every getTripLongTransit
     * request.
     */
    public static final String PARAM_TRIP_ID = "trip_id";
    public static final String PARAM_TRIP_LONG_TRANSIT_ID = "tripLongTransitId";

    @Bind(R.id.lv_detail)
    ListView mListView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;

    private TripLongTransitAdapter mAdapter;
    private String mTripId;
    private String mTripLongTransitId;
    /**
     * Stays null until the first successful response; gotoTransitMap relies on this to ignore taps
     * made before loading ends.
     */
    private LongTransit mLongTransit;
    private TextureMapView mBaiduMapView;
    private BaiduMap mBaiduMap;
    /**
     * Map header inflated without a parent in initBaiduMap and handed to the adapter only in
     * success, so the map row appears only after data arrives.
     */
    private View mMapLayoutView;
    private View mMapClickView;
    private WatermarkTools mWatermarkTools;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and ButterKnife binding must come before initData, which uses
        // mRootView, mListView and mRefreshLayout.
        setContentView(R.layout.activity_detail);
        setupToolbar();
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        mWatermarkTools = new WatermarkTools(mRootView);
        // Turns the inherited right toolbar icon into a map button with the same action as tapping
        // the map row.
        navigationRight0.setVisibility(View.VISIBLE);
        navigationRight0.setImageResource(R.drawable.navigation_map);
        navigationRight0.setColorFilter(ContextCompat.getColor(this, R.color.dark_green));
        navigationRight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTransitMap();
            }
        });

        Intent intent = getIntent();
        mTripId = intent.getStringExtra(PARAM_TRIP_ID);
        mTripLongTransitId = intent.getStringExtra(PARAM_TRIP_LONG_TRANSIT_ID);

        // The adapter starts empty; its rows are supplied only by success.
        mAdapter = new TripLongTransitAdapter(this, mTripId);
        mListView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeResources(R.color.dark_green, R.color.dark_green, R.color.dark_green, R.color.dark_green);
        // Pull-to-refresh repeats the first request with the same ids; the spinner is stopped in
        // loadFinish, not here.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TripLongTransitApi.getInstance().getTripLongTransit(
                        getHttpClient(), TripLongTransitActivity.this, mTripId, mTripLongTransitId);
            }
        });
        // The map must exist before the first request, because success draws markers and the line
        // on mBaiduMap.
        initBaiduMap();
        showLoadingDialog();
        TripLongTransitApi.getInstance().getTripLongTransit(
                getHttpClient(), TripLongTransitActivity.this, mTripId, mTripLongTransitId);
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        mMapLayoutView = LayoutInflater.from(this).inflate(R.layout.head_poi_detail_map, null);
        mBaiduMapView = (TextureMapView) mMapLayoutView.findViewById(R.id.bmapView);
        mBaiduMapView.showZoomControls(false);//设置不显示缩放按键
        mBaiduMap = mBaiduMapView.getMap();
        // onMapLoaded is called on this activity once the map has loaded, and it frames whatever
        // mPoints holds at that time.
        mBaiduMap.setOnMapLoadedCallback(this);
        //拦截地图的点击事件
        mMapClickView = mMapLayoutView.findViewById(R.id.up_view);
        // up_view takes the taps on the map header, so a tap on the map opens the full transit
        // map.
        mMapClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTransitMap();
            }
        });
    }

    private void gotoTransitMap() {
        //数据尚未加载完成
        if (mLongTransit == null) {
            // Taps made before success has stored a leg do nothing.
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("hideAgendaDetails", false);

        bundle.putString("trip_id", mTripId);

        // The depart and arrive POIs are each converted to a TripPoi, wrapped in an AgendaItem of
        // type 1 and passed as start and end.
        AgendaItem startAgendaItem = new AgendaItem();
        startAgendaItem.setItemType(Constants.AgendaItem_Poi);//标识起始点
        TripPoi tripPoiDepart = BussinessTools.poi2TripPoi(mLongTransit.getDepart().getPoi());
        startAgendaItem.setPoi(tripPoiDepart);
        //----------------------------------------------------
        AgendaItem endAgendaItem = new AgendaItem();
        endAgendaItem.setItemType(Constants.AgendaItem_Poi);//标识起始点
        TripPoi tripPoiArrive = BussinessTools.poi2TripPoi(mLongTransit.getArrive().getPoi());
        endAgendaItem.setPoi(tripPoiArrive);

        bundle.putSerializable("start_AgendaItem", startAgendaItem);
        bundle.putSerializable("end_AgendaItem", endAgendaItem);

        // An empty TripTransit is sent under trip_transmit.
        bundle.putSerializable("trip_transmit", new TripTransit());
        ActivityUtils.next(this, TransitMapActivity.class, bundle);
    }


    @Override
    public void success(int requestId, Object object) {
        // Only TripLongTransitModel results are handled; requestId is not checked and other
        // objects are ignored.
        if(object instanceof TripLongTransitModel){
            TripLongTransitModel tripLongTransitModel = (TripLongTransitModel) object;
            final TripLongTransit tripLongTransit = tripLongTransitModel.getTripLongTransit();
            final LongTransit longTransit = tripLongTransit.getLongTransit();
            // Stored before the memo is parsed, so the map buttons work as soon as the response
            // arrives.
            mLongTransit = longTransit;
            // getMemo is called on the current thread; only parseContentJson runs on a computation
            // thread, and the result is handled on the main thread, where the adapter and map are
            // touched.
            Observable.just(tripLongTransit.getMemo())
                    .map(new Func1<String, List<Part>>() {
                        @Override
                        public List<Part> call(String s)  {
                            List<Part> partList;
                            partList = JsonUtils.parseContentJson(s);
                            return partList;
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Part>>() {
                        @Override
                        public void call(List<Part> partList) {
                            mAdapter.addMapView(mMapLayoutView);
                            setBaiduMap(longTransit);
                            // Row order is fixed: header, then map, then a divider and one row per
                            // part only when parts exist. For example, a memo that parses to two
                            // parts gives five rows (header, map, divider, part, part), and an
                            // empty or null list gives two.
                            List<Object> longTransitList = new ArrayList<Object>();
                            longTransitList.add("item_type_longtraffic_detail_head");
                            longTransitList.add("item_type_map");

                            if (!AppUtils.isEmptyList(partList)) {
                                longTransitList.add("item_type_division_line");
                                for (Part part : partList) {
                                    longTransitList.add(part);
                                }
                            }

                            // The adapter gets the parsed parts as well as the full row list.
                            mAdapter.notifyData(tripLongTransit,partList ,longTransitList);
                            // The watermark is drawn only when the static flag on
                            // AllTripsDetailActivity is set.
                            if (AllTripsDetailActivity.isShowWatermark) {
                                mWatermarkTools.addWatermark(1, -1, 0);
                            }
                        }
                    });
        }
    }

    /**
     * 把两个设置到百度地图上
     *
     * @param longTransit 　长途交通的出发点和终点
     */
    private void setBaiduMap(LongTransit longTransit) {

        // Both ends are read from the Poi latitude and longitude and converted with
        // BussinessTools.google2baidu. The same converted points feed the markers, the line and
        // mPoints, so all three agree.
        Depart depart = longTransit.getDepart();
        Poi from_poi = depart.getPoi();

        //先添加坐标点
        LatLng from_point = new LatLng(from_poi.getLatitude(), from_poi.getLongitude());
        LatLng fromPoint = BussinessTools.google2baidu(from_point);

        //添加标记到地图
        mBaiduMap.clear();
        TripTrafficDetailActivity.addMarker(mBaiduMap, fromPoint);

        Arrive arrive = longTransit.getArrive();
        Poi to_poi = arrive.getPoi();
        //添加坐标点
        LatLng to_point = new LatLng(to_poi.getLatitude(), to_poi.getLongitude());
        LatLng toPoint = BussinessTools.google2baidu(to_point);

        TripTrafficDetailActivity.addMarker(mBaiduMap, toPoint);

        List<LatLng> endPoints = new ArrayList<>();
        endPoints.add(fromPoint);
        endPoints.add(toPoint);
        //绘制一条简单的直线虚线路径
        OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).dottedLine(true)
                .color(ContextCompat.getColor(this, R.color.colorBlack)).points(endPoints).zIndex(1);

        // Draws a dotted black line of width 7 at zIndex 1, a straight segment between the two
        // points rather than a route.
        mBaiduMap.addOverlay(ooPolyline);

        // Replaced rather than appended, so onMapLoaded frames only the current leg.
        mPoints.clear();
        mPoints.add(fromPoint);
        mPoints.add(toPoint);
    }


    @Override
    public void onMapLoaded() {
        // For example, with depart and arrive far apart, newLatLngBounds fits both points, then
        // zoomBy(-0.8f) steps out 0.8 zoom levels so the end markers do not sit on the map edge.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : mPoints) {
            builder.include(latLng);
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    public void loadFinish() {
        // Runs after every request, whether the first load or a refresh. It dismisses the dialog
        // shown in initData and stops the spinner only if it is running; the null check covers a
        // call after unbinding.
        dismissLoadingDialog();

        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the map view, as the Baidu map SDK requires.
        mBaiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and dropped before the view fields are unbound.
        mBaiduMapView.onDestroy();
        mBaiduMapView = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Both the back image and the left navigation view close the screen.
     */
    @OnClick({R.id.img_trip_back, R.id.navigation_left})
    public void goBack() {
        finishActivity();
    }
}
