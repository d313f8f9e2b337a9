/*
 * Lets the user start turn-by-turn navigation to a POI or an activity, and lists the trip's
 * transit legs that involve it. show() stores the target and trip id, opens the dialog and
 * requests the legs through TripApi. The legs arrive in success() and are shown by RoutersAdapter.
 * Tapping a leg opens a MapNavDetailView for it. Tapping a navigation-app slot sets naviType and
 * asks LocationTools for the current position; onLocation then opens the chosen app from that
 * position and records an analytics event with ZhugeSDK. naviType, mPoi, mActivity and mTripId are
 * the state shared between these callbacks.
 */
package com.alletix.pieceful_android.guide.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AppInstallHelp;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.LocationTools;
import com.dorrorix.pieceful_android.lib.common.tools.NaviHelp;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripTransitDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.common.BaseView;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.RoutersAdapter;
import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择导航
 *
 */
public class MapNaviView extends BaseView implements BaseApi.ApiHandle, LocationTools.OnLocationListener {

    //--------------------------<UI component>-------------------------------------------------
    private final Context context;

    private View mDialogView;
    private Dialog mFilterDialog;
    /**
     * Three icon/name slot pairs. Which app a slot opens depends on what initMapApp finds
     * installed, so slot number and naviType do not always match.
     */
    private ImageButton mNaviSoft1, mNaviSoft2, mNaviSoft3;
    private TextView mNaviSoftName1, mNaviSoftName2, mNaviSoftName3;
    private RecyclerView mRecyclerView;
    private RoutersAdapter mAdapter;
    /**
     * Replaced on every row tap, so it references only the most recently opened detail view.
     */
    private MapNavDetailView mMapNavDetailView;
    //--------------------------<Model>---------------------------------------------------------
    private List<TripTransit> mTripTransits = new ArrayList<TripTransit>();
    private Poi mPoi;
    private Activity mActivity;
    private String mTripId;
    /**
     * The chosen app: 1 for startBaiduNavi, 2 for startGoogleNavi and 3 for startGaodeNavi. It is
     * set by a slot click before localtionNavi and read later in onLocation.
     */
    private int naviType;

    //--------------------------<Life Cycle>---------------------------------------------------
    public MapNaviView(Context context){
        // Only the UI is built here. No target exists until show() is called.
        this.context = context;
        initView();
    }

    //--------------------------<Public Method>------------------------------------------------
    //打开
    public void show(String tripId, Poi poi, Activity activity){
        // All three fields are overwritten on each call, so a target from an earlier show() does
        // not carry over. sendRequest and onLocation check mPoi before mActivity.
        this.mPoi=poi;
        this.mTripId=tripId;
        this.mActivity=activity;
        mFilterDialog.show();
        // The request runs after the fields are set because sendRequest picks its query from mPoi
        // or mActivity.
        sendRequest();
    }

