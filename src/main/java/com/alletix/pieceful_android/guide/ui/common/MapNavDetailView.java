/*
 * Shows one transit leg of a trip in a dialog: a header row, an optional route-steps row and the
 * parsed memo parts, all in a ListView driven by TripTrafficDetailAdapter. The constructor builds
 * the dialog first and then the data, and callers then call show(). While building the data, the
 * given TripTransit is changed in place: any start or end item it lacks is replaced with a
 * placeholder built from the start or end place name. The memo JSON is parsed on a computation
 * thread, and the adapter is filled on the main thread.
 */
package com.alletix.pieceful_android.guide.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.Hotel;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.ui.common.BaseView;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripTrafficDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 导航详情
 *
 */
public class MapNavDetailView extends BaseView {

    //--------------------------<UI component>-------------------------------------------------
    private final Context context;

    /**
     * Root of the inflated dialog layout. Any tap on it that no child consumes closes the dialog.
     */
    private View mDialogView;
    private Dialog mFilterDialog;
    /**
     * Public so other code can reach the adapter. initData creates it and attaches it to
     * mListView.
     */
    public TripTrafficDetailAdapter mAdapter;
    private ListView mListView;

    //--------------------------<Model>---------------------------------------------------------
    private TripTransit mTripTransit;
    /**
     * Used only to construct the adapter.
     */
    private String mTripId;

    //--------------------------<Life Cycle>---------------------------------------------------
    public MapNavDetailView(Context context, TripTransit tripTransit, String tripId){
        // The order of these calls matters: initData sets the adapter on mListView, which stays
        // null until initView runs.
        this.context = context;
        mTripTransit = tripTransit;
        mTripId = tripId;
        initView();
        initData();
    }

    //--------------------------<Public Method>------------------------------------------------
    //打开
    public void show(){
        // The dialog already holds its content and adapter here, so showing it needs no further
        // setup.
        mFilterDialog.show();
    }

