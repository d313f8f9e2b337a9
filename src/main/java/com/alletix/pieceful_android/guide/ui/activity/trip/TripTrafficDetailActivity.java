/*
 * Shows the details of one transit leg between two agenda items. It reads the trip id, the transit
 * id and the depart and arrive agenda items from the intent, then requests the transit from
 * TripApi. On success it parses the transit's memo into parts off the main thread and fills a list
 * adapter whose rows include an embedded Baidu map header. The map gets markers for both
 * endpoints, dotted lines through activity locations and the transit's encoded polyline. If the
 * fetched transit does not match the endpoints or has no polyline, GoogleMapApi is asked for a
 * route, which comes back through the same success callback. Once the map has loaded, it is framed
 * to fit the marker points.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.PolyLineTools.PolylineDecoder;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripTransitDetailModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.GoogleMapApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripTrafficDetailAdapter;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;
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
 * Description : 交通方式详情
 */

public class TripTrafficDetailActivity extends BaseActivity implements BaseApi.ApiHandle,BaiduMap.OnMapLoadedCallback {
    /**
     * Intent key for a boolean that defaults to false; it is read into hideAgendaDetails and only
     * forwarded to TransitMapActivity.
     */
    public static final String INTENT_PARA_HIDE_AGENDA = "hideAgendaDetails";
    private boolean hideAgendaDetails;
    public static final String TRIP_ID = "trip_id";
    public static final String TRIP_TRANSIT_ID = "trip_transit_id";
    /**
     * Both agenda item extras are required, because initData dereferences them without a null
     * check.
     */
    public static final String START_AGENDAITEM = "start_AgendaItem";
    public static final String END_AGENDAITEM = "end_AgendaItem";

    @Bind(R.id.lv_detail)
    ListView listView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;

    private TripTransit tripTransit;

    private TripTrafficDetailAdapter adapter;
    private WatermarkTools mWatermarkTools;

    /**
     * Come from the intent; they supply the ids and types used for matching and fill in the
     * transit's start or end item when the response lacks one.
     */
    private AgendaItem departAgendaItem,arriveAgendaItem;
    private String tripId, tripTransitId;
    /**
     * Derived in initData from the intent items; addLine compares them with the fetched transit to
     * decide whether its stored polyline belongs to this leg. For an item type outside 1 to 4 the
     * id stays null.
     */
    private String departId,arriveId;
    private int departType,arriveType;
    /**
     * Holds exactly the depart and then the arrive item, added in initData; addLine walks it to
     * draw activity paths.
     */
    private List<AgendaItem> agendaItems = new ArrayList<>();

    //百度地图
    private TextureMapView baiduMapView;
    private View mapLayoutView,mapClickView;
    private BaiduMap baiduMap;

    /**
     * Marker positions in Baidu coordinates, refilled by setBaiduMap on every response;
     * onMapLoaded fits the camera to them. Locals named points in success and addLine shadow this
     * field.
     */
    protected List<LatLng> points = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupToolbar();
        // Binding must follow setContentView, since initData immediately uses listView,
        // refreshLayout and mRootView.
        ButterKnife.bind(this);

