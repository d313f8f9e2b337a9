/*
 * Shows one trip agenda item on a map. Each trip uses either a Baidu map fragment or a Mapbox map
 * fragment, and a one-page ViewPager describing the item sits below the map. onCreate binds views
 * and calls initData. initData requests missing permissions, reads the origin screen, trip id and
 * AgendaItem from the intent, fills the pager, and then builds exactly one map fragment. For that
 * fragment, injectDependency sets mPresenter through a Dagger component, the presenter turns the
 * item into points for the chosen map, and the fragment is placed in the content container.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.common.tools.BaiduMapHelp;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapAgendaPageFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.bmap.AgendasBaiduMapFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component.DaggerAgendasMapComponent;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AgendasMapModule;
import com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox.AgendasMapboxMapFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AgendasMapPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AgendasMapActivity extends BaseActivity {
    /**
     * Keys the launching intent uses for the origin screen, the trip id and the serialized
     * AgendaItem.
     */
    public static final String INTENT_PARA_FROM_ACTIVITY = "from_activity";
    public static final String INTENT_PARA_TRIP_ID = "trip_id";
    public static final String INTENT_PARA_AGENDAITEM = "agenda_item";
    public static final String BUNDLE_PARA_POSITION = "poi_position";

    @Bind(R.id.compass)
    LinearLayout requestLocImageView;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private String mfromActivity;
    private String mTripId;

    private AgendaItem mAgendaItem;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_LOCATION = 0;

    private TripMapPagerAdapter mTripMapPagerAdapter;
    @Inject
    AgendasMapPresenter mPresenter;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Only the list for the map actually shown is filled from the presenter; the other list stays
     * empty.
     */
    private List<LatLng> mBaiduPoints = new ArrayList<>();
    private List<com.mapbox.mapboxsdk.geometry.LatLng> mMapboxPoints = new ArrayList<>();

    /**
     * Only the fragment matching isShowBaiduMap is ever created, so the other field stays null for
     * the life of the activity.
     */
    private AgendasBaiduMapFragment mBaiduMapFragment;
    private AgendasMapboxMapFragment mMapboxMapFragment;

    // 当前使用的地图，true：百度地图，false: mapbox
    private boolean isShowBaiduMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agendas_map);
        ButterKnife.bind(this);
        initData();
    }


    @OnClick(R.id.compass)
    public void onClickCompass(){
        // isShowBaiduMap is fixed once in initData, so this branch always reaches the fragment
        // that was actually created and never the null one.
        if (isShowBaiduMap) {
            mBaiduMapFragment.showMyLoction();
        } else {
            mMapboxMapFragment.showMyLoction();
        }
    }

    @OnClick(R.id.img_back_agendas_map)
    public void goBack() {
        finishActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initData() {
        // Permissions are requested before the map is set up, but setup goes on at once without
        // waiting for the user's answer.
        checkLocationPermission();

        mfromActivity = getIntent().getStringExtra(INTENT_PARA_FROM_ACTIVITY);
        mTripId = getIntent().getStringExtra(INTENT_PARA_TRIP_ID);
        mAgendaItem = (AgendaItem) getIntent().getSerializableExtra(INTENT_PARA_AGENDAITEM);

        mTripMapPagerAdapter = new TripMapPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mTripMapPagerAdapter);
        TripMapAgendaPageFragment fragment = new TripMapAgendaPageFragment();
        Bundle bundle = new Bundle();
        // The intent must carry INTENT_PARA_FROM_ACTIVITY, because it is compared here without a
        // null check. Opening from a trip POI, activity or accommodation screen sets is_return
        // true for the page fragment; any other origin sets it false.
        if(mfromActivity.equalsIgnoreCase("from_activity_trip_poi")||
                mfromActivity.equalsIgnoreCase("from_activity_trip_activity")
                || mfromActivity.equalsIgnoreCase("from_activity_trip_accomadation"))
            bundle.putBoolean("is_return", true);
        else
            bundle.putBoolean("is_return", false);
        bundle.putString("trip_id", mTripId);
        bundle.putSerializable("agenda_item", mAgendaItem);
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);
        mTripMapPagerAdapter.setFragments(mFragmentList);

        // BaiduMapHelp decides per trip id which map to use. The result picks the fragment below
        // and also routes later compass clicks.
        isShowBaiduMap = BaiduMapHelp.isBaiduMap(this, mTripId);

        if (isShowBaiduMap) {
            showBaiduMapFragment();
        } else {
            showMapboxFragment();
        }

    }

    /**
     * 检查权限是否已授予
     */
    private boolean isGranted(String permissionName){
        if(ActivityCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }
    /**
     * Collects only the permissions not yet granted. For example, if just fine location and
     * external-storage writing are missing, a two-entry array is requested; if all five are
     * granted, no request is made at all.
     */
    private void checkLocationPermission() {
        List<String>permissions = new ArrayList<>();
        if (!isGranted(Manifest.permission.READ_PHONE_STATE))
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        if (!isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(!permissions.isEmpty()) {
            String[] ermissionArray = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, ermissionArray, PERMISSIONS_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            case PERMISSIONS_LOCATION:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                }else{

                }
                break;
        }
    }

    private void showBaiduMapFragment() {
        mBaiduMapFragment = new AgendasBaiduMapFragment();
        // Injection must come first, because the next line calls mPresenter, which is null until
        // the component injects it.
        injectDependency(mBaiduMapFragment);
        mBaiduPoints.addAll(mPresenter.getBaiduPoints(mAgendaItem));
        showFragment(mBaiduMapFragment);
    }

    private void showMapboxFragment() {
        mMapboxMapFragment = new AgendasMapboxMapFragment();
        injectDependency(mMapboxMapFragment);
        mMapboxPoints.addAll(mPresenter.getMapboxPoints(mAgendaItem));
        showFragment(mMapboxMapFragment);
    }

    /**
     * Builds an AgendasMapModule whose flag matches the given fragment's type. The other fragment
     * slot gets a fresh fragment of the other type that is never shown. It then injects this
     * activity so that mPresenter is set.
     */
    private void injectDependency(Fragment fragment) {
        AgendasMapModule agendasMapModule;
        if (fragment instanceof AgendasBaiduMapFragment) {
            agendasMapModule =
                    new AgendasMapModule(this, true, (AgendasBaiduMapFragment) fragment, new AgendasMapboxMapFragment());
        } else {
            agendasMapModule =
                    new AgendasMapModule(this, false, new AgendasBaiduMapFragment(), (AgendasMapboxMapFragment) fragment);
        }

        DaggerAgendasMapComponent.builder()
                .agendasMapModule(agendasMapModule)
                .build()
                .inject(this);
    }

    /**
     * replace removes whatever is in content_agendas_map. commit schedules the change rather than
     * running it immediately.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_agendas_map, fragment)
                .commit();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * These getters return the live lists, not copies; the lists are filled before the fragment
     * transaction is committed.
     */
    public List<LatLng> getBaiduPoints() {
        return mBaiduPoints;
    }

    public List<com.mapbox.mapboxsdk.geometry.LatLng> getMapboxPoints() {
        return mMapboxPoints;
    }

    public AgendaItem getAgendaItem() {
        return mAgendaItem;
    }
}
