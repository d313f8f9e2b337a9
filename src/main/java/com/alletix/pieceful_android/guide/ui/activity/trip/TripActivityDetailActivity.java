/*
 * Shows the detail screen for one trip activity. It reads a trip id and an activity id from the
 * launching intent, asks TripApi for the activity, and fills a ListView through
 * TripActivityAdapter. The response arrives in success and its guide JSON is parsed off the main
 * thread. The result becomes an ordered list of header, title, map, purchase, guide and note rows.
 * A Baidu map header marks the activity's locations and is framed once the map reports it has
 * loaded. The toolbar map button and the map's up_view open AgendasMapActivity, and both back
 * views finish the screen.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripActivityModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.HeadImage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.TripApi;
import com.dorrorix.pieceful_android.lib.ui.activity.BaseActivity;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripActivityAdapter;
import com.alletix.pieceful_android.guide.common.tools.WatermarkTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as both the API handler (success, loadFinish) and the map-loaded listener, so these
 * callbacks work on the same fields below.
 */
public class TripActivityDetailActivity extends BaseActivity implements BaseApi.ApiHandle,BaiduMap.OnMapLoadedCallback
{
    public static final String TRIP_ID = "trip_id";
    /**
     * The string value of this extra key differs from the constant's name, so callers must pass
     * the constant rather than a literal.
     */
    public static final String TRIP_ACTIVITY_ID = "trip_poi_id";
    @Bind(R.id.lv_detail)
    ListView mListView;
    @Bind(R.id.refresh_detail)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;

    private WatermarkTools mWatermarkTools;

    private String mTripId;
    private String mTripActivityId;
    private TripActivityAdapter mAdapter;

    // Map
    private TextureMapView mBaiduMapView;
    private BaiduMap mBaiduMap;
    private View mMapLayoutView;
    private View mMapLine;

