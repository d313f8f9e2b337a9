/*
 * Draws a multi-city trip on a Baidu map. Each destination becomes a dot, a name bubble, and a
 * line segment joined to the city before it. The cities come from the INTENT_CITY_LIST argument
 * read in onAttach. addLine, run from onCreateView, draws the overlays and fills points;
 * onMapLoaded later fits the camera to those points. The list order sets the order in which the
 * cities are joined.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.bmap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;

import java.util.ArrayList;
import java.util.List;

public class AllTripsDetailBaiduMapFragment extends BaseFragment implements AllTripsDetailMapContract.BaiduMapView, BaiduMap.OnMapLoadedCallback {

    /**
     * Argument key for a serializable List<Destination>; onAttach reads it with no null check, so
     * arguments carrying this key must be set before the fragment is attached.
     */
    public static final String INTENT_CITY_LIST = "intent_cities";
    MapView mMapView;
    BaiduMap mBaiduMap;
    private List<Destination> mCities;
    /**
     * Filled by addLine and never cleared here; if it is filled again the coordinates repeat,
     * which leaves the bounds built from them unchanged.
     */
    private List<LatLng> points = new ArrayList<>();

    public AllTripsDetailBaiduMapFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCities = (List<Destination>) getArguments().getSerializable(INTENT_CITY_LIST);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of layout_baidumap must itself be a MapView, or this cast throws
        // ClassCastException.
        View v = inflater.inflate(R.layout.layout_baidumap, container, false);
        mMapView = (MapView) v;
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Set before addLine so that the overlays drawn now are framed once loading completes.
        mBaiduMap.setOnMapLoadedCallback(this);
        addLine();
        return v;
    }


    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed and dropped with the view; onCreateView inflates a new one next
        // time.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroyView();
    }

    public void addLine() {
        Context context = getContext();
        // Without a context nothing is drawn and points stays empty, so onMapLoaded has nothing to
        // fit.
        if (null != context) {
            LatLng latLngPre = null;
            for (Destination city : mCities) {
                LatLng latLng = BussinessTools.google2baidu(new LatLng(city.getLatitude(), city.getLongitude()));
                points.add(latLng);
                // Z-order keeps lines (1) under dots (10) under name bubbles (15).
                OverlayOptions dot = new DotOptions().center(latLng).radius(20).color(0xfffa574b).zIndex(10);
                mBaiduMap.addOverlay(dot);

                View view = LayoutInflater.from(context).inflate(R.layout.map_bubble_item, null);
                TextView textView = view.findViewById(R.id.name);
                textView.setText(BussinessTools.getName(city.getName_cn(), city.getName_en()));
                OverlayOptions marker = new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 1.0f)
                        .zIndex(15)
                        .icon(BitmapDescriptorFactory.fromView(view));
                mBaiduMap.addOverlay(marker);
                // Each segment joins two neighbouring cities, so n cities give n-1 two-point
                // polylines; for example, three cities draw A-B and B-C.
                if (latLngPre != null) {
                    List<LatLng> pointsBak = new ArrayList<>();
                    pointsBak.add(latLngPre);
                    pointsBak.add(latLng);
                    OverlayOptions ooPolyline = new PolylineOptions().width(5).points(pointsBak).zIndex(1);
                    mBaiduMap.addOverlay(ooPolyline);
                }
                latLngPre = latLng;
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // Same fit as the agenda map: bounds around every city, then 0.8 of a zoom level out.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        //缩小一点，让整个线路显示完整
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
        mBaiduMap.setMapStatus(msu);
    }
}
