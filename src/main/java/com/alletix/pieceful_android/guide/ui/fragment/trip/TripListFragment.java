/*
 * Shows the user's trips inside TripListActivity as a horizontally swiped ViewPager of
 * TripListItemFragment pages, with the pager narrowed to 70% of screen width. onCreateView sets up
 * the pager and its listeners, then calls initData. initData either asks TripApi for trips, with
 * this fragment as the callback, or, when there is no login token, goes straight to setView.
 * setView reloads trips from the local database, toggles the empty view, rebuilds the pages
 * through initView and sets the activity background from the first trip. Selecting a page switches
 * the background to that trip's cover, and ending a drag on the first page reloads.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.entity.model.TripListModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripListPagerAdapter;
import com.alletix.pieceful_android.guide.ui.activity.trip.AllTripsDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * # TripListFragment
 * 游记列表
 *
 */
public class TripListFragment extends BaseFragment implements BaseApi.ApiHandle {

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Trips currently shown, one page per entry in the same order, so pager positions index
     * straight into it; setView replaces it on every reload.
     */
    private List<Trip> trips_db = new ArrayList<Trip>();
    private TripListPagerAdapter tripListPagerAdapter;
    private TripListModel tripModel;
    private RelativeLayout viewpager_container;
    /**
     * Index of the selected page; onPageSelected writes it, initData and setView reset it to 0,
     * and the scroll-state listener reads it to detect a drag ending on the first page.
     */
    private final int[]  currItem = new int[1];

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_trip_list, null);
        ButterKnife.bind(this, view);

        ((TripListActivity) getActivity()).showProgressView();

        viewpager_container = (RelativeLayout) view.findViewById(R.id.viewpager_container);

        // The pager is narrowed to 70% of the screen width, e.g. 1080 px gives 756 px; if the
        // pager has no layout params yet, its width is left as laid out.
        final RelativeLayout.LayoutParams contanerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        if(contanerParams != null){
            contanerParams.width = (int) (screenWidth * 0.7f);
            viewPager.setLayoutParams(contanerParams);
        }
        //设置ViewPager两边隐藏的宽度
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        // Touches anywhere on the container, including the area outside the narrowed pager, are
        // passed to the pager, so swiping there still turns pages.
        viewpager_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at -1 so the first state change can never count as the end of a drag.
            int lastState = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes trips_db directly because initView adds one page per trip
                // in list order; a null entry clears the background with an empty cover.
                currItem[0] = position;
                //游记背景
                Trip trip = trips_db.get(position);
                if(trip != null) {
                    ((TripListActivity)getActivity()).setBackground(trip.getCover());
                } else {
                    ((TripListActivity)getActivity()).setBackground("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State 0 is ViewPager's idle state and 1 its dragging state, so these checks
                // match a drag that ends without settling onto another page, such as a pull past
                // an edge.
                if(currItem[0] == tripListPagerAdapter.getCount() - 1 && state == 0 && lastState == 1) {
                    // 最后一页：暂无处理
                }
                // On the first page this reloads with the top progress shown, which gives
                // pull-to-refresh from the left edge.
                if(currItem[0] == 0 && state == 0 && lastState == 1) {
                    // 向下刷新数据
                    initData(true);
                }
                lastState =  state;
            }
        });

        // The full progress view shown above is removed later by setView or loadFinish.
        initData(true);

        // Runs right after the load starts and does not depend on its result.
        gotoAllTripsDetail();

        return view;
    }



    /**
     * Rebuilds every page from trips_db with a fresh adapter and one new TripListItemFragment per
     * trip, each given its Trip under INTENT_TRIP. The offscreen limit equals the trip count, so 5
     * trips keep all 5 pages alive. The pager is then reset to page 0.
     */
    private void initView() {
        //设置缓存数据
        if(trips_db != null)
            viewPager.setOffscreenPageLimit(trips_db.size());
        // Cleared first so a reload never keeps pages from the previous list.
        fragmentList.clear();
        tripListPagerAdapter = new TripListPagerAdapter(getChildFragmentManager(), fragmentList);

        for (Trip trip : trips_db) {
            TripListItemFragment tripListItemFragment = new TripListItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(TripListItemFragment.INTENT_TRIP, trip);
            tripListItemFragment.setArguments(bundle);
            fragmentList.add(tripListItemFragment);
        }
        tripListPagerAdapter.setFragments(fragmentList);
        tripListPagerAdapter.notifyDataSetChanged();

        viewPager.setAdapter(tripListPagerAdapter);
        if(trips_db != null) {
            viewPager.setCurrentItem(0, true);
        }
    }

    /**
     * Opens AllTripsDetailActivity with the stored id under trip_id only when save_trip_id is
     * non-empty and is_new_start is true.
     */
    private void gotoAllTripsDetail() {
        String tripID = (String) SharedPreferencesUtils.getParam(getContext(), "save_trip_id", "");
        boolean isNewStart = (boolean) SharedPreferencesUtils.getParam(getContext(), "is_new_start", false);
        if(!TextUtils.isEmpty(tripID) && isNewStart ) {
            Bundle bundle = new Bundle();
            bundle.putString("trip_id", tripID);
            ActivityUtils.next(getContext(), AllTripsDetailActivity.class,bundle);
        }
    }

    /**
     * With a non-empty account token, this requests trips, and success and loadFinish continue the
     * flow. Without a token, the stored trips are shown at once through setView, and no top
     * progress is shown.
     */
    private void initData(boolean isShowProgress) {
        currItem[0] = 0;
        if(!TextUtils.isEmpty(AccountManager.getInstance(getContext()).getToken())) {
            if(isShowProgress)
                ((TripListActivity)getActivity()).showTopProgress();
            TripApi.getInstance().getTrips(getHttpClient(), this, false);
        }else{
            setView();
        }

    }

    /**
     * Reads trips from DBGetHelper, not from a response. A null or empty list hides the pager
     * container and shows the activity's no-trips view; otherwise the container is shown and the
     * pages are rebuilt.
     */
    private void setView() {
        currItem[0] = 0;
        trips_db = DBGetHelper.getTrips(getContext());
        if (trips_db == null || trips_db.size() == 0) {
            viewpager_container.setVisibility(View.GONE);
            ((TripListActivity) getActivity()).addNoTripsView();
        }else{
            viewpager_container.setVisibility(View.VISIBLE);
            try {
                ((TripListActivity) getActivity()).removeNoTripsView();
            } catch (Exception e) {
                LogUtils.e("=========((TripListActivity)getActivity()).removeNoTripsView(); ========================异常");
            }

            initView();
        }
        //游记背景
        if(trips_db != null && trips_db.size() > 0 ) {
            Trip trip = trips_db.get(0);
            ((TripListActivity)getActivity()).setBackground(trip.getCover());
        } else {
            ((TripListActivity)getActivity()).setBackground("");
        }

        ((TripListActivity) getActivity()).removeProgressView();
    }

    /**
     * The response object is ignored, and setView shows whatever the local database holds.
     */
    @Override
    public void success(int statusCode, Object responseObj) {
        setView();

    }

    @Override
    public void loadFinish() {
        // Removes the full progress view at once and the top progress after 500 ms; the delayed
        // task checks getActivity because the fragment may be detached by then.
        try {
            ((TripListActivity) getActivity()).removeProgressView();
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    if (getActivity() != null)
                        ((TripListActivity)getActivity()).removeTopProgress();
                }
            }, 500);
        } catch (Exception e) {
            LogUtils.e("=========((TripListActivity)getActivity()).removeProgressView(); ========================异常");
        }
    }

    /**
     * # 刷新界面
     */
    public void refresh(){
        // Redraws from the local database without a network request.
        setView();
    }

    /**
     * # 刷新数据
     */
    public void refreshTripList(){
        // Network reload without the top progress indicator.
        initData(false);

    }

    /**
     * # 刷新数据
     */
    public void refreshTripListByProgress(){
        initData(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
