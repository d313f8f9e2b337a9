/*
 * Shows one accommodation within a trip as a scrollable detail list with an embedded map header, a
 * map shortcut and pull-to-refresh. The order of work is strict: onCreate reads the trip and
 * accommodation ids and binds views, then initData loads the trip from the local database on an IO
 * thread. Back on the main thread it builds the adapter and only then sends the network request,
 * so mAdapter always exists when success runs. success parses memo and guide content on a
 * computation thread, then assembles the ordered row list and places the map marker. The map
 * view's lifecycle follows the activity's.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripAccomadationModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.ContentJsonTitle;
import com.dorrorix.pieceful_android.lib.entity.primitive.HeadImage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiAndAccoDisplayContent;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripAccomadationAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TripAccomadationActivity extends BaseActivity implements BaseApi.ApiHandle {

    /**
     * Intent extra keys the caller must set; either id may be missing, in which case the request
     * is sent with null.
     */
    public static final String TRIP_ACCOMADATION_ID = "trip_accomadation_id";
    public static final String TRIP_ID = "trip_id";

    @Bind(R.id.lv_detail)
    ListView mListView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;
    private TripAccomadationAdapter mAdapter;
    private BaiduMap mBaiduMap;
    private TextureMapView mBaiduMapView;
    private View mMapClickView;
    private View mMapLayoutView;
    private String mTripId;
    private String mTripAccomadationId;
    private TripAccomadation mTripAccomadation;
    /**
     * Trip departure time in epoch milliseconds at local midnight; stays 0 when the trip is absent
     * or its date is empty or unparsable.
     */
    private long mDepart = 0;
    /**
     * Built in initData from the bound root view, so it is null until ButterKnife.bind has run.
     */
    private WatermarkTools mWatermarkTools;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        // Extras are read before initData because both the database lookup and every later request
        // use these ids.
        mTripId = intent.getStringExtra(TRIP_ID);
        mTripAccomadationId = intent.getStringExtra(TRIP_ACCOMADATION_ID);
        setupToolbar();
        // Binding must follow setContentView and precede initData, which needs mRootView,
        // mListView and mRefreshLayout to be set.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Sets up the toolbar map button and the map header, then starts the two-step trip load and
     * accommodation fetch.
     */
    private void initData() {
        mWatermarkTools = new WatermarkTools(mRootView);
        navigationRight0.setVisibility(View.VISIBLE);
        navigationRight0.setImageResource(R.drawable.navigation_map);
        navigationRight0.setColorFilter(ContextCompat.getColor(this, R.color.dark_green));
        navigationRight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAgendasMap();
            }
        });
        // The map header is inflated here, before any response arrives, because success hands
        // mMapLayoutView to the adapter.
        initBaiduMap();
        Observable
                .just(mTripId)
                .map(new Func1<String, Trip>() {
                    @Override
                    public Trip call(String s) {
                        return DBGetHelper.getTrip(TripAccomadationActivity.this, s, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Trip>() {
                    @Override
                    public void call(Trip trip) {
                        if (mListView == null) {
                            return;
                        }
                        // A missing trip is not an error: the adapter is still built, with a
                        // departure of 0.
                        if (trip != null) {
                            String departStr = trip.getInfo().getDepart();
                            if (!TextUtils.isEmpty(departStr)) {
                                // Parses dates such as "2016-05-01" into midnight local time; a
                                // failure is only printed, and mDepart keeps its previous value.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date date = simpleDateFormat.parse(departStr);
                                    mDepart = date.getTime();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The adapter is created only after the trip lookup finishes because it
                        // needs mDepart, so the list stays empty until then.
                        mAdapter = new TripAccomadationAdapter(TripAccomadationActivity.this,mTripId,mDepart);
                        mListView.setAdapter(mAdapter);

                        mRefreshLayout.setColorSchemeResources(R.color.dark_green, R.color.dark_green, R.color.dark_green, R.color.dark_green);
                        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Pull-to-refresh repeats the same request; its result arrives
                                // through success and loadFinish, just like the first load.
                                TripApi.getInstance().getTripAccomadation(getHttpClient(), TripAccomadationActivity.this, mTripId, mTripAccomadationId);
                            }
                        });
                        showLoadingDialog();
                        // The first fetch starts only after the adapter exists, so success can
                        // never see a null mAdapter.
                        TripApi.getInstance().getTripAccomadation(getHttpClient(), TripAccomadationActivity.this, mTripId, mTripAccomadationId);

                    }
                });

    }

    /**
     * Inflates the map header without a parent so the adapter can place it in the list later.
     * Tapping the up_view layer opens the agendas map, as the toolbar button does.
     */
    private void initBaiduMap() {
        mMapLayoutView = LayoutInflater.from(this).inflate(R.layout.head_poi_detail_map, null);
        mBaiduMapView = (TextureMapView) mMapLayoutView.findViewById(R.id.bmapView);
        // The zoom controls are hidden, so the header map shows only the marker and does not offer
        // zooming.
        mBaiduMapView.showZoomControls(false);
        mBaiduMap = mBaiduMapView.getMap();
        mMapClickView = mMapLayoutView.findViewById(R.id.up_view);
        mMapClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAgendasMap();
            }
        });
    }

    @Override
    public void success(int method, Object obj) {
        if (obj instanceof TripAccomadationModel) {
            TripAccomadationModel model = (TripAccomadationModel) obj;
            final TripAccomadation tripAccomadation = model.getTripAccomadation();
            // Stored for setBaiduMap and gotoAgendasMap, which read coordinates and the POI from
            // this field rather than from the response.
            mTripAccomadation = tripAccomadation;

            final String memo = tripAccomadation.getMemo();
            final String guide = tripAccomadation.getGuide();

            // The seed value is ignored; the Observable only moves the JSON parsing of memo and
            // guide off the main thread.
            Observable
                    .just("")
                    .map(new Func1<String, Map<String, List<Part>>>() {
                        @Override
                        public Map<String, List<Part>> call(String s) {
                            List<Part> memoList = JsonUtils.parseContentJson(memo);
                            List<Part> guideList = JsonUtils.parseContentJson(guide);
                            // The two lists travel to the main thread under the keys "memo" and
                            // "guide", which the subscriber reads back.
                            Map<String, List<Part>> map = new ArrayMap<String, List<Part>>();
                            map.put("memo", memoList);
                            map.put("guide", guideList);
                            return map;
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Map<String, List<Part>>>() {
                        @Override
                        public void call(Map<String, List<Part>> stringListMap) {
                            // The map header is handed to the adapter on every successful
                            // response, before the marker is placed on it.
                            mAdapter.addMapView(mMapLayoutView);
                            setBaiduMap();
                            List<Part> memoList = stringListMap.get("memo");
                            List<Part> guideList = stringListMap.get("guide");

                            // Rows are mixed types, and their order sets the screen order: images,
                            // title, facility info, optional brief section, map, display content,
                            // optional guide section and optional notes. String entries mark rows
                            // that carry no data object.
                            List<Object> accomadationList = new ArrayList<>();
                            //图片
                            HeadImage headImage = new HeadImage();
                            headImage.setCover(tripAccomadation.getCover());
                            headImage.setPictureList(tripAccomadation.getPictures());
                            accomadationList.add(headImage);
                            //名称
                            TitleInfo titleInfo = new TitleInfo();
                            titleInfo.setTag(tripAccomadation.getType());
                            titleInfo.setTitle(tripAccomadation.getTitle());
                            accomadationList.add(titleInfo);
                            //设施列表
                            TripAccomadationAdapter.Info info = new TripAccomadationAdapter.Info();
                            info.setAccomadationId(tripAccomadation.getId());
                            info.setCheckInDay(tripAccomadation.getCheckInDay());
                            info.setCheckOutDay(tripAccomadation.getCheckOutDay());
                            info.setStar(tripAccomadation.getStar());
                            info.setHotelfacilityList(tripAccomadation.getFacilities());
                            info.setPolicy(tripAccomadation.getPolicy());
                            accomadationList.add(info);
                            //简介内容
                            if (!AppUtils.isEmptyList(memoList)) {
                                ContentJsonTitle contentJsonTitle = new ContentJsonTitle();
                                contentJsonTitle.setTitle(getString(R.string.brief));
                                accomadationList.add(contentJsonTitle);
                                for (Part part : memoList) {
                                    accomadationList.add(part);
                                }
                            }
                            //地图
                            accomadationList.add("item_type_map");

                            //简介
                            PoiAndAccoDisplayContent poiAndAccoDisplayContent = new PoiAndAccoDisplayContent();
                            poiAndAccoDisplayContent.setBrief(tripAccomadation.getBrief());
                            poiAndAccoDisplayContent.setInfos(tripAccomadation.getInfo());
                            accomadationList.add(poiAndAccoDisplayContent);

                            //攻略
                            if (!AppUtils.isEmptyList(guideList)) {
                                accomadationList.add("item_type_division_line");
                                for (Part part : guideList) {
                                    accomadationList.add(part);
                                }
                            }

                            //小贴士
                            List<Card> noteList = tripAccomadation.getNotes();
                            if (!AppUtils.isEmptyList(noteList)) {
                                accomadationList.add("item_type_note_title");
                                for (Card card : noteList) {
                                    accomadationList.add(card);
                                }
                            }
                            // The parsed memo and guide lists are passed again next to the
                            // combined list.
                            mAdapter.notifyData(memoList, guideList, accomadationList);
                            //添加水印
                            if (AllTripsDetailActivity.isShowWatermark) {
                                mWatermarkTools.addWatermark(1, -1, 0);
                            }
                        }
                    });
        }

    }

    /**
     * Marks the accommodation on the header map and centres the map on it at zoom 14. Stored
     * coordinates are converted with google2baidu before use. Any exception skips the rest without
     * notice, so the map may show no marker.
     */
    private void setBaiduMap() {
        try {
            mBaiduMap.clear();
            LatLng desLatLng = BussinessTools.google2baidu(new LatLng(mTripAccomadation.getLatitude(), mTripAccomadation.getLongitude()));

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(desLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_orange))
                    .zIndex(9);
            mBaiduMap.addOverlay(markerOptions);

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(desLatLng).zoom(14.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } catch (Exception e) {

        }
    }

    /**
     * Opens AgendasMapActivity with the accommodation wrapped as one agenda item of type 3, plus
     * the trip id and a source tag. Both the toolbar button and the map header call this, and it
     * reads mTripAccomadation, which is set only after success has run.
     */
    private void gotoAgendasMap() {
        if (mTripAccomadation == null) {
            return;
        }
        Bundle bundle = new Bundle();
        AgendaItem agendaItem = new AgendaItem();
        agendaItem.setItemType(Constants.AgendaItem_Hotel);
        agendaItem.setPoi(BussinessTools.tripAccomadation2TripPoi(mTripAccomadation));
        bundle.putSerializable("agenda_item", agendaItem);
        bundle.putString("trip_id", mTripId);
        bundle.putString("from_activity", "from_activity_trip_accomadation");
        ActivityUtils.next(this, AgendasMapActivity.class, bundle);
    }


    @OnClick({R.id.img_trip_back, R.id.navigation_left})
    public void goBack() {
        finishActivity();
    }

    @Override
    protected void onResume() {
        // The Baidu map view must be told about lifecycle changes, so resume and pause are passed
        // on to it.
        mBaiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
        // The null check covers a call that arrives after onDestroy has unbound the views.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the views are unbound, and the field is cleared so the
        // destroyed view is not used again.
        mBaiduMapView.onDestroy();
        mBaiduMapView = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
