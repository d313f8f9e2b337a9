/*
 * Shows a list of POIs from the intent on a Baidu map, with one pager page per POI, and keeps the
 * highlighted marker in step with the selected page. initData reads the trip id and POIs, attaches
 * the pager adapter and a page listener, and then calls initView. initView converts each POI's
 * coordinates, records them in mPoints, creates the POI's page fragment and draws its marker.
 * Selecting a page clears the map and redraws every marker with that page highlighted.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapPageFragment;

import java.util.ArrayList;
import java.util.List;

public class PoisMapActivity extends BaseMapActivity {
    public static final String INTENT_PARA_POIS = "pois";

    private List<Poi> mPois = new ArrayList<>();

    @Override
    protected void initData() {
        mTripId = getIntent().getStringExtra("trip_id");
        // Replaces the empty initial list with the POIs carried by the intent extra.
        mPois = (List<Poi>) getIntent().getSerializableExtra(INTENT_PARA_POIS);

        tripMapPagerAdapter = new TripMapPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(tripMapPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selecting a page redraws the markers; scroll callbacks do nothing.
                locationPoi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initView();

    }

    private void initView() {
        int i = 0;
        for (Poi poi : mPois) {
            // Coordinates are converted with google2baidu first, so mPoints holds Baidu-map
            // positions in the same order as the pages.
            LatLng desLatLng = BussinessTools.google2baidu(new LatLng(poi.getLatitude(), poi.getLongitude()));
            mPoints.add(desLatLng);

            TripMapPageFragment fragment = new TripMapPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("trip_id", mTripId);
            bundle.putSerializable("poi", poi);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);

            // Passing 0 as the selected position highlights the first POI and moves the camera to
            // it on first display.
            setMarker(i, poi, 0);
            i ++;
        }
        tripMapPagerAdapter.setFragments(fragmentList);
    }

    /**
     * i is this POI's index and position is the selected page. For example, with three POIs and
     * position 1, marker 1 gets zIndex 10 and the camera animates to it at zoom 17. Markers 0 and
     * 2 turn grey with zIndex 9, so they draw beneath it.
     */
    private void setMarker(int i, Poi poi, int position) {
        LatLng desLatLng = BussinessTools.google2baidu(new LatLng(poi.getLatitude(), poi.getLongitude()));
        Bundle b = new Bundle();
        // Stores the POI's index on the marker through extraInfo, so the marker can be traced back
        // to its page.
        b.putInt("poi_position", i);
        View view = LayoutInflater.from(this).inflate(R.layout.map_trip_marker, null);
        TextView numberTextView = (TextView) view.findViewById(R.id.marker_number);
        numberTextView.setVisibility(View.GONE);
        ImageView markView = (ImageView) view.findViewById(R.id.marker);
        ImageView tagView = (ImageView) view.findViewById(R.id.marker_tag);
        int zIndex;
        if (position == i) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(desLatLng).zoom(17f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            zIndex = 10;
        } else {
            markView.setImageResource(R.drawable.marker_grey);
            tagView.setColorFilter(getResources().getColor(R.color.marker_grey), PorterDuff.Mode.SRC_IN);
            zIndex = 9;
        }
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option;
        option = new MarkerOptions()
                .position(desLatLng)
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(zIndex);
        option.extraInfo(b);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    private void locationPoi(int position) {
        // Clearing first removes every overlay, so each call leaves exactly one marker per POI
        // instead of stacking duplicates.
        mBaiduMap.clear();
        int i = 0;
        for (Poi poi : mPois) {
            setMarker(i, poi, position);
            i ++;
        }
    }

}
