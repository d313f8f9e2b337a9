/*
 * Sets up a Baidu map screen and leaves the content to subclasses. onCreate wires the map, its
 * load and marker callbacks, the back and compass buttons, a location-permission check and a
 * location helper, then calls initData, which fills fragmentList and mPoints. Once the map reports
 * loaded, onMapLoaded frames mPoints; a marker tap turns the ViewPager; a compass tap starts
 * location updates, and locCallback draws the user's position and, once per tap, animates the
 * camera to it. The lifecycle methods forward to MapView, and onDestroy stops location first.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.common.tools.BaiduLocationTools;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图页面的基类：地图 + 下方的信息页（ViewPager）+ 返回、定位按钮。
 * 子类在initData中读取参数、填充fragmentList和mPoints、画标记；
 * 点击标记时按标记上的"poi_position"切换到对应的页面，地图加载完后显示mPoints的全部范围。
 */
public abstract class BaseMapActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMarkerClickListener, BaiduLocationTools.BaiduLocaitonCallback {

    /**
     * Bundle key a subclass puts in a marker's extra info, as an int page index, for onMarkerClick
     * to switch pages.
     */
    private static final String BUNDLE_PARA_POSITION = "poi_position";

    protected String mTripId;
    protected ViewPager viewPager;
    protected ArrayList<Fragment> fragmentList = new ArrayList<>();
    protected TripMapPagerAdapter tripMapPagerAdapter;
    // 百度坐标系
    protected List<LatLng> mPoints = new ArrayList<>();
    protected BaiduMap mBaiduMap;

    private MapView mMapView;
    private BaiduLocationTools mBaiduLocationTools;
    /**
     * Set by a compass tap and cleared after one camera move, so later location fixes update the
     * position dot without re-centering the map.
     */
    private boolean isShowMyPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_map);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mMapView = (MapView) findViewById(R.id.bmap_view_map);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMarkerClickListener(this);

        findViewById(R.id.img_back_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        findViewById(R.id.compass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyLoction();
            }
        });

        new MapboxTools().checkLocationPermission(this);
        mBaiduLocationTools = new BaiduLocationTools(this);

        // initData runs last, after viewPager and mBaiduMap are assigned, so subclasses can use
        // both.
        initData();
    }

    /**
     * 读取参数，设置viewPager的适配器，画标记和路线
     */
    protected abstract void initData();

    @Override
    public void onMapLoaded() {
        // With no points the map keeps its default view.
        if (mPoints.isEmpty()) {
            return;
        }
        // A single point has no extent to fit, so it is centred at a fixed zoom of 17; two or more
        // points go through a bounds builder.
        if (mPoints.size() == 1) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(mPoints.get(0)).zoom(17f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : mPoints) {
                builder.include(point);
            }
            //缩小一点，让整个线路显示完整
            BussinessTools.baiduMapBoundZoom(mBaiduMap, builder);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        // Markers without the position key return false so the map handles them by default;
        // markers with it consume the click even when the index is out of range or already the
        // current page.
        if (extraInfo != null && extraInfo.containsKey(BUNDLE_PARA_POSITION)) {
            int position = extraInfo.getInt(BUNDLE_PARA_POSITION);
            if (position >= 0 && position < fragmentList.size() && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
            return true;
        }
        return false;
    }

    /**
     * 定位到我的位置
     */
    private void showMyLoction() {
        // If the map already holds location data from an earlier fix, the camera moves at once;
        // otherwise locCallback moves it when a fix arrives. moveToMyPosition clears the flag, so
        // only the first of these moves happens per tap.
        if (!mBaiduMap.isMyLocationEnabled()) {
            mBaiduMap.setMyLocationEnabled(true);
        }
        isShowMyPosition = true;
        mBaiduLocationTools.startLocation(this);
        MyLocationData locationData = mBaiduMap.getLocationData();
        if (locationData != null) {
            moveToMyPosition(locationData.latitude, locationData.longitude);
        }
    }

    @Override
    public void locCallback(BDLocation location) {
        // onDestroy sets mMapView to null, so a fix delivered after that is dropped.
        if (location == null || mMapView == null) {
            return;
        }
        // The accuracy circle uses the fix's radius; the direction is always 100, whatever the fix
        // reports.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // The display configuration is applied again on every fix, along with the new location
        // data.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        moveToMyPosition(location.getLatitude(), location.getLongitude());
    }

    private void moveToMyPosition(double latitude, double longitude) {
        if (isShowMyPosition) {
            isShowMyPosition = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(latitude, longitude)).zoom(18f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    protected void onResume() {
        // The MapView is told of each lifecycle change, as the map SDK expects.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates and the position layer are stopped before the view is destroyed;
        // nulling mMapView makes any later locCallback return early.
        mBaiduLocationTools.stopLoction();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
