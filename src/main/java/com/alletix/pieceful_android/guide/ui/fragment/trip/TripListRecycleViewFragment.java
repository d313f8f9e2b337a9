/*
 * Shows the user's trips in TripListActivity as a vertical RecyclerView with pull-to-refresh.
 * onCreateView binds the views, configures the list and the refresh gesture in initView, then
 * requests trips from TripApi with this fragment as the callback. success rebuilds the adapter
 * from trips read from the local database and toggles the activity's empty view and nav logo.
 * loadFinish stops the refresh spinner. Tapping a row opens AllTripsDetailActivity for that trip.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.entity.model.TripListModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripListRecycleViewAdapter;
import com.alletix.pieceful_android.guide.ui.activity.trip.AllTripsDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripListActivity;
import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * # TripListRecycleViewFragment
 * 游记目录（RecycleView实现）
 *
 */
public class TripListRecycleViewFragment extends BaseFragment implements BaseApi.ApiHandle {

    @Bind(R.id.trip_list_recycleview)
    RecyclerView recycleview;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    LinearLayoutManager mLayoutManager;
    /**
     * Rows shown by the current adapter; replaced on each successful load, and row clicks index
     * into it by position.
     */
    private List<Trip> mTrips = new ArrayList<>();
    private TripListRecycleViewAdapter mAdapter;
    private int isFirst = 0;

    public TripListRecycleViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_trip_list_recycleview, null);
        ButterKnife.bind(this, view);
        initView();
        initData();

        return view;
    }

    private void initView() {
        swiperefresh.setColorSchemeResources(R.color.dark_green, R.color.dark_green, R.color.dark_green, R.color.dark_green);
        // A pull waits 2000 ms, then requests trips with true as the last argument, where initData
        // passes false; the spinner keeps running until loadFinish. The activity check skips the
        // request if the fragment was detached during the delay.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        if (getActivity() != null)
                            TripApi.getInstance().getTrips(getHttpClient(), TripListRecycleViewFragment.this, true);
                    }
                }, 2000);

            }
        });

        mLayoutManager = new LinearLayoutManager(getContext()){
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);

        //RecycleView 列表单个点击
        RecyclerItemClickSupport.addTo(recycleview).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position maps straight into mTrips because the adapter was built from that
                // same list.
                Trip trip = mTrips.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("trip_id", trip.getId());
                ActivityUtils.next(getContext(), AllTripsDetailActivity.class,bundle);
            }
        });
    }

    private void initData() {
        TripApi.getInstance().getTrips(getHttpClient(), this, false);
    }


    /**
     * Opens the detail screen for the trip id saved in shared preferences, only if that id is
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
     *
     * # refreshView
     * 刷新页面内容
     *
     */
    public void refreshView(){
        // Re-requests trips only while attached to an activity.
        if (getActivity() != null)
            initData();
    }


    @Override
    public void success(int statusCode, Object responseObj) {

        // A status of 1001 also runs the saved-trip check, whatever the response type.
        if(statusCode == 1001){
           gotoAllTripsDetail();
        }

        // Only a TripListModel response refreshes the list, and the rows are reread from the local
        // database rather than taken from the response. Both branches build a new adapter, so an
        // empty result also clears previously shown rows.
        if (responseObj instanceof TripListModel) {
            mTrips =  DBGetHelper.getTrips(getContext());
            if (mTrips == null || mTrips.size() == 0) {
                ((TripListActivity) getActivity()).addNoTripsView();
                ((TripListActivity) getActivity()).setNavLogo(false);
                mAdapter = new TripListRecycleViewAdapter(getActivity(), mTrips);
                recycleview.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }else{
                try {
                    ((TripListActivity) getActivity()).removeNoTripsView();
                    ((TripListActivity) getActivity()).setNavLogo(true);
                } catch (Exception e) {
                    LogUtils.e("=========((TripListActivity)getActivity()).removeNoTripsView(); ========================异常");
                }

                mAdapter = new TripListRecycleViewAdapter(getActivity(), mTrips);
                recycleview.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                // With exactly one trip, its row is placed at offset -100, so it sits 100 px above
                // the list's top edge.
                if (mTrips.size() == 1)
                    mLayoutManager.scrollToPositionWithOffset(0, -100);//将此时的View置顶
            }
        }
    }

    @Override
    public void loadFinish() {
        // swiperefresh is null after onDestroyView unbinds it, so a callback arriving after that
        // would otherwise throw.
        if(swiperefresh != null)
            swiperefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