    /**
     * Null until the first successful response; the toolbar map button passes whatever is stored
     * here, so a tap before loading hands null to gotoAgendasMap.
     */
    private TripActivity mTripActivity;
    /**
     * Marker positions already converted to Baidu coordinates; setBaiduMap fills it and
     * onMapLoaded reads it to place the camera.
     */
    protected List<LatLng> mBaiduPoints = new ArrayList<>();
    private Subscription mGuideSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setupToolbar();
        // Binding must follow setContentView and come before initData, which uses mRootView,
        // mListView and mRefreshLayout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData()
    {
        mWatermarkTools = new WatermarkTools(mRootView);
        navigationRight0.setVisibility(View.VISIBLE);
        navigationRight0.setImageResource(R.drawable.navigation_map);
        navigationRight0.setColorFilter(ContextCompat.getColor(this,R.color.dark_green));
        navigationRight0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到地图页面查看
                gotoAgendasMap(mTripActivity);
            }
        });
        Intent intent = getIntent();
        mTripId = intent.getStringExtra(TRIP_ID);
        mTripActivityId = intent.getStringExtra(TRIP_ACTIVITY_ID);
        // The map header and mBaiduMap must exist before any response arrives, because setView
        // hands mMapLayoutView to the adapter and adds markers to mBaiduMap.
        initBaiduMap();

        mAdapter = new TripActivityAdapter(this,mTripId);
        mListView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeResources(R.color.dark_green, R.color.dark_green, R.color.dark_green, R.color.dark_green);
        // A pull repeats the same request; success rebuilds the list and loadFinish stops the
        // spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                TripApi.getInstance().getTripActivity(getHttpClient(), TripActivityDetailActivity.this, mTripId,mTripActivityId);
            }
        });

        // The dialog is closed in loadFinish, together with the refresh spinner.
        showLoadingDialog();
        TripApi.getInstance().getTripActivity(getHttpClient(), this, mTripId,mTripActivityId);
    }

    private void initBaiduMap()
    {
        // Inflated with no parent; it reaches the list only when setView passes it to the adapter.
        mMapLayoutView = LayoutInflater.from(this).inflate(R.layout.head_poi_detail_map, null);
        mBaiduMapView = (TextureMapView) mMapLayoutView.findViewById(R.id.bmapView);
        mBaiduMapView.showZoomControls(false);
        mBaiduMap = mBaiduMapView.getMap();
        // Registers this activity so that onMapLoaded can frame the markers.
        mBaiduMap.setOnMapLoadedCallback(this);
    }

    @Override
    public void success(int statusCode, Object responseObj)
    {
        // All parsing and list building happen in setView; dialog and spinner cleanup is left to
        // loadFinish.
        setView(responseObj);
    }

    @Override
    public void loadFinish()
    {
        dismissLoadingDialog();
        // The null check covers a callback that arrives after ButterKnife.unbind has cleared the
        // field in onDestroy.
        if(mRefreshLayout != null && mRefreshLayout.isRefreshing())
        {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onMapLoaded()
    {
        // With several points, the camera is fitted to their bounding box and then zoomed out by
        // 0.8 levels. For example, two markers first fill the view edge to edge and then sit
        // slightly inside it. Only points collected before this callback runs are used.
        if (mBaiduPoints.size() > 1)
        {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng p : mBaiduPoints)
            {
                builder.include(p);
            }

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLngBounds(builder.build());
            mBaiduMap.setMapStatus(mapStatusUpdate);

            MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
            mBaiduMap.setMapStatus(msu);
        }
        else if (mBaiduPoints.size() == 1)
        {
            // A single point has no area to fit, so the camera centres on it at zoom 14; with no
            // points the camera is left as it is.
            LatLng p = mBaiduPoints.get(0);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(p).zoom(14);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }

    }

    private void setView(Object responseObj)
    {
        // Responses of any other type are ignored, as are any that arrive before the adapter
        // exists.
        if (responseObj == null || mAdapter == null || !(responseObj instanceof TripActivityModel))
        {
            return;
        }
        TripActivityModel tripActivityModel = (TripActivityModel) responseObj;
        final TripActivity tripActivity = tripActivityModel.getTripActivity();
        mTripActivity = tripActivity;
        // The guide JSON is parsed on the computation scheduler. Building the list then returns to
        // the main thread because it touches views and the adapter.
        if (mGuideSubscription != null)
        {
            mGuideSubscription.unsubscribe();
        }
        mGuideSubscription = Observable.just(tripActivity.getGuide()).map(new Func1<String, List<Part>>() {
            @Override
            public List<Part> call(String guide) {
                return JsonUtils.parseContentJson(guide);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Part>>() {
                    @Override
                    public void call(List<Part> parts) {
                        mAdapter.addMapView(mMapLayoutView);
                        setBaiduMap(tripActivity);
                        // Rows come in a fixed order: header image, title, map marker, then
                        // optional purchase info, guide parts and notes. The string entries mark
                        // row types for the adapter. For example, with no purchase note and two
                        // guide parts the list is header, title, map, division line, part, part.
                        List<Object> itemList = new ArrayList<>();
                        //headImage
                        HeadImage headImage = new HeadImage();
                        headImage.setCover(tripActivity.getCover());
                        headImage.setPictureList(tripActivity.getPictures());
                        itemList.add(headImage);
                        // title
                        TitleInfo titleInfo = new TitleInfo();
                        titleInfo.setTitle(tripActivity.getTitle());
                        itemList.add(titleInfo);
                        //map
                        itemList.add("item_type_map");
                        // 购票
                        String purchase = tripActivity.getPurchaseNote();
                        // Each optional section adds its own division line first, so a section
                        // with no content adds no separator.
                        if(!TextUtils.isEmpty(purchase))
                        {
                            itemList.add("item_type_division_line");
                            TripActivityAdapter.ActivityInfo activityInfo = new TripActivityAdapter.ActivityInfo();
                            activityInfo.setPurchaseNote(purchase);
                            itemList.add(activityInfo);
                        }

                        // guide
                        if (!AppUtils.isEmptyList(parts))
                        {
                            itemList.add("item_type_division_line");
                            for(Part part:parts)
                            {
                                itemList.add(part);
                            }
                        }

                        //设置游记
                        List<Card> noteList = tripActivity.getNotes();
                        if(!AppUtils.isEmptyList(noteList))
                        {
                            itemList.add("item_type_note_title");
                            for(Card card:noteList)
                            {
                                itemList.add(card);
                            }
                        }

                        // The parsed parts are passed on their own as well as inside itemList.
                        mAdapter.notifyData(parts, itemList);
                        // The watermark depends on a static flag held by AllTripsDetailActivity,
                        // not on anything in this response.
                        if(AllTripsDetailActivity.isShowWatermark)
                        {
                            mWatermarkTools.addWatermark(1,-1,0);
                        }
                    }
                });
    }

    private void setBaiduMap(final TripActivity tripActivity)
    {
        try
        {
            mBaiduMap.clear();
            mBaiduPoints.clear();
            List<Location> locations = tripActivity.getLocations();
            for(Location location : locations != null ? locations : new ArrayList<Location>())
            {
                // Each location is converted with google2baidu before use, so both the markers and
                // mBaiduPoints hold Baidu coordinates.
                LatLng desLatLng = BussinessTools.google2baidu(new LatLng(location.getLatitude(),location.getLongitude()));
                MarkerOptions markerOptions = new MarkerOptions().position(desLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_orange)).zIndex(9);
                mBaiduMap.addOverlay(markerOptions);
                mBaiduPoints.add(desLatLng);
            }
            // 监听地图
            View upView = mMapLayoutView.findViewById(R.id.up_view);
            // Clicks on up_view open the same map screen as the toolbar button, but always with
            // the activity loaded here.
            upView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳到地图页面查看
                    gotoAgendasMap(tripActivity);
                }
            });
        }
        catch(Exception ex)
        {
            Log.w("TripActivityDetail", "setBaiduMap failed", ex);
        }
    }

    private void gotoAgendasMap(TripActivity tripActivity)
    {
        // Wraps the activity in an AgendaItem and puts it in a bundle with the trip id and a
        // source string, then starts AgendasMapActivity with that bundle.
        Bundle bundle = new Bundle();
        AgendaItem agendaItem = new AgendaItem();
        agendaItem.setActivity(tripActivity);
        agendaItem.setItemType(Constants.AgendaItem_Activity);
        bundle.putSerializable("agenda_item",agendaItem);
        bundle.putString("trip_id", mTripId);
        bundle.putString("from_activity", "from_activity_trip_activity");
        ActivityUtils.next(TripActivityDetailActivity.this, AgendasMapActivity.class, bundle);
    }

    /**
     * Both back views are wired to this method by the view binder.
     */
    @OnClick({R.id.navigation_left, R.id.img_trip_back})
    public void goBack(){
        finishActivity();
    }


    @Override
    protected void onResume()
    {
        // The map view receives each lifecycle call so that its rendering pauses and resumes with
        // the screen.
        mBaiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        mBaiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // The map is destroyed before the views are unbound and before the superclass teardown
        // runs.
        if (mGuideSubscription != null)
        {
            mGuideSubscription.unsubscribe();
        }
        mBaiduMapView.onDestroy();
        mBaiduMapView = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
