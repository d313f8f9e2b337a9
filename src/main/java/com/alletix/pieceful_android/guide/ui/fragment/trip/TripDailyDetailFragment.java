/*
 * Shows one day of a trip inside a TripDailyDetailActivity host: it reads the day id from its
 * arguments, takes the trip id and depart and back cities from the host, and requests the day
 * through TripApi with itself as the result handler. On success, setView parses the day's guide
 * text off the main thread and builds one mixed row list for the adapter: a header, guide parts,
 * notes, then agenda stops with a transit row between each pair. The host must call setPosition,
 * setFirstPage and setLastPage before the response arrives. Those values choose the neighbour day
 * labels in the header and whether the depart and back cities appear in the destination line.
 * Pull-to-refresh repeats the same request, and loadFinish ends both the initial loading dialog
 * and the refresh spinner.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.pieceful_android.lib.common.tools.BaiduMapHelp;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripDayModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.common.RoundShadow;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.DateUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripDailyDetailAdapter;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.AllTripsDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripDailyDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.router.RouterBaiduMapActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.router.RouterMapBoxActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TripDailyDetailFragment extends BaseFragment implements BaseApi.ApiHandle {

    /**
     * Argument key for the trip day id; onAttach reads it, so the fragment must be created with a
     * Bundle holding this key.
     */
    public static final String TRIP_DAY_ID = "trip_day_id";

    private Context mContext;
    /**
     * Index of this day in the host's getTripDays() list; setView reads the neighbours at
     * mPosition - 1 and mPosition + 1.
     */
    private int mPosition;
    private View mRootView;
    private String mTripId;
    private TripDailyDetailAdapter mAdapter;
    private String mTripDayId;
    /**
     * Set by the host; the first page adds the depart city and the last page adds the back city,
     * and together they decide which neighbour labels exist.
     */
    private boolean isFirstPage = false;
    private boolean isLastPage = false;
    /**
     * Latest response, passed on to the map screen; null until the first successful load.
     */
    private TripDayModel mTripDayModel;

    /**
     * Depart and back cities copied from the host in initData and used only by getDestination.
     */
    Destination mDepartCity;
    Destination mBackCity;

    @Bind(R.id.lv_detail) ListView mListView;
    @Bind(R.id.check_the_map) RoundShadow mCheckTheMap;
    @Bind(R.id.refresh_detail) SwipeRefreshLayout mSwipeRefreshLayout;

    private WatermarkTools mWatermarkTools;

    /**
     * getArguments() is dereferenced directly, so a fragment attached without arguments fails
     * here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        Bundle bundle = getArguments();
        mTripDayId = bundle.getString(TRIP_DAY_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the root must be a RelativeLayout because initData casts
        // it for the watermark tool.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_detail, container, false);

        // Binding must happen before initTitle, which configures the bound SwipeRefreshLayout.
        ButterKnife.bind(this, mRootView);

        setupToolbar(mRootView);

        initTitle();

        initData();

        return mRootView;
    }

    /**
     * Text view 1 shows the destination on one ellipsized line, keeping a 60dp right margin. Text
     * view 0 shows the day label in large bold green.
     */
    private void initTitle(){
        navigationLeftTextView1.setVisibility(View.VISIBLE);
        navigationLeftTextView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        navigationLeftTextView1.setSingleLine();
        // Same as TruncateAt.END, looked up by name.
        navigationLeftTextView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        LinearLayout.LayoutParams lp_navigationMiddle = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int marginLeftAndRight = DensityUtil.dip2px(getContext(), 60);
        lp_navigationMiddle.rightMargin = marginLeftAndRight;
        navigationLeftTextView1.setLayoutParams(lp_navigationMiddle);
        // The map icon starts hidden; setView shows it only when the day has something to place on
        // a map.
        navigationRight0.setVisibility(View.GONE);
        navigationRight0.setImageResource(R.drawable.navigation_map);
        navigationRight0.setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_green));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dark_green,
                R.color.dark_green, R.color.dark_green, R.color.dark_green);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the request without a loading dialog; loadFinish stops the spinner.
                refresh();
            }
        });

        navigationLeftTextView0.setVisibility(View.VISIBLE);
        navigationLeftTextView0.setTextColor(ContextCompat.getColor(getContext(),R.color.dark_green));
        navigationLeftTextView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        navigationLeftTextView0.getPaint().setFakeBoldText(true);
    }

    /**
     * Requires the host context to be a TripDailyDetailActivity. The adapter's hide flags are read
     * from static state on AllTripsDetailActivity.
     */
    private void initData(){

        // Casts the inflated root, so the layout's top element must be a RelativeLayout.
        mWatermarkTools = new WatermarkTools((RelativeLayout) mRootView);

        TripDailyDetailActivity tripDailyDetailActivity = (TripDailyDetailActivity) getContext();
        mTripId = tripDailyDetailActivity.getTripId();
        mDepartCity = tripDailyDetailActivity.getDepartCity();
        mBackCity = tripDailyDetailActivity.getBackCity();

        mAdapter = new TripDailyDetailAdapter(getContext(), mTripId, AllTripsDetailActivity.isHideAgendaDetails(), AllTripsDetailActivity.isHideTransitDetails());
        mListView.setAdapter(mAdapter);

        showLoadingDialog();
        // The result comes back through success(), which calls setView; loadFinish dismisses the
        // dialog shown just above.
        TripApi.getInstance().getTripDay(getHttpClient(), this, mTripId, mTripDayId);

        // Static trip held by AllTripsDetailActivity; only its name and id are sent with the
        // analytics event.
        Trip trip = AllTripsDetailActivity.mTrip;
        JSONObject eventObject = new JSONObject();
        // JSONObject.put declares a checked JSONException; if it throws, the event is still
        // tracked with whatever fields were added.
        try {
            eventObject.put("路书名称", trip.getName());
            eventObject.put("路书ID", trip.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(getContext(), "查看每日安排", eventObject);
    }

    /**
     * The response must be a TripDayModel; any other type fails on this cast.
     */
    private void setView(Object responseObj) {
        mTripDayModel = (TripDayModel) responseObj;
        final TripDay tripDay = mTripDayModel.getTripDay();
        // The map button is shown when there is at least one agenda item or either accommodation.
        if (!AppUtils.isEmptyList(tripDay.getAgenda()) || tripDay.getAccomadation() != null || tripDay.getPrevAccomadation() != null) {
            // ButterKnife.unbind in onDestroyView nulls bound views, so a response arriving after
            // the view is gone skips this step.
            if (mCheckTheMap != null) {
                mCheckTheMap.setVisibility(View.VISIBLE);
                navigationRight0.setVisibility(View.VISIBLE);
            }
        }
        // Parsing the guide JSON runs on the computation scheduler; the row list is then built on
        // the main thread.
        Observable.just(tripDay.getGuide())
                .map(new Func1<String, List<Part>>() {
                    @Override
                    public List<Part> call(String introduction) {
                        return JsonUtils.parseContentJson(introduction);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Part>>() {
                    @Override
                    public void call(List<Part> partList) {
                        String tripDayIndex = null;
                        String leftTripDayIndex = null;
                        String rightTripDayIndex = null;
                        String date = null;
                        String dayOfWeek = null;
                        Spanned destination = null;

                        // Null once the fragment is detached; in that case the parsed result is
                        // dropped and nothing is updated.
                        Context context = getContext();

                        if (null != context) {

                            List<TripDay> tripDays = ((TripDailyDetailActivity) context).getTripDays();
                            if (null != tripDays && !tripDays.isEmpty()) {

                                // Day indexes are zero-based, so index 2 becomes the label "D3".
                                tripDayIndex = "D" + (tripDay.getIndex() + 1);

                                // Depart time in milliseconds; getDate and getDayOfWeek leave
                                // their values empty when it is 0 or less.
                                long depart = ((TripDailyDetailActivity) getContext()).getDepart();
                                date = getDate(depart, tripDay.getIndex());
                                dayOfWeek = getDayOfWeek(depart, tripDay.getIndex());
                                destination = getDestination(tripDay.getCities());

                                // Each neighbour label uses the neighbour day's own index. For
                                // example, on a middle page at mPosition 3 with indexes matching
                                // positions, the left label is "D3" and the right is "D5".
                                if (isFirstPage() && isLastPage()) {
                                    // 左右都不显示

                                } else if (isFirstPage() && !isLastPage()) {
                                    // 右边有
                                    TripDay right = tripDays.get(mPosition + 1);
                                    if (null != right) {
                                        rightTripDayIndex = "D" + (right.getIndex() + 1);
                                    }

                                } else if (!isFirstPage() && isLastPage()) {
                                    // 左边有
                                    TripDay left = tripDays.get(mPosition - 1);
                                    if (null != left) {
                                        leftTripDayIndex = "D" + (left.getIndex() + 1);
                                    }
                                } else {
                                    // 左右都有
                                    TripDay right = tripDays.get(mPosition + 1);
                                    if (null != right) {
                                        rightTripDayIndex = "D" + (right.getIndex() + 1);
                                    }
                                    TripDay left = tripDays.get(mPosition - 1);
                                    if (null != left) {
                                        leftTripDayIndex = "D" + (left.getIndex() + 1);
                                    }
                                }

                            }

                            // Row order is header, guide parts, a notes title marker followed by
                            // note cards, and then the agenda and transit sequence.
                            List<Object> reList = new ArrayList<>();
                            TripDailyDetailAdapter.TripDailyHeadInfo headInfo = new TripDailyDetailAdapter.TripDailyHeadInfo();
                            headInfo.setLeftTripDayIndex(leftTripDayIndex);
                            headInfo.setTripDayIndex(tripDayIndex);
                            headInfo.setRightTripDayIndex(rightTripDayIndex);
                            headInfo.setDate(date);
                            headInfo.setDayOfWeek(dayOfWeek);
                            headInfo.setDestination(destination);
                            reList.add(headInfo);

                            for (Part part: partList) {
                                reList.add(part);
                            }

                            // -------备注------------
                            List<Card> cardList = tripDay.getNotes();
                            if (!AppUtils.isEmptyList(cardList)) {
                                // A plain string row that the adapter renders as the notes section
                                // title.
                                reList.add("item_type_note_title");
                                for (Card card: cardList) {
                                    reList.add(card);
                                }
                            }

                            // ---------行程和交通------------
                            List<Object> list = getAgendaItemAndTransit(tripDay.getPrevAccomadation(), tripDay.getAccomadation(), tripDay.getAgenda(), tripDay.getTransit());
                            reList.addAll(list);

                            // The parsed parts are also passed separately from the full row list.
                            mAdapter.notifyData(partList, reList);


                            navigationLeftTextView0.setText(tripDayIndex);
                            navigationLeftTextView1.setText(destination);

                            // With the watermark flag on, a list with rows beyond the header uses
                            // one set of arguments. A header-only list uses a 50dp offset instead.
                            if (AllTripsDetailActivity.isShowWatermark) {
                                if (reList.size() > 1) {
                                    mWatermarkTools.addWatermark(1, -1, 1);
                                } else {
                                    mWatermarkTools.addWatermark(0, DensityUtil.dip2px(context, 50), -1);
                                }
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the list and title keep their previous
                        // contents.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds the stop sequence: the previous night's accommodation as a hotel item, the agenda
     * items, then tonight's accommodation as a hotel item. A transit row is inserted between each
     * adjacent pair, so stops A, B, C produce A, T(A,B), B, T(B,C), C. No stops yields an empty
     * list.
     */
    private List<Object> getAgendaItemAndTransit(TripAccomadation prevAccomadation, TripAccomadation accomadation, List<AgendaItem> agendaItemList, List<TripTransit> tripTransitList) {
        List<Object> reList = new ArrayList<>();

        List<AgendaItem> workAgendaItemList = new ArrayList<>();

        if (null != prevAccomadation) {
            AgendaItem agendaItem = new AgendaItem();
            agendaItem.setItemType(Constants.AgendaItem_Hotel);
            agendaItem.setPoi(BussinessTools.tripAccomadation2TripPoi(prevAccomadation));
            workAgendaItemList.add(agendaItem);
        }
        // The agenda items are added by reference, so the first and end flags set below change the
        // model's own objects.
        if (!AppUtils.isEmptyList(agendaItemList)) {
            workAgendaItemList.addAll(agendaItemList);
        }
        if (null != accomadation) {
            AgendaItem agendaItem = new AgendaItem();
            agendaItem.setItemType(Constants.AgendaItem_Hotel);
            agendaItem.setPoi(BussinessTools.tripAccomadation2TripPoi(accomadation));
            workAgendaItemList.add(agendaItem);
        }

        if (!workAgendaItemList.isEmpty()) {
            // A lone stop is both first and end item.
            if (workAgendaItemList.size() == 1) {
                AgendaItem first = workAgendaItemList.get(0);
                first.setFirstItem(true);
                first.setEndItem(true);
            } else {
                AgendaItem first = workAgendaItemList.get(0);
                first.setFirstItem(true);
                AgendaItem last = workAgendaItemList.get(workAgendaItemList.size() - 1);
                last.setEndItem(true);
            }

            int size = workAgendaItemList.size();

            int endPosition = size - 1;

            for (int i = 0; i < workAgendaItemList.size(); i++) {
                int startPosition = i;
                AgendaItem agendaItem1 = workAgendaItemList.get(startPosition);
                int nextPosition = startPosition + 1;
                // The last stop is added without a following transit, and the loop ends.
                if (nextPosition > endPosition) {
                    reList.add(agendaItem1);
                    break;
                }
                AgendaItem agendaItem2 = workAgendaItemList.get(nextPosition);

                String startId = GeneralComponentTools.getAgendaItemId(agendaItem1);
                String endId = GeneralComponentTools.getAgendaItemId(agendaItem2);

                int startType = agendaItem1.getItemType();
                int endType = agendaItem2.getItemType();

                TripTransit transit = null;

                // Linear search where the first transit matching both ids and both types wins. The
                // transit's start and end ids must be non-null because equals is called on them.
                if (!AppUtils.isEmptyList(tripTransitList)) {
                    for (TripTransit tripTransit: tripTransitList) {
                        String star = tripTransit.getStartId();
                        int startT = tripTransit.getStartType();
                        String end = tripTransit.getEndId();
                        int endT = tripTransit.getEndType();
                        if (star.equals(startId) && end.equals(endId) && startT == startType && endT == endType) {
                            transit = tripTransit;
                            break;
                        }
                    }
                }

                reList.add(agendaItem1);

                if (null != transit) {
                    // Only empty slots are filled, so stop items already attached to a matched
                    // transit are kept.
                    if (null == transit.getStartItem()) {
                        transit.setStartItem(agendaItem1);
                    }
                    if (null == transit.getEndItem()) {
                        transit.setEndItem(agendaItem2);
                    }
                } else {
                    // A blank transit is created when none matches, so every adjacent pair still
                    // gets a transit row.
                    transit = new TripTransit();
                    transit.setStartItem(agendaItem1);
                    transit.setEndItem(agendaItem2);
                }
                reList.add(transit);
            }
        }

        return reList;
    }

    /**
     * Adds offset whole days to depart. For example, offset 2 adds 172,800,000 ms. Returns an
     * empty string when depart is 0 or less, whereas getDate returns null in that case.
     */
    private String getDayOfWeek(long depart, int offset) {

        String dayOfWeek = "";
        if (depart > 0) {
            // The 1000L literal makes the multiplication long, so large day offsets do not
            // overflow int.
            long millis = depart + (offset * 1000L * 60 * 60 * 24);
            dayOfWeek = DateUtils.getDayOfWeek(mContext, millis);
        }

        return dayOfWeek;
    }

    /**
     * Builds month number plus month suffix plus day number plus day suffix from string resources.
     * The formatting uses the default time zone.
     */
    private String getDate(long depart, int offset) {
        String date = null;
        if (depart > 0) {
            long millis = depart + (offset * 1000L * 60 * 60 * 24);
            Date d = new Date(millis);
            String sMonth = new SimpleDateFormat("M").format(d);// 月份
            String sDay = new SimpleDateFormat("d").format(d);// 日
            date = Integer.parseInt(sMonth) + getString(R.string.month) + sDay + getString(R.string.day2);
        }
        return date;
    }

    /**
     * Joins city names with a "#####" placeholder and then swaps each placeholder for an arrow
     * image. The depart city is prefixed on the first page and the back city appended on the last
     * page, each with a depart-point icon.
     */
    private Spanned getDestination(List<Destination> destinationList) {

        Html.ImageGetter im = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Each img src is a drawable resource id written as a decimal string by the tags
                // built below; the height is padded by 12 px.
                int id = Integer.parseInt(source);
                Drawable drawable = getContext().getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight() + 12);
                return drawable;
            }
        };

        Spanned workDestinationSpan = null;
        String workDestination = "";
        // 记录在城市列表中的第一个城市id, 最后一个城市id
        String firstDestinationID = "";
        String endDestionationID = "";

        if (null != destinationList) {
            if (destinationList.size() == 1) {
                firstDestinationID = destinationList.get(0).getId();
                endDestionationID = destinationList.get(0).getId();
            } else if (destinationList.size() > 1) {
                firstDestinationID = destinationList.get(0).getId();
                endDestionationID = destinationList.get(destinationList.size() - 1).getId();
            }

            for (int i = 0; i < destinationList.size(); i++) {

                Destination destination = destinationList.get(i);
                String itemCN = destination.getName_cn();
                String itemEN = destination.getName_en();
                String itemName = BussinessTools.getName(itemCN, itemEN);

                // A city is skipped only in two cases. One is the first city on the first page
                // when its id equals the depart city's, ignoring case. The other is the last city
                // on the last page when its id equals the back city's.
                if ((null == mDepartCity || !isFirstPage() || destinationList.isEmpty() || !firstDestinationID.equalsIgnoreCase(mDepartCity.getId()) || i != 0)
                        && (null == mBackCity || !isLastPage() || destinationList.isEmpty() || !endDestionationID.equalsIgnoreCase(mBackCity.getId()) || i != destinationList.size() - 1)) {
                    workDestination += itemName + "#####";
                }

            }

            // Example: on the first page with depart city A and cities [A, B], the loop gives
            // "B#####". The prefix makes "icon A#####B#####", and after trimming and replacing
            // this becomes "icon A → B".
            if (null != mDepartCity && isFirstPage()) {
                workDestination = "<img src=\"" + R.drawable.destination_depart_point + "\">  " + BussinessTools.getName(mDepartCity.getName_cn(), mDepartCity.getName_en()) + "#####" + workDestination;
            }

            if (null != mBackCity && isLastPage()) {
                workDestination = workDestination + "<img src=\"" + R.drawable.destination_depart_point + "\">  " + BussinessTools.getName(mBackCity.getName_cn(), mBackCity.getName_en());
            }

            // Drops the trailing placeholder left when no back city was appended, so no arrow
            // dangles after the last name.
            if (workDestination.endsWith("#####")) {
                workDestination = workDestination.substring(0, workDestination.length() - "#####".length());
            }

            workDestination = workDestination.replace("#####", " <img src=\"" + R.drawable.arrow_right + "\">  ");
            workDestinationSpan = Html.fromHtml(
                    workDestination,
                    im,
                    null);
        } else {
            if (null != mDepartCity && isFirstPage()) {
                workDestination = "<img src=\"" + R.drawable.destination_depart_point + "\">  " + BussinessTools.getName(mDepartCity.getName_cn(), mDepartCity.getName_en());
                workDestinationSpan = Html.fromHtml(
                        workDestination,
                        im,
                        null);
            } else if (null != mBackCity && isLastPage()) {
                workDestination = "<img src=\"" + R.drawable.destination_depart_point + "\">  " + BussinessTools.getName(mBackCity.getName_cn(), mBackCity.getName_en());
                workDestinationSpan = Html.fromHtml(
                        workDestination,
                        im,
                        null);
            }
        }

        return workDestinationSpan;
    }

    @OnClick({R.id.img_trip_back, R.id.navigation_left})
    public void goBack() {
        ((TripDailyDetailActivity)getContext()).finishActivity();
    }

    /**
     * Passes the current day model and trip id to the map screen. BaiduMapHelp chooses between the
     * Baidu map router and the Mapbox router.
     */
    @OnClick({R.id.navigation_right0, R.id.check_the_map})
    public void checkTheMap() {
        Bundle bundle = new Bundle();
        if (BaiduMapHelp.isBaiduMap(getContext(), mTripId)) {
            bundle.putSerializable("trip_day_model", mTripDayModel);
            bundle.putSerializable("trip_id", mTripId);
            ActivityUtils.next(getContext(), RouterBaiduMapActivity.class, bundle);
        } else {
            bundle.putSerializable("trip_day_model", mTripDayModel);
            bundle.putSerializable("trip_id", mTripId);
            ActivityUtils.next(getContext(), RouterMapBoxActivity.class, bundle);
        }
    }

    /**
     * Reuses the same handler, so the reply goes through success and loadFinish like the first
     * load.
     */
    public void refresh() {
        TripApi.getInstance().getTripDay(getHttpClient(), this, mTripId, mTripDayId);
    }

    @Override
    public void success(int method, Object responseObj) {
        setView(responseObj);
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
        if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    // getters and setters

    public void setPosition(int position){
        mPosition = position;
    }

    public int getPosition(){
        return mPosition;
    }

    public String getTripId() {
        return mTripId;
    }

    /**
     * Null until the first successful response.
     */
    public TripDayModel getTripDayDetailModel(){
        return mTripDayModel;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
