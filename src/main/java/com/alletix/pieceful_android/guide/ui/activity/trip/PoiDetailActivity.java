/*
 * Shows the detail page of one trip point of interest, fetched from TripApi by the trip id and
 * point id that arrive as intent extras. onCreate binds views and calls initData, which sets up
 * the toolbar map button, the Baidu map header and the list adapter, then sends the first request
 * under a loading dialog. The response reaches success, and setView draws a marker on the map,
 * parses the guide JSON off the main thread and hands the adapter an ordered list of rows.
 * Pull-to-refresh repeats the same request, loadFinish ends both spinners, and the lifecycle
 * methods pass resume, pause and destroy on to the map view.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripPoiModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.HeadImage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiAndAccoDisplayContent;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.PoiDetailAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Poi项目点介绍页
 *
 */
public class PoiDetailActivity extends BaseActivity implements BaseApi.ApiHandle, BaiduMap.OnMapLoadedCallback{
    /**
     * Single list that holds every row of the page, the map header included.
     */
    @Bind(R.id.lv_detail)
    ListView mListView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.rootView)
    RelativeLayout mRootView;

    /**
     * Stays null until the first response is handled in setView; the toolbar map button passes
     * whatever value it has at the moment of the click.
     */
    private TripPoi mTripPoi;

    /**
     * Both ids are read once in onCreate and sent again unchanged on every refresh request.
     */
    private String mTripPoiId;
    private String mTripId;
    private PoiDetailAdapter mAdapter;

    /**
     * Extra keys the caller must fill; a missing extra leaves the matching id null.
     */
    public static final String TRIP_ID = "trip_id";
    public static final String TRIP_POI_ID = "trip_poi_id";

    private BaiduMap mBaiduMap;
    private TextureMapView mBaiduMapView;
    private WatermarkTools mWatermarkTools;

    /**
     * Inflated once in initBaiduMap and given to the adapter on each setView, so one map view is
     * shared by every load.
     */
    private View mMapLayoutView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        // The extras must be read before initData, because initData sends the request that uses
        // both ids.
        Intent intent = getIntent();
        mTripId = intent.getStringExtra(TRIP_ID);
        mTripPoiId = intent.getStringExtra(TRIP_POI_ID);

        setupToolbar();
        // Binding must come before initData, which reads mRootView, mListView and mRefreshLayout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mWatermarkTools = new WatermarkTools(mRootView);
        // navigationRight0 is an inherited toolbar button, turned here into a map shortcut tinted
        // with the app green.
        navigationRight0.setVisibility(View.VISIBLE);
        navigationRight0.setImageResource(R.drawable.navigation_map);
        navigationRight0.setColorFilter(ContextCompat.getColor(this, R.color.dark_green));
        navigationRight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAgendasMap(mTripPoi);
            }
        });
        // The map header has to exist before the adapter is built and before any response arrives,
        // since setBaiduMap and setView use mBaiduMap and mMapLayoutView.
        initBaiduMap();
        mAdapter = new PoiDetailAdapter(this, mTripId);
        mListView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeResources(R.color.dark_green,
                R.color.dark_green,
                R.color.dark_green,
                R.color.dark_green);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull sends the same request again; the spinner is turned off only in
                // loadFinish.
                TripApi.getInstance().getTripPoi(getHttpClient(),
                        PoiDetailActivity.this,
                        mTripId, mTripPoiId);
            }
        });
        // The dialog is closed in loadFinish, not in success.
        showLoadingDialog();
        TripApi.getInstance().getTripPoi(getHttpClient(), this, mTripId, mTripPoiId);
    }

    private void initBaiduMap(){
        // Inflated with no parent because the adapter, not this layout, decides where the header
        // goes.
        mMapLayoutView = LayoutInflater.from(this).inflate(R.layout.head_poi_detail_map, null);
        mBaiduMapView = (TextureMapView) mMapLayoutView.findViewById(R.id.bmapView);
        mBaiduMapView.showZoomControls(false);
        mBaiduMap = mBaiduMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
    }

    @Override
    public void success(final int statusCode, Object responseObj) {
        // A 404 returns before setView, so the rows shown so far stay unchanged.
        if (statusCode == Constants.HTTP_STATUS_404) {
            return;
        }
        setView(responseObj);
    }

    private void setView(Object responseObj) {
        // Guards both an empty response and a call that arrives before initData has built the
        // adapter.
        if(responseObj == null || mAdapter == null){
            return;
        }
        TripPoiModel tripPoiModel = (TripPoiModel) responseObj;
        final TripPoi tripPoi = tripPoiModel.getTripPoi();
        mTripPoi = tripPoi;
        // The marker is set synchronously, before the guide is parsed, so the map header is ready
        // when the rows are posted.
        setBaiduMap(tripPoi);

        // The guide JSON is parsed on the computation scheduler, and the rows are built back on
        // the main thread, where the adapter and views may be touched.
        Observable.just(tripPoi.getGuide()).map(new Func1<String, List<Part>>() {

            @Override
            public List<Part> call(String guide) {
                return JsonUtils.parseContentJson(guide);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Part>>() {

                    @Override
                    public void call(List<Part> partList) {
                        mAdapter.addMapView(mMapLayoutView);
                        // Rows go in a fixed order: head image, title, the map marker string,
                        // brief and info, then the division marker and parts only if parts exist,
                        // then the note title and cards only if notes exist. With 2 parts and no
                        // notes that gives 4 + 1 + 2 = 7 rows.
                        List<Object> poiList = new ArrayList<>();
                        HeadImage headImage = new HeadImage();
                        headImage.setCover(tripPoi.getCover());
                        headImage.setPictureList(tripPoi.getPictures());
                        poiList.add(headImage);
                        TitleInfo titleInfo = new TitleInfo();
                        titleInfo.setTag(tripPoi.getType());
                        titleInfo.setTitle(tripPoi.getTitle());
                        poiList.add(titleInfo);
                        poiList.add("item_type_map");
                        PoiAndAccoDisplayContent poiInfo = new PoiAndAccoDisplayContent();
                        poiInfo.setBrief(tripPoi.getBrief());
                        poiInfo.setInfos(tripPoi.getInfo());
                        poiList.add(poiInfo);
                        if (!AppUtils.isEmptyList(partList)) {
                            poiList.add("item_type_division_line");
                            for (Part part : partList) {
                                poiList.add(part);
                            }
                        }
                        List<Card> noteList = tripPoi.getNotes();
                        if (!AppUtils.isEmptyList(noteList)) {
                            poiList.add("item_type_note_title");
                            for (Card card : noteList) {
                                poiList.add(card);
                            }
                        }
                        // The adapter gets the parsed parts on their own as well as the mixed row
                        // list.
                        mAdapter.notifyData(partList, poiList);

                        // The watermark depends on a static flag owned by AllTripsDetailActivity,
                        // not on anything in this response.
                        if(AllTripsDetailActivity.isShowWatermark){
                            mWatermarkTools.addWatermark(1, -1, 0);
                        }
                    }
                });
    }


    private void setBaiduMap(final TripPoi tripPoi){

        try {
            mBaiduMap.clear();
            // The stored coordinates go through BussinessTools.google2baidu before use, because
            // the marker and camera target are set in the Baidu map's frame.
            LatLng desLatLng = BussinessTools.google2baidu(new LatLng(tripPoi.getLatitude(),tripPoi.getLongitude()));
            MarkerOptions markerOptions = new MarkerOptions().position(desLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_orange)).zIndex(9);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(markerOptions);

            MapStatus.Builder builder = new MapStatus.Builder();
            // The camera animates to the marker at zoom 14.
            builder.target(desLatLng).zoom(14.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            View upView = mMapLayoutView.findViewById(R.id.up_view);
            // Taps on up_view, which lies over the map, open the full map for this point.
            upView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoAgendasMap(tripPoi);
                }
            });
        } catch (Exception e) {
            Log.e("PoiDetailActivity", "setBaiduMap failed", e);
        }
    }

    private void gotoAgendasMap(TripPoi tripPoi){

        Bundle bundle = new Bundle();
        // Wraps the point in an AgendaItem with item type 1, alongside the trip id and a source
        // tag, under the keys AgendasMapActivity is given.
        AgendaItem poiItem = new AgendaItem();
        poiItem.setPoi(tripPoi);
        poiItem.setItemType(Constants.AgendaItem_Poi);
        bundle.putSerializable("agenda_item", poiItem);
        bundle.putString("trip_id", mTripId);
        bundle.putString("from_activity", "from_activity_trip_poi");
        ActivityUtils.next(this, AgendasMapActivity.class, bundle);
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
        // The null check covers a response that arrives after onDestroy, when ButterKnife.unbind
        // has cleared the field.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @OnClick({R.id.img_trip_back, R.id.navigation_left})
    public void goBack() {
        finishActivity();
    }

    @Override
    protected void onResume() {

        // TextureMapView has to get the activity's lifecycle calls, so each one is passed on;
        // mBaiduMapView is set in onCreate, so it is never null here.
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
        // The map is destroyed and dropped before the views are unbound and before
        // super.onDestroy.
        mBaiduMapView.onDestroy();
        mBaiduMapView = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
