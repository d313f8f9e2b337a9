/*
 * Shows a trip's points of interest on a Mapbox map, each drawn as a custom always-open info
 * window, and keeps it in step with a pager of per-POI pages owned by the host activity. onAttach
 * takes the POIs and trip id from the host, which must be a PoisMapboxMapActivity. onMapReady sets
 * up the map and location services and then calls initData, which creates one TripMapPageFragment
 * per POI, adds a marker for each and frames the camera. Each marker stores its list index as its
 * title and the POI type as its snippet; getInfoWindow parses both back to draw the tag and to
 * route taps to the activity's showFragment. locationPoi redraws every marker to highlight one
 * position, and showMyLoction centres the map on the user.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.PoisMapboxMapActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapPageFragment;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationListener;
import com.mapbox.mapboxsdk.location.LocationServices;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

public class PoisMapboxMapFragment extends BaseFragment implements OnMapReadyCallback, MapboxMap.InfoWindowAdapter {

    // 数据
    private List<Poi> mPois;
    /**
     * Trip id copied into the arguments of each page fragment.
     */
    protected String mTripId;

    // 地图相关变量
    private MapboxMap mMapboxMap;
    private MapView mMapView;

    // 定位服务
    private LocationServices mLocationServices;
    /**
     * One-shot listener that is non-null only while waiting for the first location update;
     * onDestroyView removes it if it is still registered.
     */
    private LocationListener mLocationListener;

    // 地图上标注的点
    private List<LatLng> mMapboxPoints = new ArrayList<>();

    // 容器Activity
    private PoisMapboxMapActivity mMapActivity;

    public PoisMapboxMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; the POIs are read
        // only once, here.
        mMapActivity = (PoisMapboxMapActivity) context;
        mPois = mMapActivity.getPois();
        mTripId = mMapActivity.getTripId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapView = new MapView(getContext());
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        return mMapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters a listener that is still waiting, so a late update cannot animate the camera
        // of a destroyed map.
        if (mLocationServices != null && mLocationListener != null) {
            mLocationServices.removeLocationListener(mLocationListener);
            mLocationListener = null;
        }
        mMapView.onDestroy();
    }

    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        // A fresh view is inflated with no parent each time a window is requested.
        View view = LayoutInflater.from(mMapActivity).inflate(R.layout.map_trip_marker, null);

        ImageView imgMarker = (ImageView) view.findViewById(R.id.marker);
        TextView markerNumber =(TextView) view.findViewById(R.id.marker_number);
        // The number label is hidden, so only the marker image and the type tag show.
        markerNumber.setVisibility(View.GONE);
        ImageView markerView =(ImageView) view.findViewById(R.id.marker);
        ImageView tagView = (ImageView) view.findViewById(R.id.marker_tag);

        // The snippet holds the POI type as a decimal string set in addMarker; parseInt throws on
        // any marker without one, so every marker here must come from addMarker.
        int tag = Integer.parseInt(marker.getSnippet());
        LocationTagView.setImageView(tagView, tag);
        // The title holds the index into mPois. For example, the third POI has the title "2", so
        // tapping its image calls showFragment(2).
        final int position = Integer.parseInt(marker.getTitle());
        imgMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapActivity.showFragment(position);
            }
        });

        return view;
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        mMapboxMap = mapboxMap;
        mapboxMap.getUiSettings().setDeselectMarkersOnTap(false);
        mapboxMap.setAllowConcurrentMultipleOpenInfoWindows(true);
        mapboxMap.setInfoWindowAdapter(this);

        // Both mMapboxMap and mLocationServices are set within this call, so once showMyLoction
        // sees a non-null map, location services exist too.
        mLocationServices = LocationServices.getLocationServices(getContext());
        initData();
    }

    /**
     * Does nothing before the map is ready or when permission is missing; it never asks for
     * permission itself.
     */
    public void showMyLoction() {
        if (mMapboxMap != null) {
            if (mLocationServices.areLocationPermissionsGranted()) {
                enableLocation(true);
            }
        }
    }

    private void enableLocation(boolean enableLocation) {
        if (enableLocation) {
            // The last known fix can be null, and in that case only the listener below moves the
            // camera.
            Location lastLocation = mLocationServices.getLastLocation();

            // Center the map on the last known user location
            if (lastLocation != null) {
                moveToLocation(new LatLng(lastLocation));
            }

            // Move to the first location update, then stop listening
            if (mLocationListener != null)
                mLocationServices.removeLocationListener(mLocationListener);
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    moveToLocation(new LatLng(location));
                    // Removing itself after the first update makes the follow one-shot, so later
                    // updates leave the camera alone.
                    mLocationServices.removeLocationListener(this);
                    mLocationListener = null;
                }
            };
            mLocationServices.addLocationListener(mLocationListener);

            mMapboxMap.setMyLocationEnabled(enableLocation);
        }
    }

    /**
     * Has to run after the map is ready, because it adds markers and moves the camera. Pages are
     * appended in POI order, so pager page i matches the marker titled i.
     */
    private void initData() {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < mPois.size(); i++) {
            Poi poi = mPois.get(i);

            LatLng latLngPoi = new LatLng(poi.getLatitude(), poi.getLongitude());

            builder.include(latLngPoi);

            mMapboxPoints.add(latLngPoi);

            // 为每个地点创建页面fragment
            TripMapPageFragment tripMapPageFragment = new TripMapPageFragment();

            Bundle bundle = new Bundle();
            bundle.putString("trip_id", mTripId);
            bundle.putSerializable("poi", poi);
            tripMapPageFragment.setArguments(bundle);

            mMapActivity.addFragmentList(tripMapPageFragment);

            // Passing position 0 with isInit true draws the first POI as selected without moving
            // the camera and greys every other marker.
            addMarker(i, poi, 0,true);

        }

        // The adapter is notified once, after every page has been added.
        mMapActivity.notifyViewPagerAdapter();

        // With several POIs the camera jumps to bounds holding all of them with 80dp padding
        // (duration 0); with one it animates to zoom 16 on it; with none it stays put.
        if (mPois.size() > 1) {
            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.dip2px(getContext(), 80)), 0);
        } else if (mPois.size() == 1) {
            moveToLocation(new LatLng(mPois.get(0).getLatitude(), mPois.get(0).getLongitude()));
        }

    }

    /**
     * i is this POI's index, position the selected index and isInit whether this is the first
     * drawing. The transparent 1px icon leaves only the info window visible. The selected marker
     * moves the camera to itself unless isInit is true, and every other marker is greyed.
     */
    public void addMarker(int i, Poi poi, int position, boolean isInit) {
        LatLng latLngPoi = new LatLng(poi.getLatitude(), poi.getLongitude());

        IconFactory iconFactory = IconFactory.getInstance(mMapActivity);
        Drawable iconDrawable = ContextCompat.getDrawable(mMapActivity, R.drawable.transparent_1_px);
        Icon icon = iconFactory.fromDrawable(iconDrawable);
        Marker marker = mMapboxMap.addMarker(new MarkerOptions().position(latLngPoi).
                title(String.valueOf(i)).snippet(String.valueOf(poi.getType())).icon(icon));
        // Selecting opens the info window immediately through getInfoWindow, so its view exists
        // for the grey styling below.
        mMapboxMap.selectMarker(marker);
        if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
            marker.getInfoWindow().getView().setOnClickListener(null);
        }
        if (position == i) {
            if (!isInit) {
                moveToLocation(latLngPoi);
            }
        } else {
            // 未选中的标记显示为灰色
            if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
                View markerInfoWindow = marker.getInfoWindow().getView();
                ImageView markView = (ImageView) markerInfoWindow.findViewById(R.id.marker);
                ImageView tagView = (ImageView) markerInfoWindow.findViewById(R.id.marker_tag);
                markView.setImageResource(R.drawable.marker_grey);
                // SRC_IN paints the tag's opaque pixels in the grey colour and keeps its shape.
                tagView.setColorFilter(getResources().getColor(R.color.marker_grey), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void moveToLocation(LatLng latLng) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(16).build();
        // Animates over 1000 ms to zoom 16, closer than the zoom the bounds fit usually gives.
        mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
    }

    /**
     * Clears every marker and redraws all of them with position highlighted; only the map changes,
     * and the page fragments are left as they are. For example, locationPoi(1) draws POI 1 in full
     * colour, moves the camera to it and greys the rest.
     */
    public void locationPoi(int position) {

        mMapboxMap.clear();

        for(int i = 0; i < mPois.size(); i ++){
            Poi poi = mPois.get(i);
            addMarker(i, poi, position,false);
        }
    }
}