    //-------------------------------------<private method>--------------------------------------
    //初始化view
    private void initView(){
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_map_navi,null);
        mDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterDialog.dismiss();
            }
        });
        mFilterDialog = new Dialog(context, R.style.AppDialogStyle);
        mFilterDialog.setContentView(mDialogView);

        Button closebutton = (Button) mDialogView.findViewById(R.id.map_close);
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterDialog.dismiss();
            }
        });

        //navi software
        initMapApp();

        //航线
        mRecyclerView = (RecyclerView) mDialogView.findViewById(R.id.recycleview_routers);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Built while mTripTransits is still empty. Rows appear after success() fills the list.
        mAdapter  =new RoutersAdapter(context, mTripTransits);
        mRecyclerView.setAdapter(mAdapter);

        RecyclerItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position indexes mTripTransits directly, so the list order must match the
                // adapter's rows.
                TripTransit tripTransit = mTripTransits.get(position);
                // MapNavDetailView's constructor fills in missing start and end items on this
                // TripTransit object, which is the one stored in mTripTransits.
                mMapNavDetailView = new MapNavDetailView(context, tripTransit, mTripId);
                mMapNavDetailView.show();
            }
        });

    }

    private void initMapApp(){
        // Slot views and the two divider lines are looked up once here. Only the slots filled
        // below get listeners.
        mNaviSoft1 = (ImageButton) mDialogView.findViewById(R.id.navi_soft_1);
        mNaviSoft2 = (ImageButton) mDialogView.findViewById(R.id.navi_soft_2);
        mNaviSoft3 = (ImageButton) mDialogView.findViewById(R.id.navi_soft_3);
        mNaviSoftName1 = (TextView) mDialogView.findViewById(R.id.navi_soft_name_1);
        mNaviSoftName2 = (TextView) mDialogView.findViewById(R.id.navi_soft_name_2);
        mNaviSoftName3 = (TextView) mDialogView.findViewById(R.id.navi_soft_name_3);
        View naviLine2 = mDialogView.findViewById(R.id.navi_line2);
        View naviLine3 = mDialogView.findViewById(R.id.navi_line3);

        //百度地图是否默认安装
        mNaviSoft1.setImageResource(R.drawable.baidu_map);
        // Slot 1 is always filled and clickable with naviType 1, with no install check.
        mNaviSoftName1.setText(R.string.baidu_map);
        mNaviSoft1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and its label set the same type and start the same location flow, so
                // either can be tapped.
                naviType = 1;
                localtionNavi();
            }
        });
        mNaviSoftName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naviType = 1;
                localtionNavi();
            }
        });
        //google
        if(AppInstallHelp.isInstallGoogleMap(context)){
            // Slot 2 takes the app checked by isInstallGoogleMap. Slot 3 is used only when that
            // app and the one checked by isInstallGaodeMap are both installed.
            mNaviSoft2.setImageResource(R.drawable.google_map);
            mNaviSoftName2.setText(R.string.google_map);
            mNaviSoft2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    naviType = 2;
                    localtionNavi();
                }
            });
            mNaviSoftName2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    naviType = 2;
                    localtionNavi();
                }
            });
            // Slots 2 and 3 and their divider lines are made visible only here. Otherwise they
            // keep whatever visibility the layout gives them.
            mNaviSoft2.setVisibility(View.VISIBLE);
            mNaviSoftName2.setVisibility(View.VISIBLE);
            naviLine2.setVisibility(View.VISIBLE);
            //高德地图
            if(AppInstallHelp.isInstallGaodeMap(context)){
                mNaviSoft3.setImageResource(R.drawable.gaode_map);
                mNaviSoftName3.setText(R.string.gaode_map);
                mNaviSoft3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        naviType = 3;
                        localtionNavi();
                    }
                });
                mNaviSoftName3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        naviType = 3;
                        localtionNavi();
                    }
                });
                mNaviSoft3.setVisibility(View.VISIBLE);
                mNaviSoftName3.setVisibility(View.VISIBLE);
                naviLine3.setVisibility(View.VISIBLE);
            }
        }else{
            //高德地图
            if(AppInstallHelp.isInstallGaodeMap(context)){
                // Fallback: when only the second app is missing, the app that would take slot 3
                // moves into slot 2 but keeps naviType 3. For example, with only that app
                // installed, slot 2 opens startGaodeNavi, and slot 3 stays unfilled.
                mNaviSoft2.setImageResource(R.drawable.gaode_map);
                mNaviSoftName2.setText(R.string.gaode_map);
                mNaviSoft2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        naviType = 3;
                        localtionNavi();
                    }
                });
                mNaviSoftName2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        naviType = 3;
                        localtionNavi();
                    }
                });
                mNaviSoft2.setVisibility(View.VISIBLE);
                mNaviSoftName2.setVisibility(View.VISIBLE);
                naviLine2.setVisibility(View.VISIBLE);
            }
        }
    }

    //发送请求
    private void sendRequest(){
        // The loading dialog is closed in loadFinish(), the ApiHandle callback.
        showLoadingDialog(context);
        if (mPoi != null) {
            // A POI target wins over an activity. The id slot the query does not use is passed as
            // an empty string.
            TripApi.getInstance().getTripTransitByTripId(getHttpClient(context),this,mTripId,Constants.AgendaItem_Poi,mPoi.getId(),"");
        }else if (mActivity != null) {
            TripApi.getInstance().getTripTransitByTripId(getHttpClient(context),this,mTripId,Constants.AgendaItem_Activity,"",mActivity.getId());
        }
    }

    /**
     * 导航功能：poi/activity
     */
    public void localtionNavi(){
        // Each tap starts a fresh LocationTools. The position comes back asynchronously through
        // onLocation on this object.
        LocationTools locationTools = new LocationTools();
        locationTools.setOnLocationListener(this);
        locationTools.startLocation(context);
    }

    @Override
    public void onLocation(LatLng startpt) {
        // The destination comes from the POI coordinates, or else from the activity's first
        // location when it has at least one.
        LatLng destPt = null;
        if(mPoi != null){
            destPt = new LatLng(mPoi.getLatitude(),mPoi.getLongitude());
        }else if(mActivity != null && mActivity.getLocations().size() > 0){
            destPt = new LatLng(mActivity.getLocations().get(0).getLatitude(), mActivity.getLocations().get(0).getLongitude());
        }

        // The case for type 2 passes only the destination, while types 1 and 3 also pass the
        // current position as the start.
        switch (naviType) {
            case 1:
                NaviHelp.Instance(context).startBaiduNavi(startpt,destPt);
                break;
            case 2:
                NaviHelp.Instance(context).startGoogleNavi(destPt);
                break;
            case 3:
                NaviHelp.Instance(context).startGaodeNavi(startpt,destPt);
                break;
        }

        //计数
        Trip trip_db = DBGetHelper.getTrip(context, mTripId, true);
        // The event carries the trip name read from the local database, the trip id, the current
        // latitude and longitude, and either the POI's name (via BussinessTools.getName on its two
        // name fields) and id or the activity's name and id.
        JSONObject eventObject=new JSONObject();
        try {
            eventObject.put("路书名称", trip_db.getName());
            eventObject.put("路书ID", mTripId);
            eventObject.put("当前地点_维度", startpt.latitude);
            eventObject.put("当前地点_精度", startpt.longitude);
            if(mPoi != null){
                eventObject.put("POI名称", BussinessTools.getName(mPoi.getName_cn(), mPoi.getName_en()));
                eventObject.put("POI_ID", mPoi.getId());
            }else if(mActivity != null){
                eventObject.put("活动名称", mActivity.getName());
                eventObject.put("活动_ID", mActivity.getId());
            }
        } catch (JSONException e) {
            // A JSON error is only printed, and the event is still tracked with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        // Sent after navigation is launched, once per location callback.
        ZhugeSDK.getInstance().track(context, "导航", eventObject);
    }

    @Override
    public void success(int statusCode, Object responseObj) {
        // Only a TripTransitDetailsModel response updates the list. Any other response type leaves
        // the current legs as they are.
        if (responseObj instanceof TripTransitDetailsModel) {
            TripTransitDetailsModel tripTransitDetailsModel =(TripTransitDetailsModel)responseObj;

            // Cleared and refilled rather than reassigned, since the adapter uses this list
            // instance. An empty response leaves the list empty.
            mTripTransits.clear();
            for (TripTransit tripTransit : tripTransitDetailsModel.getTripTransits()) {
                mTripTransits.add(tripTransit);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFinish() {
        // Runs once the request ends, closing the dialog that sendRequest opened.
        dismissLoadingDialog();
    }
}
