/*
 * Shows a map screen for one transit leg between two agenda items, pairing a map fragment with a
 * swipeable pager of agenda pages. onCreate inflates the layout and binds views, then initData
 * injects MapboxTools, reads the trip id, transit, start and end items and hide flag from the
 * launching Intent, and attaches the map fragment. Page fragments register themselves through
 * addFragmentList and then notifyFragmentListAdapter. Swiping a page forwards its index to the
 * map, while showMarkers works the other way, selecting the page whose item sits at a tapped
 * coordinate. Fragments read the launch data back through the public getters.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapAgendaPageFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component.DaggerTransitMapboxMapComponent;
import com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox.TransitMapFragment;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TransitMapboxMapActivity extends BaseActivity {
    protected String mTripId;
    /**
     * Pages shown by the pager; the adapter receives this same list at construction, and it stays
     * empty until page fragments call addFragmentList.
     */
    protected ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * Intent extra keys the launcher must use: the trip id is a String, the transit and both
     * agenda items are Serializable, and the hide flag is a boolean that defaults to false.
     */
    public static final String INTENT_PARA_TRIP_ID = "trip_id";
    public static final String INTENT_PARA_TRIP_TRANSMIT = "trip_transmit";
    public static final String INTENT_PARA_START_AGENDAITEM = "start_AgendaItem";
    public static final String INTENT_PARA_END_AGENDAITEM = "end_AgendaItem";
    public static final String INTENT_PARA_HIDE_AGENDA = "hideAgendaDetails";
    public static final String BUNDLE_PARA_POSITION = "poi_position";

    @Inject
    MapboxTools mMapboxTools;

    @Bind(R.id.compass)
    protected LinearLayout mRequestLocImageView;
    @Bind(R.id.viewPager)
    protected ViewPager mViewPager;

    protected TripMapPagerAdapter mTripMapPagerAdapter;
    private TransitMapFragment mTransitMapFragment;
    private boolean mHideAgendaDetails;

    private TripTransit mTripTransit;
    private AgendaItem mStartAgendaItem, mEndAgendaItem;

    /**
     * Holds exactly two entries, start at index 0 and end at index 1, filled once in initData; an
     * entry is null when its extra was not supplied.
     */
    private List<AgendaItem> mAgendaItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agendas_map);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // uses mViewPager.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.compass)
    public void onClickCompass() {
        // Relies on initData having created the map fragment; before that the field is null.
        mTransitMapFragment.showMyLoction();
    }

    @OnClick(R.id.img_back_agendas_map)
    public void goBack() {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears mRequestLocImageView and mViewPager before the base teardown runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void initData() {
        // Injection must come first: the permission check on the next line uses mMapboxTools and
        // would throw a NullPointerException otherwise.
        DaggerTransitMapboxMapComponent.builder()
                .build()
                .inject(this);

        mMapboxTools.checkLocationPermission(this);

        Intent intent = getIntent();
        mTripId = getIntent().getStringExtra(INTENT_PARA_TRIP_ID);
        mTripTransit = (TripTransit) intent.getSerializableExtra(INTENT_PARA_TRIP_TRANSMIT);
        mStartAgendaItem = (AgendaItem) intent.getSerializableExtra(INTENT_PARA_START_AGENDAITEM);
        mEndAgendaItem = (AgendaItem) intent.getSerializableExtra(INTENT_PARA_END_AGENDAITEM);
        mHideAgendaDetails = intent.getBooleanExtra(INTENT_PARA_HIDE_AGENDA, false);

        mAgendaItems.add(mStartAgendaItem);
        mAgendaItems.add(mEndAgendaItem);

        // The adapter starts with an empty page list; pages appear only after fragments register
        // and notifyFragmentListAdapter is called.
        mTripMapPagerAdapter = new TripMapPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mTripMapPagerAdapter);

        // Creates the map fragment before the page listener is attached, since every page
        // selection calls into it.
        showMapboxFragment();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forwards the selected page index unchanged to the map fragment.
                mTransitMapFragment.locationPoi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }
        }
    }

    private void showMapboxFragment() {
        // replace swaps out whatever occupies the map container, and the fragment is kept in
        // mTransitMapFragment for the compass and page callbacks.
        mTransitMapFragment = new TransitMapFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_agendas_map, mTransitMapFragment)
                .commit();
    }

    private void initView() {
    }

    public void addFragmentList(TripMapAgendaPageFragment fragment) {
        // Only appends; call notifyFragmentListAdapter afterwards so the adapter is given the
        // current list.
        mFragmentList.add(fragment);
    }

    /**
     * Selects the pager page whose agenda item lies at latLng, comparing doubles with ==, so only
     * identical coordinates match. Pages without arguments or without an agenda_item entry are
     * skipped.
     */
    public void showMarkers(LatLng latLng) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = mFragmentList.get(i);
            Bundle data = fragment.getArguments();
            if (data == null) {
                continue;
            }

            AgendaItem agendaItem = (AgendaItem) data.getSerializable("agenda_item");
            if (agendaItem == null) {
                continue;
            }

            // item types 1 and 3 carry a POI, type 2 an activity with locations
            if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                Poi poi = agendaItem.getPoi().getPoi();
                if (poi.getLatitude() == latLng.getLatitude() && poi.getLongitude() == latLng.getLongitude()) {
                    // Avoids reselecting the page already shown when its own marker is tapped.
                    if (mViewPager.getCurrentItem() != i)
                        mViewPager.setCurrentItem(i);
                    // Ends the whole page search at the first POI match.
                    break;
                }
            }

            if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                Activity activity = agendaItem.getActivity().getActivity();
                for (Location location : activity.getLocations()) {
                    if (location.getLatitude() == latLng.getLatitude() && location.getLongitude() == latLng.getLongitude()) {
                        if (mViewPager.getCurrentItem() != i)
                            mViewPager.setCurrentItem(i);
                        // Leaves only the location loop, so pages after a matching activity are
                        // still checked and a later match would move the selection again.
                        break;
                    }
                }
            }
        }
    }

    public void notifyFragmentListAdapter() {
        // Call after addFragmentList so the adapter receives the list including newly added pages.
        mTripMapPagerAdapter.setFragments(mFragmentList);
    }

    public List<AgendaItem> getAgendaItems() {
        return mAgendaItems;
    }

    public boolean isHideAgendaDetails() {
        return mHideAgendaDetails;
    }

    public String getTripId() {
        return mTripId;
    }

    public MapboxTools getMapboxTools() {
        return mMapboxTools;
    }

    public TripTransit getTripTransit() {
        return mTripTransit;
    }

    public AgendaItem getStartAgendaItem() {
        return mStartAgendaItem;
    }

    public AgendaItem getEndAgendaItem() {
        return mEndAgendaItem;
    }
}
