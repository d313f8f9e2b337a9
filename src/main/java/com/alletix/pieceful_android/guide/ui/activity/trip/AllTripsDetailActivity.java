/*
 * Shows one trip's detail screen. It reads the trip id from the launching intent, puts a
 * TripDetailFragment into the content area and requests the trip through TripApi, with this
 * activity as the callback. On success it stores the TripModel, hands the trip to the fragment,
 * saves the id to shared preferences and tracks a view event. loadFinish then hides the loading
 * dialog and ends the fragment's refresh. The last loaded Trip and the watermark flag live in
 * static fields, so NoteDetailActivity and the static helpers can read them without holding this
 * activity; onDestroy resets both.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripViewConfig;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.SharedPreferencesUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripDetailFragment;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路书详情页
 */
public class AllTripsDetailActivity extends BaseActivity implements BaseApi.ApiHandle {

    /**
     * Intent extra key whose value initData reads as the trip id for every request this screen
     * sends.
     */
    public static final String TRIP_ID = "trip_id";
    /**
     * 最后一次请求的tripId
     **/
    private String mTripId;
    /**
     * 最后一次请求的tripModel
     **/
    public TripModel mTripModel;
    /**
     * 最后一次请求的trip
     **/
    public static Trip mTrip;
    /**
     * 控制界面的水印的显示
     **/
    public static boolean isShowWatermark = false;
    private FragmentManager mFragmentManager;
    /**
     * Created in initData before any request is sent, so setView and loadFinish always find a
     * fragment object to call.
     */
    private TripDetailFragment mTripDetailFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trips_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The fragment is created and committed before the request starts, because both callbacks of
     * the request call into mTripDetailFragment.
     */
    private void initData() {
        mTripId = getIntent().getStringExtra(TRIP_ID);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        mTripDetailFragment = new TripDetailFragment();
        ft.replace(R.id.trip_detail_content, mTripDetailFragment);
        ft.commit();
        //请求路书详细信息
        showLoadingDialog();
        TripApi.getInstance().getTrip(getHttpClient(), this, mTripId);
    }

    /**
     * Sends the same request again without the loading dialog; the result flows through success
     * and then loadFinish, which closes the fragment's refresh indicator.
     */
    public void refresh() {
        TripApi.getInstance().getTrip(getHttpClient(), this, mTripId);
    }

    @Override
    public void success(int httpCode, Object response) {
        // httpCode is not checked here; setView casts the response straight to TripModel.
        setView(response);
    }

    @Override
    public void loadFinish() {
        dismissLoadingDialog();
        mTripDetailFragment.closeRefresh();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Clearing the statics stops later screens from reading this trip's watermark, agenda or
        // depart settings after the activity is gone.
        mTrip = null;
        isShowWatermark = false;
        super.onDestroy();
    }

    /**
     * The static mTrip is overwritten on every success, so the static helpers always reflect the
     * most recent response. isShowWatermark changes only when the trip has a view config;
     * otherwise it keeps its previous value.
     */
    private void setView(Object response) {
        TripModel tripModel = (TripModel) response;
        mTripModel = tripModel;
        Trip trip = tripModel.getTrip();
        //最后一次请求的trip
        mTrip = trip;
        if (mTrip != null && mTrip.getViewConfig() != null) {
            //控制界面的水印的显示
            isShowWatermark = mTrip.getViewConfig().isTrial();
        }

        mTripDetailFragment.setData(trip);
        // Records in shared preferences that a trip has been opened and which trip id it was.
        SharedPreferencesUtils.setParam(this, "is_new_start", false);
        SharedPreferencesUtils.setParam(this, "save_trip_id", mTripId);

        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("路书名称", trip.getName());
            eventObject.put("路书ID", trip.getId());
            // Author is optional; without one, the event carries only the trip name and id.
            if (trip.getAuthor() != null) {
                eventObject.put("路书创建者ID", trip.getAuthor().getId());
                eventObject.put("路书创建者名字", trip.getAuthor().getName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(getApplicationContext(), "查看路书", eventObject);
    }

    /**
     * 是否隐藏日程表的详细描述的显示
     **/
    public static boolean isHideAgendaDetails() {
        // Falls back to false when no trip is loaded or the config or agenda section is missing,
        // so agenda details are shown by default.
        if (mTrip != null) {
            TripViewConfig config = mTrip.getViewConfig();
            if (config != null && config.getAgenda() != null) {
                return config.getAgenda().isHideAgendaDetails();
            }
        }

        return false;
    }

    /**
     * 是否隐藏日程表的交通方式的显示
     **/
    public static boolean isHideTransitDetails() {
        // Same fallback as isHideAgendaDetails: transit details are shown unless the loaded agenda
        // config says otherwise.
        if (mTrip != null) {
            TripViewConfig config = mTrip.getViewConfig();
            if (config != null && config.getAgenda() != null) {
                return config.getAgenda().isHideTransitDetails();
            }
        }

        return false;
    }

    /**
     * 得到旅程起始时间时间戳*
     */
    public static long getDepart() {
        // Parses the depart text with the pattern yyyy-MM-dd in the device's default time zone,
        // giving milliseconds at local midnight of that day. It returns 0 when no trip is loaded,
        // the text is empty or parsing fails, so callers cannot tell these cases apart from the
        // epoch.
        long departLong = 0;
        if (mTrip != null) {
            String depart = mTrip.getInfo().getDepart();
            if (!TextUtils.isEmpty(depart)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    departLong = formatter.parse(depart).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return departLong;
    }

    public TripModel getTripModel() {
        return mTripModel;
    }

}
