/*
 * Shows a list of destinations as labelled markers on a Mapbox map, joined in order by a line. The
 * destination list is read from the fragment arguments in onAttach, and onCreateView starts
 * loading the map asynchronously. When onMapReady fires, showCities adds one marker per
 * destination, keeps each label open through getInfoWindow, and records every position in mPoints.
 * showLines then uses those positions to centre or frame the camera. The MapView lifecycle calls
 * are forwarded from the fragment, and a camera move that is still pending is cancelled when the
 * view is destroyed.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

public class AllTripsDetailMapboxFragment extends BaseFragment implements AllTripsDetailMapContract.MapboxView, OnMapReadyCallback, MapboxMap.InfoWindowAdapter {

    /**
     * Argument key under which the caller stores a serializable List of Destination; onAttach
     * reads it back.
     */
    public static final String INTENT_CITY_LIST = "intent_cities";

    private AllTripsDetailMapContract.Persenter mPresenter;
    private List<Destination> mCities;
    private MapView mMapView;
    private MapboxMap mMapboxMap;
    /**
     * Holds the delayed camera move posted by showLines, so that onDestroyView can cancel it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Destination positions in the order of mCities; showCities fills them and showLines reads
     * them, so showCities has to run first.
     */
    List<LatLng> mPoints = new ArrayList<>();

    public AllTripsDetailMapboxFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The unchecked cast assumes the argument really is a List of Destination; mCities has to
        // be set before onMapReady, because showCities iterates it.
        mCities = (List<Destination>) getArguments().getSerializable(INTENT_CITY_LIST);
    }

    @Override
    public void setPresenter(@Nullable AllTripsDetailMapContract.Persenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_mapbox, container, false);
        // The root of layout_mapbox is itself the MapView, so the inflated view is cast directly.
        mMapView = (MapView) v;
        // The MapView needs onCreate with the saved state before getMapAsync; the lifecycle
        // overrides below forward the remaining calls.
        mMapView.onCreate(savedInstanceState);
        // onMapReady is called later, once the map has loaded, and all marker work waits for it.
        mMapView.getMapAsync(this);
        return v;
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
        // Passing null removes every pending callback, including the delayed camera ease from
        // showLines, so it cannot run after the map is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        mMapboxMap = mapboxMap;
        // Markers stay selected when the map is tapped, and several info windows may stay open
        // together, so every city label remains visible at once.
        mapboxMap.getUiSettings().setDeselectMarkersOnTap(false);
        mapboxMap.setAllowConcurrentMultipleOpenInfoWindows(true);
        mapboxMap.setInfoWindowAdapter(this);

        showCities(mapboxMap);
        showLines(mapboxMap);
    }


    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {

        Context context = getContext();
        LinearLayout lin = new LinearLayout(context);
        lin.setOrientation(LinearLayout.VERTICAL);
        lin.setGravity(Gravity.CENTER_HORIZONTAL);
        lin.setPadding(0, 0, 0, DensityUtil.dip2px(context, 3));

        TextView tv = new TextView(context);
        tv.setText(marker.getTitle());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(ContextCompat.getColor(context, R.color.textWhite));
        tv.setBackgroundResource(R.drawable.corner_3_black_shape);
        int paddingLeftOrRight = DensityUtil.dip2px(context, 6);
        int paddingTopOrButtom = DensityUtil.dip2px(context, 3);
        tv.setPadding(paddingLeftOrRight, paddingTopOrButtom, paddingLeftOrRight, paddingTopOrButtom);

        // The same wrap-content parameters are reused for both children.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lin.addView(tv, lp);

        ImageView img = new ImageView(context);
        img.setImageResource(R.drawable.arrow_down_small);
        img.setColorFilter(ContextCompat.getColor(context, R.color.colorBlack));
        lin.addView(img, lp);

        return lin;
    }

    private void showCities(MapboxMap mapboxMap) {
        Context context = getContext();
        // Without a context no markers are added and mPoints stays empty, so showLines then does
        // nothing.
        if (context != null) {
            Destination city;
            LatLng latLng;
            for (int index = 0; index < mCities.size(); index++) {
                city = mCities.get(index);
                latLng = new LatLng(city.getLatitude(), city.getLongitude());
                mPoints.add(latLng);
                IconFactory iconFactory = IconFactory.getInstance(context);
                Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle);
                Icon icon = iconFactory.fromDrawable(iconDrawable);
                // The title is whatever BussinessTools.getName returns for the two name fields,
                // and getInfoWindow displays it.
                Marker marker = mapboxMap.addMarker(new MarkerOptions().position(latLng).title((BussinessTools.getName(city.getName_cn(), city.getName_en()))).icon(icon));
                // Selecting the marker opens its info window straight away, and that window is
                // built by getInfoWindow.
                mapboxMap.selectMarker(marker);
                if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
                    // Removes any click listener on the opened label view, so tapping the label
                    // triggers nothing.
                    marker.getInfoWindow().getView().setOnClickListener(null);
                }
            }
        }
    }

    private void showLines(MapboxMap mapboxMap) {
        // With one point the camera centres on it at zoom 5 and no line is drawn; with zero points
        // nothing happens.
        if (mPoints.size() == 1) {
            mapboxMap.setCameraPosition(new CameraPosition.Builder().target(mPoints.get(0)).zoom(5).build());
        } else if (mPoints.size() > 1) {

            // The polyline joins the points in list order, which is the order of mCities, in black
            // at width 2.
            LatLng[] pointsArray = mPoints.toArray(new LatLng[mPoints.size()]);
            mapboxMap.addPolyline(new PolylineOptions()
                    .add(pointsArray)
                    .color(Color.BLACK)
                    .width(2));

            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : mPoints) {
                builder.include(latLng);
            }

            // Framing waits 500 ms and then eases over 1000 ms to bounds that hold every point,
            // with 80dp of padding. For three cities, the camera ends up showing all three with
            // that margin.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMapboxMap != null && builder != null) {
                        mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.dip2px(getContext(), 80)), 1000);
                    }
                }
            }, 500);

        }
    }
}
