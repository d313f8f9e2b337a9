/*
 * Shows the trip's remarks as a list, taken from the static AllTripsDetailActivity.mTrip, which
 * must already be set when this screen opens because initData reads it at once. The remarks
 * content JSON is parsed into parts on an io thread. On the main thread the screen then builds
 * rows of a title, the parts and any note cards, and hands them to TripRemarksAdapter. No request
 * is made; the data loads once and pull-to-refresh is turned off.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripRemarks;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripRemarksAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 游记备注
 */
public class TripRemarksActivity extends BaseActivity {

    @Bind(R.id.lv_detail)
    ListView listView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;
    private WatermarkTools mWatermarkTools;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupToolbar();
        // Binding must come before initData, which uses listView, refreshLayout and mRootView.
        ButterKnife.bind(this);
        // Restored after the app's process was killed, the static trip is gone: the screen closes
        // and the trip's overview below it loads the trip again.
        if (AllTripsDetailActivity.mTrip == null) {
            finish();
            return;
        }
        initData();
    }

    private void initData() {
        mWatermarkTools = new WatermarkTools(mRootView);
        // Refresh is disabled because nothing on this screen reloads the data.
        refreshLayout.setEnabled(false);
        navigationMiddle.setText(getString(R.string.travel_notes));
        final TripRemarksAdapter tripRemarksAdapter = new TripRemarksAdapter(this, AllTripsDetailActivity.mTrip.getId());
        listView.setAdapter(tripRemarksAdapter);
        final TripRemarks tripRemarks = AllTripsDetailActivity.mTrip.getRemarks();
        // getContent is called on the main thread; only parseContentJson runs on the io thread.
        Observable.just(tripRemarks.getContent())
                .map(new Func1<String, List<Part>>() {
                    @Override
                    public List<Part> call(String remarks) {
                        List<Part> partList;
                        partList = JsonUtils.parseContentJson(remarks);
                        return partList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Part>>() {
                    @Override
                    public void call(List<Part> partList) {
                        // Row order: a scrolling TitleInfo first, then one row per part, then the
                        // note title marker and one row per card, added only when notes exist. For
                        // example, two parts and three notes give seven rows: title, part, part,
                        // note title, card, card, card.
                        List<Object> remarksList = new ArrayList<Object>();
                        //添加游记标题
                        TitleInfo titleInfo = new TitleInfo();
                        titleInfo.setScrollTitle(true);
                        remarksList.add(titleInfo);

                        if (!AppUtils.isEmptyList(partList)) {
                            for (Part part : partList) {
                                remarksList.add(part);
                            }
                        }

                        List<Card> noteList = tripRemarks.getNotes();

                        if (!AppUtils.isEmptyList(noteList)) {
                            remarksList.add("item_type_note_title");
                            for (Card card : noteList) {
                                remarksList.add(card);
                            }
                        }

                        // The adapter receives the parts separately from the full row list.
                        tripRemarksAdapter.notifyData(partList, remarksList);
                        // The watermark is added only when the static flag on
                        // AllTripsDetailActivity is set.
                        if(AllTripsDetailActivity.isShowWatermark) {
                            mWatermarkTools.addWatermark(1,-1,0);
                        }
                    }
                });
    }

    @OnClick(R.id.img_trip_back)
    public void goBack() {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