        initData();
        // Creates mapLayoutView and baiduMap, which setView and setBaiduMap later rely on when a
        // transit response arrives.
        initBaiduMap();
    }

    private void initData() {
        mWatermarkTools = new WatermarkTools(mRootView);

        // Toolbar button that opens the full transit map, the same action as tapping the map
        // header.
        navigationRight0.setVisibility(View.VISIBLE);
        navigationRight0.setImageResource(R.drawable.navigation_map);
        navigationRight0.setColorFilter(ContextCompat.getColor(TripTrafficDetailActivity.this, R.color.dark_green));
        navigationRight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTransitMap();
            }
        });

        Intent intent = getIntent();
        tripId = intent.getStringExtra(TRIP_ID);
        tripTransitId = intent.getStringExtra(TRIP_TRANSIT_ID);
        departAgendaItem = (AgendaItem) intent.getSerializableExtra(START_AGENDAITEM);
        arriveAgendaItem = (AgendaItem) intent.getSerializableExtra(END_AGENDAITEM);
        hideAgendaDetails = intent.getBooleanExtra(INTENT_PARA_HIDE_AGENDA,false);

        // The order, depart then arrive, is kept because addLine iterates this list.
        agendaItems.add(departAgendaItem);
        agendaItems.add(arriveAgendaItem);
        //获取出发地的参数
        departType = departAgendaItem.getItemType();
        if (departAgendaItem.getItemType() == Constants.AgendaItem_Poi || departAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            departId = departAgendaItem.getPoi().getId();
        } else if (departAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
            departId = departAgendaItem.getActivity().getId();
        } else if(departAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
            departId = departAgendaItem.getLongTransit().getId();
        }
        //获取到达地的参数
        arriveType = arriveAgendaItem.getItemType();
        if (arriveAgendaItem.getItemType() == Constants.AgendaItem_Poi || arriveAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            arriveId = arriveAgendaItem.getPoi().getId();
        } else if (arriveAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
            arriveId = arriveAgendaItem.getActivity().getId();
        }else if(arriveAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
            arriveId = arriveAgendaItem.getLongTransit().getId();
        }

        adapter = new TripTrafficDetailAdapter(this,tripId);
        listView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.dark_green, R.color.dark_green,
                R.color.dark_green, R.color.dark_green);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the initial request; the result again goes through success into setView,
                // and loadFinish stops the spinner.
                TripApi.getInstance().getTripTransit(getHttpClient(), TripTrafficDetailActivity.this, tripId, tripTransitId);
            }
        });

        // Dismissed in loadFinish when the request ends.
        showLoadingDialog();
        TripApi.getInstance().getTripTransit(getHttpClient(), this, tripId, tripTransitId);
    }

    private void initBaiduMap() {
        //创建百度地图
        mapLayoutView = GeneralComponentTools.inflate(this, R.layout.head_poi_detail_map);
        baiduMapView = (TextureMapView) mapLayoutView.findViewById(R.id.bmapView);
        baiduMapView.showZoomControls(false);
        baiduMap = baiduMapView.getMap();
        // Triggers onMapLoaded, which frames the camera on the collected points.
        baiduMap.setOnMapLoadedCallback(this);

        //设置列表点击地图的事件
        View upView = mapLayoutView.findViewById(R.id.up_view);
        upView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTransitMap();
            }
        });
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // Two kinds of response arrive here: TripApi delivers a TripTransitDetailModel, and
        // anything else is treated as the route point list from GoogleMapApi, so any other type
        // fails the cast.
        if(responseObj instanceof TripTransitDetailModel) {
            setView(responseObj);
        }else {// 画路径
            List<LatLng> points = (List<LatLng>) responseObj;
            // A polyline needs at least two points. The route is drawn black at zIndex 1, below
            // the green stored polyline at zIndex 100.
            if (points.size() >= 2) {
                OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth)
                    .color(ContextCompat.getColor(this,R.color.colorBlack)).points(points).zIndex(1);
                baiduMap.addOverlay(ooPolyline);
            }
        }
    }

    private void setView(Object responseObj) {
        TripTransitDetailModel model = (TripTransitDetailModel) responseObj;
        final TripTransit tripTransit = model.getTripTransit();
        // Missing start or end items are filled from the intent so that setBaiduMap can always
        // read endpoint coordinates.
        if(tripTransit.getStartItem() == null){
            tripTransit.setStartItem(departAgendaItem);
        }
        if(tripTransit.getEndItem() == null){
            tripTransit.setEndItem(arriveAgendaItem);
        }
        // Kept in the field for addLine and gotoTransitMap; until the first response arrives,
        // gotoTransitMap passes null.
        this.tripTransit = tripTransit;
        // The memo JSON is parsed on the computation scheduler, and the adapter is updated back on
        // the main thread.
        Observable.just(tripTransit.getMemo()).map(new Func1<String, List<Part>>() {
            @Override
            public List<Part> call(String memo) {
                return JsonUtils.parseContentJson(memo);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Part>>() {
                    @Override
                    public void call(List<Part> partList) {
                        // 加入地图
                        adapter.addMapView(mapLayoutView);
                        //绘制地图
                        setBaiduMap(tripTransit);

                        // Row list for the adapter: string markers name the fixed head, map and
                        // info rows, then an optional division line and steps, then a division
                        // line followed by each Part. For example, no steps and two parts give
                        // head, map, info, division, part, part, which is six rows.
                        List<Object> tranfficList = new ArrayList<>();
                        tranfficList.add("item_type_traffic_detail_head");
                        tranfficList.add("item_type_map");
                        tranfficList.add("item_type_traffic_detail_info");
                        if(!adapter.isEmptyTrafficStep(tripTransit)){
                            tranfficList.add("item_type_division_line");
                            tranfficList.add("item_type_traffic_detail_step");
                        }
                        if(!AppUtils.isEmptyList(partList)){
                            tranfficList.add("item_type_division_line");
                            for(Part part: partList){
                                tranfficList.add(part);
                            }
                        }
                        adapter.notifyData(tripTransit, partList, tranfficList);

                        // Static flag on AllTripsDetailActivity; the watermark is placed 120dp
                        // from the top, in white.
                        if (AllTripsDetailActivity.isShowWatermark) {
                            mWatermarkTools.addWatermark(0,
                                    DensityUtil.dip2px(TripTrafficDetailActivity.this,120), Color.WHITE);
                        }
                    }
                });
    }

    /**
     * Types and coordinates both come from the transit's start and end
     * items. All coordinates are converted with google2baidu. A type 4 depart uses the long
     * transit's arrival POI, and a type 4 arrive uses its departure POI, which are the ends that
     * touch this leg.
     */
    private void setBaiduMap(TripTransit tripTransit){
        // Cleared so that a refresh does not pile up stale bounds points and overlays.
        points.clear();
        baiduMap.clear();
        //调整视野的list
        List<LatLng> departLatLngList = new ArrayList<>();
        List<LatLng> arriveLatLngList = new ArrayList<>();

        AgendaItem departAgendaItem = tripTransit.getStartItem();
        AgendaItem arriveAgendaItem = tripTransit.getEndItem();
        int departType = departAgendaItem.getItemType();
        int arriveType = arriveAgendaItem.getItemType();
        if (departType == Constants.AgendaItem_Poi || departType == Constants.AgendaItem_Hotel ){
            //poi
            LatLng latLng = BussinessTools.google2baidu(new LatLng(departAgendaItem.getPoi().getLatitude(),departAgendaItem.getPoi().getLongitude()));
            departLatLngList.add(latLng);
            points.add(latLng);
            addMarker(baiduMap, latLng);
        }else if (departType == Constants.AgendaItem_Activity){
            //agenda
            for (Location location : departAgendaItem.getActivity().getLocations()) {
                LatLng latLng = BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude()));
                departLatLngList.add(latLng);
                points.add(latLng);
                addMarker(baiduMap, latLng);
            }
            if (departLatLngList.size() >= 2) {
                OverlayOptions ooPolylineActivity = new PolylineOptions().width(Constants.lineWidth).dottedLine(true)
                    .color(ContextCompat.getColor(this,R.color.colorBlack)).points(departLatLngList).zIndex(1);
                baiduMap.addOverlay(ooPolylineActivity);
            }
        }else if (departType == Constants.AgendaItem_LongTransit){
            LatLng latLng = BussinessTools.google2baidu(new LatLng(departAgendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLatitude(),
                departAgendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLongitude()));
            departLatLngList.add(latLng);
            points.add(latLng);
            addMarker(this.baiduMap, latLng);
        }

        if (arriveType == Constants.AgendaItem_Poi || arriveType == Constants.AgendaItem_Hotel){
            LatLng latLng = BussinessTools.google2baidu(new LatLng(arriveAgendaItem.getPoi().getLatitude(),arriveAgendaItem.getPoi().getLongitude()));
            arriveLatLngList.add(latLng);
            points.add(latLng);
            addMarker(baiduMap, latLng);
        }else if (arriveType == Constants.AgendaItem_Activity){
            for (Location location : arriveAgendaItem.getActivity().getLocations()) {
                LatLng latLng = BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude()));
                arriveLatLngList.add(latLng);
                points.add(latLng);
                addMarker(baiduMap, latLng);
            }

            if (arriveLatLngList.size() >= 2) {
                OverlayOptions ooPolylineActivity = new PolylineOptions().width(Constants.lineWidth).dottedLine(true)
                    .color(getResources().getColor(R.color.colorBlack)).points(arriveLatLngList).zIndex(1);
                baiduMap.addOverlay(ooPolylineActivity);
            }
        }else if(arriveType == Constants.AgendaItem_LongTransit){
            LatLng latLng = BussinessTools.google2baidu(new LatLng(arriveAgendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLatitude(),
                arriveAgendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLongitude()));
            arriveLatLngList.add(latLng);
            points.add(latLng);
            addMarker(this.baiduMap, latLng);
        }
        addLine();//绘制路线
    }

    /**
     * Orange marker at zIndex 9, which sits above the black lines (1) and below the green route
     * (100).
     */
    public static void addMarker(BaiduMap baiduMap, LatLng latLng) {
        OverlayOptions options = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_orange)).zIndex(9);
        baiduMap.addOverlay(options);
    }

    /**
     * 绘制路线
     */
    private void addLine() {
        // 绘制实际路线
        List<LatLng> points = PolylineDecoder.decodePoly(tripTransit.getPolyline());
        if (points.size() >= 2) {
            OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth)
                .color(getResources().getColor(R.color.dark_green)).points(points)
                .zIndex(100);
            baiduMap.addOverlay(ooPolyline);
        }

        //活动连直线
        for (AgendaItem agendaItem : agendaItems) {
            if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                List<LatLng> points_activity = new ArrayList<>();
                for (Location location : agendaItem.getActivity().getLocations()) {
                    points_activity.add(BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude())));
                }
                if (points_activity.size() >= 2) {
                    OverlayOptions ooPolylineActivity = new PolylineOptions().width(Constants.lineWidth).dottedLine(true)
                        .color(getResources().getColor(R.color.colorBlack)).points(points_activity).zIndex(1);
                    baiduMap.addOverlay(ooPolylineActivity);
                }
            }
        }

        // The stored polyline counts as this leg's route only when the start and end types match
        // the intent items, the ids match ignoring case, and the polyline is non-empty.
        boolean isFindTransit = false;
        if (tripTransit.getStartType() == departType
            && tripTransit.getEndType() == arriveType && tripTransit.getStartId().equalsIgnoreCase(departId) && tripTransit.getEndId().equalsIgnoreCase(arriveId)) {
            if (!TextUtils.isEmpty(tripTransit.getPolyline())) {
                // 找到路径
                isFindTransit = true;
            }
        }

        // 如果没找到路径
        if (!isFindTransit) {
            // For an activity, the origin is its last location and the destination its first; for
            // example, locations A, B, C give origin C as depart and dest A as arrive. Empty
            // locations leave null. These coordinates are not passed through google2baidu.
            LatLng origin = null, dest = null;
            // 起点
            if (departAgendaItem.getItemType() == Constants.AgendaItem_Poi || departAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                origin = new LatLng(departAgendaItem.getPoi().getLatitude(), departAgendaItem.getPoi().getLongitude());
            } else if (departAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                if (!AppUtils.isEmptyList(departAgendaItem.getActivity().getLocations())) {
                    int locationLength = departAgendaItem.getActivity().getLocations().size();
                    origin = new LatLng(departAgendaItem.getActivity().getLocations().get(locationLength - 1)
                        .getLatitude(), departAgendaItem.getActivity().getLocations()
                        .get(locationLength - 1).getLongitude());
                }
            }else if(departAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
                origin = new LatLng(departAgendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLatitude(),
                    departAgendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLongitude());
            }

            // 终点
            if (arriveAgendaItem.getItemType() == Constants.AgendaItem_Poi || arriveAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                dest = new LatLng(arriveAgendaItem.getPoi().getLatitude(), arriveAgendaItem.getPoi().getLongitude());
            } else if (arriveAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                if (!AppUtils.isEmptyList(arriveAgendaItem.getActivity().getLocations())) {
                    dest = new LatLng(arriveAgendaItem.getActivity().getLocations().get(0)
                        .getLatitude(), arriveAgendaItem.getActivity().getLocations().get(0).getLongitude());
                }
            }else if(arriveAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
                dest = new LatLng(arriveAgendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLatitude(),
                    arriveAgendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLongitude());
            }
            //请求绘制路径的API
            GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), this, origin, dest);
        }
    }

    /**
     * 跳转到交通地图
     */
    private void gotoTransitMap(){
        // Uses the same keys this activity reads, plus the current transit under "trip_transmit".
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_PARA_HIDE_AGENDA,hideAgendaDetails);
        bundle.putString(TRIP_ID,tripId);
        bundle.putSerializable(START_AGENDAITEM,departAgendaItem);
        bundle.putSerializable(END_AGENDAITEM,arriveAgendaItem);
        bundle.putSerializable("trip_transmit",tripTransit);
        ActivityUtils.next(this, TransitMapActivity.class, bundle);
    }

    /**
     * 地图加载完成事件
     */
    @Override
    public void onMapLoaded() {
        // Fits all marker points into view, then zooms out by 0.8 of a level so the markers are
        // not flush with the edges.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : points) {
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
        baiduMap.setMapStatus(mapStatusUpdate);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
        baiduMap.setMapStatus(msu);
    }


    @Override
    public void loadFinish() {
        dismissLoadingDialog();
        // refreshLayout may be null after ButterKnife.unbind clears it.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.img_trip_back, R.id.navigation_left})
    public void goBack() {
        finishActivity();
    }

    @Override
    protected void onResume() {
        // The TextureMapView has to receive the activity's lifecycle events itself.
        baiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        baiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map before unbinding views and before the superclass teardown.
        baiduMapView.onDestroy();
        baiduMapView = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
