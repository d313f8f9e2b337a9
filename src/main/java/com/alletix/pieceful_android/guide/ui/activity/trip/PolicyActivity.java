/*
 * Shows the hotel policy text for one accommodation, read from the local database rather than the
 * network. initData turns off pull-to-refresh, sets the title and takes the accommodation id from
 * the intent. The record is loaded on the io scheduler, then on the main thread its policy JSON is
 * parsed into parts and shown through a fresh TripRemarksAdapter below a scrolling title row.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripRemarksAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * 条款and政策
 *
 */
public class PolicyActivity extends BaseActivity {

    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.lv_detail)
    ListView listView;

    /**
     * Extra key that carries the accommodation id used for the database lookup.
     */
    public static final String TRIP_ACCOMADATION_ID = "trip_accomadation_id";

    private Subscription subscription;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        setupToolbar();
        // Views must be bound before initData uses refreshLayout and listView.
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.img_trip_back})
    public void goBack() {
        finishActivity();
    }

    private void initData() {

        // The page is loaded once from the database, so the swipe gesture is turned off.
        refreshLayout.setEnabled(false);

        navigationMiddle.setText(getString(R.string.hotel_policy));
        final String tripAccomadationId = getIntent().getStringExtra(TRIP_ACCOMADATION_ID);

        subscription = Observable.just(tripAccomadationId).map(new Func1<String, TripAccomadation>() {
            @Override
            public TripAccomadation call(String accomadationId) {
                // The final false argument is passed through to DBGetHelper.getTripAccomadation as
                // it stands.
                return DBGetHelper.getTripAccomadation(PolicyActivity.this, accomadationId, false);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TripAccomadation>() {
                    @Override
                    public void call(TripAccomadation tripAccomadation) {
                        String policy = tripAccomadation.getPolicy();
                        List<Part> policyList = JsonUtils.parseContentJson(policy);
                        // A new adapter is created for each load and given an empty string where
                        // PoiDetailAdapter gets a trip id.
                        TripRemarksAdapter tripRemarksAdapter = new TripRemarksAdapter(PolicyActivity.this, "");
                        listView.setAdapter(tripRemarksAdapter);
                        // Rows are one title row with scrolling on, then one row per part; 3 parts
                        // give 4 rows, and an empty or null list gives the title alone.
                        List<Object> dataList = new ArrayList<>();
                        TitleInfo titleInfo = new TitleInfo();
                        titleInfo.setScrollTitle(true);
                        dataList.add(titleInfo);
                        if (!AppUtils.isEmptyList(policyList)) {
                            for (Part part : policyList) {
                                dataList.add(part);
                            }
                        }
                        tripRemarksAdapter.notifyData(policyList, dataList);
                    }
                });
    }
}
