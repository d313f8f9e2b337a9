/*
 * Shows a whole trip's city route on one of two map fragments. The TripModel arrives serialized in
 * the Intent; BaiduMapHelp decides from the trip id whether Baidu Map is used, Dagger builds the
 * presenter from both candidate fragments, and the presenter's mergeSchedule turns the trip into a
 * list of Destination cities. That list becomes the chosen fragment's arguments before the
 * fragment is placed in the content container.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorrorix.pieceful_android.lib.common.tools.BaiduMapHelp;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.fragment.trip.bmap.AllTripsDetailBaiduMapFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component.DaggerAllTripsDetailMapComponent;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AllTripsDetailMapPresenterModule;
import com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox.AllTripsDetailMapboxFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AllTripsDetailMapPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 整个行程的城市路线地图：按行程选择百度地图或Mapbox
 */
public class AllTripsDetailMapActivity extends BaseActivity {
    /**
     * Intent key for the serialized TripModel; initData casts and dereferences it without a null
     * check, so the caller must supply it.
     */
    private static final String INTENT_PARA_TRIP_MODEL = "trip_model";

    @Inject
    AllTripsDetailMapPresenter mPresenter;

    private TripModel mTripModel;
    // 当前使用的地图，true：百度地图，false: mapbox
    private boolean isShowBaiduMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trips_detail_map);
        findViewById(R.id.img_back_all_trips_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        initData();
    }

    private void initData() {
        mTripModel = (TripModel) getIntent().getSerializableExtra(INTENT_PARA_TRIP_MODEL);
        isShowBaiduMap = BaiduMapHelp.isBaiduMap(this, mTripModel.getTrip().getId());

        // 两个view都要给出（presenter总是设置mapbox view的presenter），只显示其中一个
        AllTripsDetailBaiduMapFragment baiduMapFragment = new AllTripsDetailBaiduMapFragment();
        AllTripsDetailMapboxFragment mapboxFragment = new AllTripsDetailMapboxFragment();
        // Injection has to finish before mergeSchedule is called, because mPresenter is only set
        // by inject.
        DaggerAllTripsDetailMapComponent.builder()
                .allTripsDetailMapPresenterModule(
                        new AllTripsDetailMapPresenterModule(isShowBaiduMap, baiduMapFragment, mapboxFragment))
                .build()
                .inject(this);

        List<Destination> cities = mPresenter.mergeSchedule(mTripModel);
        Bundle bundle = new Bundle();
        // The cities are copied into an ArrayList because putSerializable needs a Serializable and
        // the List type is not declared as one; the same key serves both fragment types.
        bundle.putSerializable(AllTripsDetailBaiduMapFragment.INTENT_CITY_LIST, new ArrayList<>(cities));

        // Only the chosen fragment gets the arguments and is added; the other was built only to
        // hand to the presenter module.
        Fragment fragment = isShowBaiduMap ? baiduMapFragment : mapboxFragment;
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_all_trips_detail_map, fragment)
                .commit();
    }
}
