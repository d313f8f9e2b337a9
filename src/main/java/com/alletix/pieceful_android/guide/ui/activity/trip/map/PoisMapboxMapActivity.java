/*
 * Hosts PoisMapboxMapFragment and a ViewPager of info pages, with public methods the fragment
 * calls back into: getPois and getTripId supply its input, addFragmentList and
 * notifyViewPagerAdapter fill the pager, and showFragment selects a page when a marker is tapped.
 * The other way round, selecting a page calls the fragment's locationPoi with that page index, so
 * page indexes and the fragment's POI indexes must stay aligned. mFragmentList is the one list
 * shared by the activity and the adapter.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapPageFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox.PoisMapboxMapFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 游记中的地点地图（Mapbox），与百度地图的PoisMapActivity对应。
 * 地图由PoisMapboxMapFragment显示，它为每个地点建好信息页后交给本页面的ViewPager。
 */
public class PoisMapboxMapActivity extends BaseActivity {
    private static final String INTENT_PARA_TRIP_ID = "trip_id";
    /**
     * Reuses PoisMapActivity's key, so one launch Intent serves both map types.
     */
    private static final String INTENT_PARA_POIS = PoisMapActivity.INTENT_PARA_POIS;

    private String mTripId;
    private List<Poi> mPois = new ArrayList<>();

    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private TripMapPagerAdapter mTripMapPagerAdapter;
    private PoisMapboxMapFragment mPoisMapboxMapFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agendas_map);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.compass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPoisMapboxMapFragment.showMyLoction();
            }
        });
        findViewById(R.id.img_back_agendas_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        initData();
    }

    private void initData() {
        new MapboxTools().checkLocationPermission(this);

        mTripId = getIntent().getStringExtra(INTENT_PARA_TRIP_ID);
        // If the extra is missing, mPois stays the initial empty list, so getPois never returns
        // null.
        List<Poi> pois = (List<Poi>) getIntent().getSerializableExtra(INTENT_PARA_POIS);
        if (pois != null) {
            mPois = pois;
        }

        // 页面由地图fragment添加后再刷新
        mTripMapPagerAdapter = new TripMapPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mTripMapPagerAdapter);

        mPoisMapboxMapFragment = new PoisMapboxMapFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_agendas_map, mPoisMapboxMapFragment)
                .commit();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager calls this both for swipes and for setCurrentItem from showFragment,
                // so a marker tap also recentres the map on that POI.
                mPoisMapboxMapFragment.locationPoi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adding does not refresh the pager; callers must follow with notifyViewPagerAdapter.
     */
    public void addFragmentList(TripMapPageFragment fragment) {
        mFragmentList.add(fragment);
    }

    public void notifyViewPagerAdapter() {
        // Hands the adapter the same list object it already holds, so it can refresh with the
        // pages added so far.
        mTripMapPagerAdapter.setFragments(mFragmentList);
    }

    /**
     * 点击地图上的标记，显示对应的页面
     */
    public void showFragment(int position) {
        // The range check ignores indexes that have no page; skipping the current page avoids
        // re-selecting it and recentring the map again.
        if (position >= 0 && position < mFragmentList.size() && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }

    public List<Poi> getPois() {
        return mPois;
    }

    public String getTripId() {
        return mTripId;
    }
}
