/*
 * Shows a trip's intercity transit and nightly lodging as one list. Full day records for the days
 * in the static simpleTripDayList are first loaded from the local database and rendered. When the
 * network is up, the same days are then requested in a batch, and the reply comes back through the
 * same success and loadFinish callbacks. Each render walks the days, pulls out transit agenda
 * items and each night's accommodation, and merges consecutive nights at one hotel. It hands the
 * adapter a flat list in which a string marker comes before each group, and it recomputes
 * isShowDepartFlag, which records whether the first day starts in the trip's departure city.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrorix.pieceful_android.lib.AppManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripDaysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripArrangementAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 行程安排
 */
public class TripArrangementActivity extends BaseActivity implements BaseApi.ApiHandle{

    /**
     * Intent extra keys read in initData. The trip id is sent with the batch request, and the
     * depart time defaults to 0 when the extra is absent.
     */
    public static final String PARAM_TRIP_ID = "param_trip_id";
    public static final String PARAM_TRIP_DEPART = "param_trip_depart";
    /**
     * Marker strings placed in the adapter list directly before the transit group and the lodging
     * group, so the list mixes these strings with entity objects.
     */
    public static final String ITEM_TYPE_LONGTRANSIT_HEAD = "longTransit_head";
    public static final String ITEM_TYPE_ACCOMADATION_HEAD = "accomadation_head";
    // 行程的简略天列表，用于按id加载完整的天数据
    public static List<TripDay> simpleTripDayList;
    @Bind(R.id.lv_detail)
    ListView listView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;
    private TripArrangementAdapter adapter;
    private WatermarkTools mWatermarkTools;
    private String tripId;
    private long tripDepart;//出发时间（时间戳）
    /**
     * Recomputed on every getAccomadation pass, so it reflects the most recently rendered data,
     * not a value fixed at creation.
     */
    private boolean isShowDepartFlag = false;//第一天是否从出发城市开始

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupToolbar();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_green));
        navigationLeft.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        navigationMiddle.setTextColor(ContextCompat.getColor(this, R.color.textWhite));

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mWatermarkTools = new WatermarkTools(mRootView);

        adapter = new TripArrangementAdapter();
        listView.setAdapter(adapter);
        // The swipe layout stays disabled, so loading happens only through the calls made from
        // initData.
        refreshLayout.setEnabled(false);

        navigationMiddle.setText(getString(R.string.schedule));

        // 获取Trip的ID
        Intent intent = getIntent();
        tripId = intent.getStringExtra(PARAM_TRIP_ID);
        tripDepart = intent.getLongExtra(PARAM_TRIP_DEPART, 0);

        // simpleTripDayList must be filled by the caller before this activity starts. When it is
        // null or empty, nothing is loaded and the list stays blank.
        if (simpleTripDayList != null && !simpleTripDayList.isEmpty()) {
            getDataFromDB();
        }
    }

    /**
     * 从本地数据库获取天的行程数据
     */
    private void getDataFromDB() {
        // The dialog is shown here and again for the network request. Each phase ends in
        // loadFinish, which dismisses it.
        showLoadingDialog();

        // The empty string only seeds the chain. Because subscribeOn applies upstream, map looks
        // up each day by id in the database on the io scheduler, and observeOn moves the
        // subscriber onto the main thread.
        Observable.just("").map(new Func1<String, List<TripDay>>() {
            @Override
            public List<TripDay> call(String s) {

                List<TripDay> tripDayList = new ArrayList<>();

                for (TripDay tripDay : simpleTripDayList) {
                    // The result keeps the order of simpleTripDayList, with one entry per simple
                    // day.
                    tripDayList.add(DBGetHelper.getTripDay(TripArrangementActivity.this, tripDay.getId(), false));
                }

                return tripDayList;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<TripDay>>() {
                    @Override
                    public void call(List<TripDay> tripDayList) {
                        TripDaysModel tripDaysModel = new TripDaysModel();
                        tripDaysModel.setTripDays(tripDayList);
                        // The local result goes through the same success path as a network reply;
                        // the -1 status is not read there.
                        success(-1, tripDaysModel);

                        loadFinish();

                        // The database copy is shown first and then replaced by the server copy
                        // when the network is reachable. Offline, the local data stays on screen.
                        if (NetworkUtils.isNetworkAvailable(TripArrangementActivity.this)) {
                            getDataFromNetWork();
                        }
                    }
                });
    }

    private void getDataFromNetWork() {
        showLoadingDialog();

        // The request body is a JSON array of day ids in list order, e.g. two days give [id0,
        // id1].
        JSONArray jsonArray = new JSONArray();
        for (TripDay tripDay : simpleTripDayList) {
            jsonArray.put(tripDay.getId());
        }
        // Passing this as the handler routes the reply to success and then loadFinish.
        TripApi.getInstance().getTripDayBatch(getHttpClient(), this, tripId, jsonArray);
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        TripDaysModel tripDaysModel = (TripDaysModel) responseObj;
        if (tripDaysModel == null || tripDaysModel.getTripDays() == null || tripDaysModel.getTripDays().isEmpty()) return;
        Log.e("tag", "成功：" + tripDaysModel.getTripDays().size());

        setView(tripDaysModel);
    }

    //加载完毕
    @Override
    public void loadFinish() {
        Log.e("tag", "完成");
        dismissLoadingDialog();
    }

    private void setView(TripDaysModel tripDaysModel) {
        // A raw list, because it holds both marker strings and entity objects. For example, two
        // transits and one hotel stay give [transit head, t1, t2, accommodation head, a1].
        List list = new ArrayList();

        //城际交通
        List<TripLongTransit> tripLongTransitList = getTransitList(tripDaysModel.getTripDays());
        if (!tripLongTransitList.isEmpty()) {
            list.add(ITEM_TYPE_LONGTRANSIT_HEAD);
            list.addAll(tripLongTransitList);
        }

        //住宿
        List<TripAccomadation> tripAccomadationList = getAccomadation(tripDaysModel.getTripDays());
        if (!tripAccomadationList.isEmpty()) {
            list.add(ITEM_TYPE_ACCOMADATION_HEAD);
            list.addAll(tripAccomadationList);
        }

        adapter.notifyData(list);

        // The watermark call gets 2 as its first argument when the list has more than two entries
        // and 1 otherwise, including when the list is empty.
        if (AllTripsDetailActivity.isShowWatermark) {
            if (list.size() > 2) {
                mWatermarkTools.addWatermark(2, -1, 0);
            } else {
                mWatermarkTools.addWatermark(1, -1, 0);
            }
        }
    }

    /**
     * Collects every type-4 agenda item across all days in day order and stamps each transit with
     * its day's index, changing the transit objects in place. A null or empty day list, or days
     * without an agenda, give an empty result.
     */
    private List getTransitList(List<TripDay> tripDayList) {
        List<TripLongTransit> transitList = new ArrayList<>();

        if (tripDayList == null || tripDayList.isEmpty()) {
            return transitList;
        }

        for (TripDay tripDay : tripDayList) {
            List<AgendaItem> agendaItemList = tripDay.getAgenda();

            if (agendaItemList == null || agendaItemList.isEmpty()) {
                continue;
            }

            for (AgendaItem agendaItem : agendaItemList) {
                // 4：城际交通
                if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                    TripLongTransit tripLongTransit = agendaItem.getLongTransit();
                    tripLongTransit.setTripDayIndex(tripDay.getIndex());
                    transitList.add(tripLongTransit);
                }
            }
        }

        return transitList;
    }

    /**
     * 获取出发城市
     * @return 出发城市
     */
    private Destination getDepartCity(){
        // The departure city comes from the AllTripsDetailActivity instance held by AppManager. If
        // that activity is not found or the trip has no info, the result is null.
        AllTripsDetailActivity allTripsDetailActivity = (AllTripsDetailActivity)AppManager.getInstance().findActivity(AllTripsDetailActivity.class);
        if(allTripsDetailActivity!=null) {
            TripModel tripModel = allTripsDetailActivity.getTripModel();
            Trip trip = tripModel.getTrip();
            TripInfo tripInfo = trip.getInfo();
            if (tripInfo!=null) {
                return tripInfo.getDepartCity();
            }
        }
        return null;
    }

    /**
     * 按天汇总住宿，连续入住同一酒店的天合并为一项
     * @param tripDayList 天列表
     * @return 住宿列表
     */
    private List getAccomadation(List<TripDay> tripDayList) {
        // Reset first so a new pass never keeps a flag left over from earlier data.
        isShowDepartFlag = false;

        //城市住宿信息
        List<TripAccomadation> accoList = new ArrayList<>();

        if (tripDayList == null || tripDayList.isEmpty()) {
            return accoList;
        }

        Destination departCity = getDepartCity();
        for (TripDay tripDay : tripDayList) {
            tripDay.getPrevAccomadation();
            TripAccomadation stayAccomadation = tripDay.getAccomadation();

            // Stays empty when a day without cities is not day 0, or when day 0 has no departure
            // city to name.
            String belongCityName="";
            // A day with no cities is labelled only when it is day 0. It then takes the departure
            // city name, and the flag is set.
            if (tripDay.getCities() == null || tripDay.getCities().isEmpty()) {
                if(tripDay.getIndex()==0) {
                    isShowDepartFlag = true;
                    if(departCity!=null) {
                        belongCityName = BussinessTools.getName(departCity.getName_cn(), departCity.getName_en());
                    }
                }
            }else{
                // The night's city is the last city of the day, e.g. cities [A, B] label that
                // night's hotel with B.
                Destination stayCity = tripDay.getCities().get(tripDay.getCities().size() - 1);
                belongCityName = BussinessTools.getName(stayCity.getName_cn(), stayCity.getName_en());
                //第一天 && 第一个城市是出发城市
                if(tripDay.getIndex()==0 && departCity!=null &&
                        TextUtils.equals(departCity.getId(), tripDay.getCities().get(0).getId())) {
                    isShowDepartFlag = true;
                }
            }

            //加入当夜住宿
            addTripAccomadation(accoList, tripDay.getIndex(), stayAccomadation, belongCityName);
        }

        return accoList;
    }

    /**
     * Stamps the night's accommodation with its day, a one-night span (start = day, end = day + 1)
     * and a city name, changing the object in place. It then appends the accommodation or extends
     * the last entry. A null accommodation is skipped, and every non-null one is expected to carry
     * a hotel, since its id is read.
     */
    private void addTripAccomadation(List<TripAccomadation> accoList, int tripDayIndex, TripAccomadation accomadation, String belongCityName) {
        if (accomadation == null) {
            return;
        }

        accomadation.setBelongTripDayIndex(tripDayIndex);
        accomadation.setStartTripDayIndex(tripDayIndex);
        accomadation.setEndTripDayIndex(tripDayIndex + 1);
        accomadation.setBelongCityName(belongCityName);

        if (accoList.isEmpty()) {
            accoList.add(accomadation);
        } else {
            TripAccomadation lastAccomadation = accoList.get(accoList.size() - 1);

            // Same hotel, and this night directly follows the last entry's final night, so the
            // last entry is extended. E.g. the last entry ends at 2 and day 2 is at the same
            // hotel: 2 - (2 - 1) = 1, so its end becomes 3.
            if (TextUtils.equals(accomadation.getHotel().getId(), lastAccomadation.getHotel().getId()) && accomadation.getBelongTripDayIndex() - (lastAccomadation.getEndTripDayIndex() - 1) == 1) {
                lastAccomadation.setEndTripDayIndex(accomadation.getEndTripDayIndex());
            } else if (TextUtils.equals(accomadation.getHotel().getId(), lastAccomadation.getHotel().getId()) && accomadation.getBelongTripDayIndex() - (lastAccomadation.getEndTripDayIndex() - 1) > 1) {
                accoList.add(accomadation);
            } else if (TextUtils.equals(accomadation.getHotel().getId(), lastAccomadation.getHotel().getId()) && accomadation.getBelongTripDayIndex() - lastAccomadation.getBelongTripDayIndex() == 0) {
                // 同一天的同一酒店已在列表中
            }else{
                // A different hotel always starts a new entry, even on consecutive nights.
                accoList.add(accomadation);
            }
        }
    }

    public long getTripDepart() {
        return tripDepart;
    }

    public void setTripDepart(long tripDepart) {
        this.tripDepart = tripDepart;
    }

    /**
     * Only meaningful after setView has run, since getAccomadation sets it during rendering.
     */
    public boolean isShowDepartFlag() {
        return isShowDepartFlag;
    }

    public void setShowDepartFlag(boolean showDepartFlag) {
        isShowDepartFlag = showDepartFlag;
    }
}
