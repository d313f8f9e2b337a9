/*
 * Shows the places of one agenda item and the user's own position on a Baidu map inside
 * AgendasMapActivity. onAttach reads the route points and the agenda item from that activity.
 * onCreateView builds or reuses the MapView, then asks the presenter to start location and resolve
 * marker data. The presenter answers through showMark and locationCallback. onMapLoaded fits the
 * camera to the activity's points. setPresenter must run before the view is created, because
 * initData calls the presenter straight away.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.bmap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;

import java.util.List;

public class AgendasBaiduMapFragment extends BaseFragment implements AgendasMapConstract.BaiduView, BaiduMap.OnMapLoadedCallback {
    private AgendasMapConstract.Presenter mPresenter;
    private MapView mBaiduMapView;
    private BaiduMap mBaiduMap;
    /**
     * Route points from the host activity; onMapLoaded walks them to build the camera bounds.
     */
    private List<LatLng> mPoints;
    /**
     * One-shot flag: showMyLoction sets it and the first moveToMyPosition clears it, so later
     * location fixes update the marker without moving the camera again.
     */
    private boolean isShowMyPosition;
    private AgendaItem mAgendaItem;
    public AgendasBaiduMapFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to AgendasMapActivity; attaching it to any other host throws
        // ClassCastException.
        AgendasMapActivity agendasMapActivity = (AgendasMapActivity) context;
        mPoints = agendasMapActivity.getBaiduPoints();
        mAgendaItem = agendasMapActivity.getAgendaItem();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView sets this field to null, so a view recreated after it gets a brand-new
        // MapView and BaiduMap.
        if (mBaiduMapView == null) {
            mBaiduMapView = new MapView(getContext());
            mBaiduMap = mBaiduMapView.getMap();
            mBaiduMapView.showZoomControls(false);
            // Registered before the view is returned so that onMapLoaded can fit the camera once
            // map tiles are ready.
            mBaiduMap.setOnMapLoadedCallback(this);

        } else {
            //需要将MapView从其父控件中移除，不然会报错的
            if (mBaiduMapView.getParent() != null) {
                ((ViewGroup) mBaiduMapView.getParent()).removeView(mBaiduMapView);
            }
        }
        // Runs on every onCreateView, so location and marker resolution restart each time the view
        // is rebuilt.
        initData();
        return mBaiduMapView;
    }

    private void initData() {
        mPresenter.startLocation();
        mPresenter.resolveMarkData(mAgendaItem);
    }

    @Override
    public void setPresenter(AgendasMapConstract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        mBaiduMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops presenter location updates and the my-location layer before the map is destroyed.
        // The field is then nulled so the next onCreateView creates a fresh map.
        mPresenter.stopLocation();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMapView.onDestroy();
        mBaiduMapView = null;
        super.onDestroyView();
    }

    @Override
    public void locationCallback(BDLocation location) {
        // Accuracy comes from the fix radius, while direction is the fixed value 100 whatever the
        // real heading.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        mBaiduMap.setMyLocationData(locData);
        // NORMAL mode with direction shown and a null custom marker, so the SDK's default location
        // icon is used.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // This only moves the camera if showMyLoction armed the flag; otherwise only the location
        // marker updates.
        moveToMyPosition(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void showMark(TripPoi tripPoi, TripActivity tripActivity, com.baidu.mapapi.model.LatLng latLng) {
        // Presenter callbacks may arrive after the fragment is detached; without this check
        // getContext() could be null for the inflate below.
        if (isAdded()) {
            LatLng desLatLng = BussinessTools.google2baidu(latLng);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.map_trip_marker, null);
            TextView textView = view.findViewById(R.id.marker_number);
            // Only the tag icon is used; the number label is hidden.
            textView.setVisibility(View.GONE);
            ImageView tagView = view.findViewById(R.id.marker_tag);
            // A POI's type chooses its icon and an activity gets a fixed icon. If both are null,
            // the layout's default image stays.
            if (tripPoi != null) {
                LocationTagView.setImageView(tagView, tripPoi.getType());
            } else if (tripActivity != null) {
                tagView.setImageResource(R.drawable.location_tag_activity);
            }
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(desLatLng)
                    .icon(BitmapDescriptorFactory.fromView(view)).zIndex(9);
            mBaiduMap.addOverlay(markerOptions);
            MapStatus.Builder builder = new MapStatus.Builder();
            // Every mark animates the camera to itself at zoom 17, so with several marks the
            // camera ends on the latest one, overriding the bounds fit from onMapLoaded.
            builder.target(desLatLng).zoom(17f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Synchronized so that checking and clearing isShowMyPosition happen as one step. Zoom 18 is
     * one level closer than a marker's 17.
     */
    private synchronized void moveToMyPosition(double latitude, double longitude) {
        if (isShowMyPosition) {
            isShowMyPosition = false;
            LatLng ll = new LatLng(latitude, longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Enables the my-location layer if it is off and arms the one-shot flag. If the map already
     * holds a fix, it recenters now; otherwise the next locationCallback does.
     */
    public void showMyLoction() {
        if (!mBaiduMap.isMyLocationEnabled()) {
            mBaiduMap.setMyLocationEnabled(true);
        }
        isShowMyPosition = true;
        MyLocationData locationData = mBaiduMap.getLocationData();
        if (locationData != null) {
            moveToMyPosition(locationData.latitude, locationData.longitude);
        }

    }


    @Override
    public void onMapLoaded() {
        // Fits every point into view, then zooms out 0.8 of a level. For example, a fit at zoom 12
        // becomes 11.2, leaving a margin around the route.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //缩小一点，让整个线路显示完整
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
        mBaiduMap.setMapStatus(msu);
    }
}