    //--------------------------<Private Method>-----------------------------------------------
    //初始化view
    private void initView(){
        // Inflated with a null parent because a Dialog, not a view hierarchy, hosts the layout.
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_map_navi_detail,null);
        mDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterDialog.dismiss();
            }
        });
        // The dialog is created after the listener above, but that is fine because the listener
        // reads mFilterDialog only when a click arrives.
        mFilterDialog = new Dialog(context, R.style.AppDialogStyle);
        mFilterDialog.setContentView(mDialogView);

        Button closebutton = (Button) mDialogView.findViewById(R.id.map_close);
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterDialog.dismiss();
            }
        });

        mListView = (ListView) mDialogView.findViewById(R.id.lv_detail);
    }

    //初始化data
    private void initData(){
        // The adapter starts empty and gets its rows later through notifyData in the subscriber
        // below.
        mAdapter = new TripTrafficDetailAdapter(context, mTripId);
        mListView.setAdapter(mAdapter);

        // Both items are created up front but only stored on mTripTransit by a branch that needs
        // them. For type values outside the four handled constants, the transit is left unchanged.
        AgendaItem startAgendaItem = new AgendaItem();
        AgendaItem endAgendaItem = new AgendaItem();
        //处理出发点和终点为空的情况
        String startPlace, endPlace;
        int startType = mTripTransit.getStartType();
        int endType = mTripTransit.getEndType();
        startPlace = mTripTransit.getStartPlace();
        endPlace = mTripTransit.getEndPlace();

        // For POI, activity and long-transit types, an existing start item is kept. A placeholder
        // is made only when the start item is null, so the adapter always gets a non-null item for
        // these types.
        if (startType == Constants.AgendaItem_Poi) {//poi
            if (mTripTransit.getStartItem() == null){
                TripPoi tripPoi = new TripPoi();
                tripPoi.setTitle(startPlace);
                Poi poi = new Poi();
                poi.setAddress("");
                tripPoi.setPoi(poi);
                startAgendaItem.setPoi(tripPoi);
                startAgendaItem.setItemType(Constants.AgendaItem_Poi);
                mTripTransit.setStartItem(startAgendaItem);
            }
        }else if (startType == Constants.AgendaItem_Activity) {//activity
            if (mTripTransit.getStartItem() == null){
                TripActivity tripActivity = new TripActivity();
                tripActivity.setTitle(startPlace);
                startAgendaItem.setActivity(tripActivity);
                startAgendaItem.setItemType(Constants.AgendaItem_Activity);
                mTripTransit.setStartItem(startAgendaItem);
            }
        }else if (startType == Constants.AgendaItem_LongTransit){ //长途
            if (mTripTransit.getStartItem() == null){
                TripLongTransit tripLongTransit = new TripLongTransit();
                LongTransit longTransit = new LongTransit();
                Arrive arrive = new Arrive();
                Poi poi = new Poi();
                poi.setName_cn(startPlace);
                arrive.setPoi(poi);
                longTransit.setArrive(arrive);
                tripLongTransit.setLongTransit(longTransit);
                startAgendaItem.setLongTransit(tripLongTransit);
                startAgendaItem.setItemType(Constants.AgendaItem_LongTransit);
                mTripTransit.setStartItem(startAgendaItem);
            }
        }else if (startType == Constants.AgendaItem_Hotel){ //住所
            if (mTripTransit.getStartAccomadation() == null){
                TripPoi tripPoi = new TripPoi();
                tripPoi.setTitle(startPlace);
                Hotel hotel = new Hotel();
                hotel.setAddress("");
                tripPoi.setPoi(hotel);
                startAgendaItem.setPoi(tripPoi);
                startAgendaItem.setItemType(Constants.AgendaItem_Hotel);
                mTripTransit.setStartItem(startAgendaItem);
            }else {
                startAgendaItem.setPoi(BussinessTools.tripAccomadation2TripPoi(mTripTransit.getStartAccomadation()));
                startAgendaItem.setItemType(Constants.AgendaItem_Hotel);
                mTripTransit.setStartItem(startAgendaItem);
            }
        }

        // Mirrors the start handling for the end of the leg, with the same types and the same
        // keep-if-present rule.
        if (endType == Constants.AgendaItem_Poi){ //poi;
            if (mTripTransit.getEndItem() == null){
                // Re-reads the end place. The value matches the one read before the branches
                // because nothing in between changes it.
                endPlace = mTripTransit.getEndPlace();
                TripPoi tripPoi = new TripPoi();
                tripPoi.setTitle(endPlace);
                Poi poi = new Poi();
                poi.setAddress("");
                tripPoi.setPoi(poi);
                endAgendaItem.setPoi(tripPoi);
                endAgendaItem.setItemType(Constants.AgendaItem_Poi);
                mTripTransit.setEndItem(endAgendaItem);
            }
        }else if (endType == Constants.AgendaItem_Activity){ //activity
            if (mTripTransit.getEndItem() == null){
                TripActivity tripActivity = new TripActivity();
                tripActivity.setTitle(endPlace);
                endAgendaItem.setActivity(tripActivity);
                endAgendaItem.setItemType(Constants.AgendaItem_Activity);
                mTripTransit.setEndItem(endAgendaItem);
            }
        }else if (endType == Constants.AgendaItem_LongTransit){ //长途
            // The leg ends where a long-distance leg departs, so the end place name goes into a
            // Depart POI, the mirror of the Arrive used for the start.
            if (mTripTransit.getEndItem() == null){
                TripLongTransit tripLongTransit = new TripLongTransit();
                LongTransit longTransit = new LongTransit();
                Depart depart = new Depart();
                Poi poi = new Poi();
                poi.setName_cn(endPlace);
                depart.setPoi(poi);
                longTransit.setDepart(depart);
                tripLongTransit.setLongTransit(longTransit);
                endAgendaItem.setLongTransit(tripLongTransit);
                endAgendaItem.setItemType(Constants.AgendaItem_LongTransit);
                mTripTransit.setEndItem(endAgendaItem);
            }
        }else if (endType == Constants.AgendaItem_Hotel){ //住所
            // As with the start, the hotel case is chosen by the end accommodation, so the end
            // item is always overwritten.
            if (mTripTransit.getEndAccomadation() == null){
                TripPoi tripPoi = new TripPoi();
                tripPoi.setTitle(endPlace);
                Hotel hotel = new Hotel();
                hotel.setAddress("");
                tripPoi.setPoi(hotel);
                endAgendaItem.setPoi(tripPoi);
                endAgendaItem.setItemType(Constants.AgendaItem_Hotel);
                mTripTransit.setEndItem(endAgendaItem);
            }else {
                endAgendaItem.setPoi(BussinessTools.tripAccomadation2TripPoi(mTripTransit.getEndAccomadation()));
                endAgendaItem.setItemType(Constants.AgendaItem_Hotel);
                mTripTransit.setEndItem(endAgendaItem);
            }
        }

        //list显示
        Observable.just(mTripTransit.getMemo())
                .map(new Func1<String, List<Part>>() {
                    @Override
                    public List<Part> call(String memo) {
                        // Runs on Schedulers.computation() because of subscribeOn. Only the
                        // subscriber below runs on the main thread, where the adapter may be
                        // touched.
                        return JsonUtils.parseContentJson(memo);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Part>>() {
                    @Override
                    public void call(List<Part> partList) {
                        // Builds the row model. String tokens mark the fixed row kinds, and each
                        // Part becomes its own row. For example, with route steps and two memo
                        // parts the list is info, line, step, line, part, part (six rows). With no
                        // steps and no parts it is just the info row.
                        List<Object> tranfficList = new ArrayList<Object>();

                        //添加标题项
                        tranfficList.add("item_type_traffic_detail_info");
                        // The steps row and the divider before it are added only when the adapter
                        // reports that this transit has steps.
                        if (!mAdapter.isEmptyTrafficStep(mTripTransit)){
                            tranfficList.add("item_type_division_line");
                            tranfficList.add("item_type_traffic_detail_step");
                        }

                        // The divider comes before the parts, so it appears only when at least one
                        // part will follow.
                        if (!AppUtils.isEmptyList(partList)){
                            tranfficList.add("item_type_division_line");
                            for(Part part : partList){
                                tranfficList.add(part);
                            }
                        }

                        // Passes the transit, the raw parts and the row list together, so the
                        // adapter can map each row back to its data.
                        mAdapter.notifyData(mTripTransit, partList, tranfficList);
                    }
                });
    }
}
