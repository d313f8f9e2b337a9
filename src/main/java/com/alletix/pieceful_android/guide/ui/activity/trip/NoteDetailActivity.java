/*
 * Shows one note card of a trip. The trip and note ids come from the intent, CardDetailsApi
 * fetches the card, and a swipe-refresh repeats the same request. setView runs the response
 * through an Rx chain that switches between background threads and the main thread. The background
 * steps extract the title and address and parse the content JSON; the main-thread steps set up the
 * map, send analytics and fill the NoteDetailAdapter list. A Baidu map header built once in
 * initBaiduMap shows the card's POIs as markers, and tapping it or the toolbar map button opens
 * PoisMapActivity. The watermark depends on the static flag that AllTripsDetailActivity sets.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.tools.BaiduMapHelp;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.DownloadTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.CardDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.CardDetailsApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.NoteDetailAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.PoisMapActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.PoisMapboxMapActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * ApiHandle receives the card request callbacks; OnMapLoadedCallback lets the map be fitted to the
 * markers once the map has loaded.
 */
public class NoteDetailActivity extends BaseActivity implements BaseApi.ApiHandle,
        BaiduMap.OnMapLoadedCallback {
    @Bind(R.id.lv_detail)
    ListView mListView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;

    private NoteDetailAdapter mAdapter;
    private BaiduMap mBaiduMap;
    private TextureMapView mBaiduMapView;
    /**
     * Header layout holding the map. It is built once and handed to the adapter again on every
     * load.
     */
    private View mMapLayoutView;
    /**
     * View laid over the map that takes the taps, so touching the embedded map opens the full POI
     * map.
     */
    private View mMapClickView;
    public static final String NOTE_ID = "note_id";
    public static final String TRIP_ID = "trip_id";
    /**
     * The empty defaults are replaced in onCreate by the intent extras, which are null when the
     * extra is absent.
     */
    private String mNoteId = "";
    private String mTripId = "";

    /**
     * Baidu-coordinate positions of the current POIs. setMap fills the list and onMapLoaded reads
     * it to fit the camera.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Replaced by the card's POI list on each load and passed as-is to PoisMapActivity, so the
     * cast in gotoPoisMap needs the runtime list to be Serializable.
     */
    private List<Poi> mPois = new ArrayList<>();
    /***
     * 是否显示地图
     */
    private boolean isShowMap = false;

    /**
     * Built on mRootView, so it can only be created after ButterKnife binding.
     */
    private WatermarkTools mWatermarkTools;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupToolbar();
        // Binding must happen before initData, which uses mListView, mRefreshLayout and mRootView.
        ButterKnife.bind(this);
        navigationMiddle.setText(getString(R.string.travel_tips));
        Intent intent = getIntent();
        mTripId = intent.getStringExtra(TRIP_ID);
        mNoteId = intent.getStringExtra(NOTE_ID);

        // initBaiduMap runs first so the map header already exists when a response reaches
        // setView.
        initBaiduMap();
        initData();
    }

    private void initData() {
        setupToolbar();
        // The map button stays hidden until a loaded card has POIs. The click handler still checks
        // the list and shows a message when it is empty.
        navigationRight0.setVisibility(View.GONE);
        navigationRight0.setImageResource(R.drawable.navigation_map);
        navigationRight0.setColorFilter(ContextCompat.getColor(this, R.color.dark_green));
        navigationRight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPois != null && mPois.size() != 0) {
                    gotoPoisMap();
                } else {
                    ToastUtil.show(NoteDetailActivity.this, getString(R.string.no_trip_day));
                }

            }
        });
        mWatermarkTools = new WatermarkTools(mRootView);
        mAdapter = new NoteDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        showLoadingDialog();
        // Only the first load shows the loading dialog. Swipe refreshes send the same request
        // without it, and both paths end in loadFinish.
        CardDetailsApi.getInstance().getCardDetails(getHttpClient(), this, mTripId, mNoteId);

        mRefreshLayout.setColorSchemeResources(R.color.dark_green, R.color
                .dark_green, R.color.dark_green, R.color.dark_green);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CardDetailsApi.getInstance().getCardDetails(getHttpClient(), NoteDetailActivity
                        .this, mTripId, mNoteId);
            }
        });
    }

    /***
     * 初始化map *
     */
    private void initBaiduMap() {
        //添加地图Headview
        mMapLayoutView = LayoutInflater.from(this).inflate(R.layout.head_poi_detail_map, null);
        mBaiduMapView = (TextureMapView) mMapLayoutView.findViewById(R.id.bmapView);
        mBaiduMapView.showZoomControls(false);
        mBaiduMap = mBaiduMapView.getMap();
        // onMapLoaded fits the camera to the points that setMap collected.
        mBaiduMap.setOnMapLoadedCallback(this);

        //限制地图不可滑动的上部View
        mMapClickView = mMapLayoutView.findViewById(R.id.up_view);
        mMapClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPoisMap();
            }
        });
    }

    /**
     * Passes the trip id and POI list under bundle keys. The map overlay calls this directly; only
     * the toolbar button checks that POIs exist first.
     */
    private void gotoPoisMap() {
        Bundle bundle = new Bundle();
        bundle.putString("trip_id", mTripId);
        bundle.putSerializable("pois", (Serializable) mPois);
        ActivityUtils.next(this, BaiduMapHelp.isBaiduMap(this, mTripId) ? PoisMapActivity.class : PoisMapboxMapActivity.class, bundle);
    }

    // 设置地图
    private void setMap() {
        // Converts each POI from Google coordinates to Baidu coordinates with google2baidu, keeps
        // the converted point for onMapLoaded and places an orange marker at z-index 9. An
        // exception stops the loop and is logged, keeping the points and markers added so far.
        try {
            mBaiduMap.clear();
            points.clear();
            for (Poi poi : mPois) {
                LatLng googleLatLng = new LatLng(poi.getLatitude(), poi.getLongitude());
                LatLng baiduLatLng = BussinessTools.google2baidu(googleLatLng);
                points.add(baiduLatLng);
                MarkerOptions markOption = new MarkerOptions().position(baiduLatLng).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.map_location_orange))
                        .zIndex(9);
                mBaiduMap.addOverlay(markOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("笔记详情页设置地图异常: " + e);
        }
    }

    /***
     * 地图加载完毕
     */
    @Override
    public void onMapLoaded() {
        // 地图范围包含所有标点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : points) {
            builder.include(latLng);
        }
        // First fits the camera to a bounds box around all points, then zooms out by 0.8 levels to
        // leave a margin around the outermost markers.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //设置缩放比例
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    public void success(int httpCode, Object response) {
        //如果笔记被删除  提示
        if (httpCode == Constants.HTTP_STATUS_404) {
            DownloadTools.showWarning(this, getString(R.string.card_deleted), new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        } else {
            setView(response);
        }
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
        // mRefreshLayout is nulled by ButterKnife.unbind in onDestroy, so a callback that arrives
        // afterwards must not touch it.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * titleInfo and noteAddress are final locals. Background steps write into them, and the final
     * main-thread step reads them.
     */
    private void setView(Object response) {
        // 将详情页面Head提出来后的标题
        final TitleInfo titleInfo = new TitleInfo();
        titleInfo.setScrollTitle(true);
        titleInfo.setColorId(R.color.colorBlack);
        // 标点信息
        final NoteDetailAdapter.NoteAddress noteAddress = new NoteDetailAdapter.NoteAddress();
        // Thread order is: card extraction on a new thread, then map, adapter and analytics work
        // on the main thread, then content JSON parsing on another new thread, then list building
        // on the main thread.
        Observable.just(response).subscribeOn(Schedulers.newThread()).observeOn(Schedulers
                .newThread()).map(new Func1<Object, Card>() {
            @Override
            public Card call(Object object) {
                CardDetailsModel cardDetailsModel = (CardDetailsModel) object;
                final Card card = cardDetailsModel.getCard();
                //详情页标题
                titleInfo.setTitle(card.getTitle());
                //标点信息
                noteAddress.setAddress(getAddress(card));
                return card;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Card, String>() {
            @Override
            public String call(final Card card) {
                //添加地图
                mAdapter.addMapView(mMapLayoutView);
                mNoteId = card.getId();
                mPois = card.getPois();
                List<Poi> pois = card.getPois();
                if (pois == null || pois.isEmpty()) {
                    //不展示地图
                    mAdapter.removeMapView();
                    isShowMap = false;
                } else {
                    // 展示地图
                    setMap();
                    isShowMap = true;
                }
                //设置地图右侧按钮可见
                if (mPois != null && mPois.size() > 0) {
                    navigationRight0.setVisibility(View.VISIBLE);
                }
                //添加数据上报
                Trip trip = DBGetHelper.getTrip(getApplicationContext(), mTripId, true);

                JSONObject eventObject = new JSONObject();
                try {
                    eventObject.put("路书名称", trip.getName());
                    eventObject.put("路书ID", mTripId);
                    eventObject.put("笔记名称", card.getTitle());
                    eventObject.put("笔记ID", card.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZhugeSDK.getInstance().track(getApplicationContext(), "查看笔记", eventObject);

                // Only the card's content string moves on; JsonUtils parses it into Part objects
                // off the main thread.
                return card.getContent();
            }
        }).observeOn(Schedulers.newThread()).map(new Func1<String, List<Part>>() {
            @Override
            public List<Part> call(final String response) {
                return JsonUtils.parseContentJson(response);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Part>>() {
            @Override
            public void call(final List<Part> parts) {
                // Row order is: title when non-empty, the map marker string, then a divider and
                // the parts when any exist, then a divider and the address when non-empty. The
                // string entries mark row types.
                List<Object> list = new ArrayList<>();
                if (!TextUtils.isEmpty(titleInfo.getTitle())) {
                    // 设置标题
                    list.add(titleInfo);
                }
                // 设置地图
                list.add("item_type_map");
                if (!AppUtils.isEmptyList(parts)) {
                    list.add("item_type_division_line");
                    for (Part part : parts) {
                        list.add(part);
                    }
                }
                if (!TextUtils.isEmpty(noteAddress.getAddress())) {
                    list.add("item_type_division_line");
                    list.add(noteAddress);
                }
                mAdapter.notifyData(parts, list);
                if (AllTripsDetailActivity.isShowWatermark) {
                    //显示水印
                    int insert = 2;
                    if (isShowMap) {
                        insert = 1;
                    }
                    mWatermarkTools.addWatermark(insert, Color.WHITE, 0);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e("笔记详情页加载异常: " + throwable);
            }
        });

    }

    /**
     * Builds a country-city line from the related cities, then appends countries that have no city
     * listed. Example: cities A1 and A2 in country A and B1 in country B give "A-A1-A2/B-B1";
     * related countries A and C then add only "/C", for a result of "A-A1-A2/B-B1/C". With no
     * cities, countries C and D give "C/D". Each name is picked by BussinessTools.getName from the
     * Chinese and English names.
     */
    private String getAddress(Card card) {
        List<String> countryNames = new ArrayList<>();
        HashMap<String, String> countryCities = new HashMap<>();
        List<Destination> cities = card.getRelatedCities();
        if (!AppUtils.isEmptyList(cities)) {
            for (Destination city : cities) {
                String cityName = BussinessTools.getName(city.getName_cn(), city
                        .getName_en());
                Destination country = city.getParent();
                String countryName = BussinessTools.getName(country.getName_cn(),
                        country.getName_en());
                // countryNames keeps the order in which countries were first seen, because HashMap
                // iteration order is not defined.
                if (!countryCities.containsKey(countryName)) {
                    countryCities.put(countryName, cityName);
                    countryNames.add(countryName);
                } else {
                    String value = countryCities.get(countryName);
                    value = value + "-" + cityName;
                    countryCities.put(countryName, value);
                }
            }
        }
        String strCountryCity = "";
        for (String countryName : countryNames) {
            String key = countryName;
            String value = countryCities.get(key);
            if (TextUtils.isEmpty(strCountryCity)) {
                strCountryCity = strCountryCity + key + "-" + value;
            } else {
                strCountryCity = strCountryCity + "/" + key + "-" + value;
            }
        }

        List<String> countriesList = new ArrayList<>();
        List<Destination> countries = card.getRelatedCountries();
        if (!AppUtils.isEmptyList(countries)) {
            for (Destination country : countries) {
                String countryName = BussinessTools.getName(country.getName_cn(), country.getName_en());
                // A country already shown through one of its cities is skipped, so it is not
                // listed twice.
                if (!countryCities.containsKey(countryName)) {
                    countriesList.add(countryName);
                }
            }
        }
        String strCountries = "";
        for (String state : countriesList) {
            // Only the very first entry goes without a leading slash, and only when the city part
            // is empty too.
            if (TextUtils.isEmpty(strCountryCity) && TextUtils.isEmpty(strCountries)) {
                strCountries = strCountries + state;
            } else {
                strCountries = strCountries + "/" + state;
            }
        }

        return strCountryCity + strCountries;
    }

    @OnClick(R.id.img_trip_back)
    public void goBack() {
        // The view binder wires this to the back image with a debounced click listener.
        finishActivity();
    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the header map view so it resumes and pauses with the
        // screen.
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
        // The map view is destroyed and its field cleared before unbinding, so no method may use
        // mBaiduMapView after this point.
        mBaiduMapView.onDestroy();
        mBaiduMapView = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
