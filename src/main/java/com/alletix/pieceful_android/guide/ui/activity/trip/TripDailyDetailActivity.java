/*
 * Pages through a trip's days with one fragment per day, taking the schedule from the static
 * AllTripsDetailActivity.mTrip, which must be set before this screen opens. Each fragment gets the
 * day id in its arguments, plus its index and first/last flags. The pager opens at the POSITION
 * extra, and leftPage and rightPage each move one page after a bounds check. The depart time, trip
 * id, and departure and return cities are kept and exposed through getters.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripInfo;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripDailyDetailPagerAdapter;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripDailyDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程每日详情，按天分页显示
 */
public class TripDailyDetailActivity extends BaseActivity {

    public static final String TRIP_DAYAS = "trip_days";
    public static final String POSITION = "position";
    public static final String DEPART = "depart";
    public static final String TRIP_ID = "trip_id";


    @Bind(R.id.viewpager_trip_daily_detail)
    ViewPager mViewPager;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<TripDay> mTripDays = new ArrayList<>();
    private TripDailyDetailPagerAdapter mAdapter;

    private long depart;
    private String mTripId;
    /**
     * Both stay null when the trip has no info.
     */
    Destination mDepartCity;
    Destination mBackCity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_daily_detail);
        ButterKnife.bind(this);

        depart = getIntent().getLongExtra(DEPART,0);
        mTripId = getIntent().getStringExtra(TRIP_ID);

        Trip trip = AllTripsDetailActivity.mTrip;
        // Restored after the app's process was killed, the static trip is gone: the screen closes
        // and the trip's overview below it loads the trip again.
        if (trip == null) {
            finish();
            return;
        }
        TripInfo tripInfo = trip.getInfo();
        if (tripInfo!=null){
            mDepartCity = tripInfo.getDepartCity();
            mBackCity = tripInfo.getBackCity();
        }

        initData(trip.getSchedule());

    }

    private void initData(List<TripDay> data) {
        mTripDays.addAll(data);
        // Fragments are built in schedule order, so a page index equals the day's position in the
        // schedule.
        for (int i = 0; i < data.size(); i++) {
            TripDay tripDay = data.get(i);
            TripDailyDetailFragment fragment = new TripDailyDetailFragment();
            fragment.setPosition(i);
            Bundle bundle = new Bundle();
            bundle.putString("trip_day_id",tripDay.getId());
            fragment.setArguments(bundle);

            // A one-day trip marks its only page as both first and last. Otherwise only the two
            // ends get a flag, and middle pages get neither.
            if (data.size() == 1) {
                fragment.setFirstPage(true);
                fragment.setLastPage(true);
            } else if (i == 0) {
                fragment.setFirstPage(true);
            } else if (i == data.size() - 1) {
                fragment.setLastPage(true);
            }

            mFragmentList.add(fragment);

        }
        mAdapter = new TripDailyDetailPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // The start page defaults to 0 when the extra is missing.
        int i = getIntent().getIntExtra(POSITION,0);
        mViewPager.setCurrentItem(i);
    }

    public void leftPage() {
        int currentPosition = mViewPager.getCurrentItem();
        --currentPosition;
        // On the first page the decremented position is -1, which fails the check, so nothing
        // moves. Without an adapter, paging is blocked too.
        if (mAdapter != null && currentPosition < mAdapter.getCount() && currentPosition >= 0){
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    public void rightPage() {
        int currentPosition = mViewPager.getCurrentItem();
        ++currentPosition;
        // On the last page, e.g. index 4 of 5, the incremented value 5 is not below the count, so
        // the pager stays put.
        if (mAdapter!=null && currentPosition < mAdapter.getCount() && currentPosition >= 0){
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view reference once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    public String getTripId() {
        return mTripId;
    }

    public List<TripDay> getTripDays() {
        return mTripDays;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public TripDailyDetailPagerAdapter getAdapter() {
        return mAdapter;
    }

    public long getDepart() {
        return depart;
    }

    public Destination getDepartCity(){return mDepartCity;}

    public Destination getBackCity(){return mBackCity;}
}
