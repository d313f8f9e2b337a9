/*
 * Shows one trip day on a Baidu map, with a marker for each agenda item, a swipeable pager page
 * per item, and route lines joining the items in order. initData reads the trip id and the
 * TripDayModel from the intent, loads the trip from the database and wires up the pager. It then
 * runs initView, which adds the hotel items and builds the pages and markers, and after that
 * initLineView, which draws the lines. Swiping to a page redraws every marker with that item
 * highlighted. A leg with no stored polyline is requested from GoogleMapApi, and the result comes
 * back through the success callback.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map.router;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.PolyLineTools.PolylineDecoder;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.TripDayModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.GoogleMapApi;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.BaseMapActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapAgendaPageFragment;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路书地图 
 * 百度地图
 */
public class RouterBaiduMapActivity extends BaseMapActivity implements BaseApi.ApiHandle {
    /**
     * Intent extra key for the serialized TripDayModel that initData reads; a caller must supply
     * it, because initData calls getTripDay() on the result without a null check.
     */
    public static final String INTENT_PARA_TRIP_DAY_MODEL = "trip_day_model";

    private List<AgendaItem> mAgendaItems = new ArrayList<>();// 行程明细
    private List<TripTransit> mTripTransits = new ArrayList<>();// 标记之间的路线
    /**
     * Markers added by setMarker; locationPoi goes through them to take the old markers off the
     * map before redrawing.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    private TripDay mTripDay ;


    private TripAccomadation mTripAccomadation ;//住宿
    private TripAccomadation mTripPreAccomadation ;//前一天的住宿

    /**
     * Read from the trip's agenda view config and passed to each page fragment as
     * "hideAgendaDetails".
     */
    private boolean mHideAgendaDetails;//是否隐藏每个点的具体信息


    @Override
    protected void initData() {
        // The trip id comes from the "trip_id" extra, is used for the database lookup, and is
        // passed on to every page fragment.
        mTripId = getIntent().getStringExtra("trip_id");
        Trip trip_db = DBGetHelper.getTrip(getApplicationContext(), mTripId, true);
        TripDayModel tripDayModel = (TripDayModel) getIntent().getSerializableExtra(INTENT_PARA_TRIP_DAY_MODEL);
        mTripDay = tripDayModel.getTripDay();

        mAgendaItems = mTripDay.getAgenda();
        mTripTransits = mTripDay.getTransit();
        mTripAccomadation = mTripDay.getAccomadation();
        mTripPreAccomadation = mTripDay.getPrevAccomadation();

        // The trip object loaded above must exist with a view config, since this chain of getters
        // is not null-checked.
        mHideAgendaDetails = trip_db.getViewConfig().getAgenda().isHideAgendaDetails();

        // The adapter must exist before initView runs, because initView ends by handing the
        // finished fragment list to it through setFragments.
        tripMapPagerAdapter = new TripMapPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(tripMapPagerAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index equals the index in mAgendaItems, because initView adds exactly
                // one fragment per agenda item in list order, hotels included.
                locationPoi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Order matters: initView inserts the hotel items into mAgendaItems, so initLineView,
        // running afterwards, also links the first and last hotel into the chain of route lines.
        initView();//画标记
        initLineView();//画虚线和路由

        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("路书名称", trip_db.getName());
            eventObject.put("路书ID", trip_db.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(getApplicationContext(), "查看地图", eventObject);
    }

    // 行程项类型：1 景点，2 活动，3 住宿，4 交通
    private void initView() {
        // Running index of the agenda item, used as the marker number and as its "poi_position"
        // extra.
        int i = 0 ;
        if(mTripPreAccomadation != null) {
            //第一天之前的住宿，要加在第一天。
            //进行第一天的第一个点才是这个住宿，所以要把这个加到list的最前面
            AgendaItem agendaItem = new AgendaItem();
            agendaItem.setItemType(Constants.AgendaItem_Hotel);
            agendaItem.setPoi(BussinessTools.tripAccomadation2TripPoi(mTripPreAccomadation));
            // Inserting at index 0 shifts every item by one, so the first real stop gets index 1.
            // setMarker depends on this when it numbers markers.
            mAgendaItems.add(0,agendaItem);
        }
        if(mTripAccomadation != null) {
            AgendaItem agendaItem = new AgendaItem();
            agendaItem.setItemType(Constants.AgendaItem_Hotel);
            agendaItem.setPoi(BussinessTools.tripAccomadation2TripPoi(mTripAccomadation));
            // The night's own accommodation is appended, so it becomes the last marker and the
            // last page.
            mAgendaItems.add(agendaItem);
        }
        for (AgendaItem agendaItem : mAgendaItems) {
            Bundle bundle = new Bundle();
            // Each branch collects points in Baidu coordinates through google2baidu. A hotel item
            // holds a POI built from the accommodation, so it is handled the same way as a POI.
            if (agendaItem.getItemType() == Constants.AgendaItem_Poi
					|| agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                TripPoi tripPoi = agendaItem.getPoi();
                mPoints.add(BussinessTools.google2baidu(new LatLng(tripPoi.getLatitude(), tripPoi.getLongitude())));

            } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                TripActivity tripActivity = agendaItem.getActivity();
                for (com.dorrorix.pieceful_android.lib.entity.primitive.Location location : tripActivity.getLocations()) {
                    mPoints.add(BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }else if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                LongTransit longTransit = agendaItem.getLongTransit().getLongTransit();
                mPoints.add(BussinessTools.google2baidu(new LatLng(longTransit.getDepart().getPoi().getLatitude(), longTransit.getDepart().getPoi().getLongitude())));
                mPoints.add(BussinessTools.google2baidu(new LatLng(longTransit.getArrive().getPoi().getLatitude(), longTransit.getArrive().getPoi().getLongitude())));
                // Tells the page fragment that this item is a long transit; no other item type
                // sets this flag.
                bundle.putBoolean( "isAllLongTransit", true);
            }
            TripMapAgendaPageFragment tripMapAgendaPageFragment = new TripMapAgendaPageFragment();

            // Each item gets its own Bundle, so flags set for one page never leak into another.
            bundle.putBoolean("hideAgendaDetails", mHideAgendaDetails);
            bundle.putString("trip_id", mTripId);
            bundle.putSerializable("agenda_item", agendaItem);

            tripMapAgendaPageFragment.setArguments(bundle);
            fragmentList.add(tripMapAgendaPageFragment);

            // Position 0 marks the first item as the one being viewed, so it is drawn highlighted
            // and the camera moves to it on open.
            setMarker(i, agendaItem, 0);
            i++;
        }

        // The whole list is handed over once, after every fragment has been added.
        tripMapPagerAdapter.setFragments(fragmentList);
    }

    //标注虚线路径和通用路径
    private void initLineView() {
        List<LatLng> pointsLine;//百度坐标系
        // First pass: dotted black lines inside a single item, linking an activity's locations in
        // order, or a long transit's departure and arrival.
        for (AgendaItem agendaItem : mAgendaItems) {//虚线
            pointsLine= new ArrayList<>();
            if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                for (com.dorrorix.pieceful_android.lib.entity.primitive.Location location : agendaItem.getActivity().getLocations()) {
                    pointsLine.add(BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude())));
                }
                // An activity with zero or one location has nothing to connect, so no polyline is
                // added.
                if (pointsLine.size() >= 2) {
                    OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).dottedLine(true).color(getResources().getColor(R.color.colorBlack)).points(pointsLine).zIndex(1);
                    mBaiduMap.addOverlay(ooPolyline);
                }
            } else if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                pointsLine.add(BussinessTools.google2baidu(new LatLng(agendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLatitude(), agendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLongitude())));
                pointsLine.add(BussinessTools.google2baidu(new LatLng(agendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLatitude(), agendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLongitude())));
                OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).dottedLine(true).color(getResources().getColor(R.color.colorBlack)).points(pointsLine).zIndex(1);
                mBaiduMap.addOverlay(ooPolyline);
            }
        }

        // Second pass: for each pair of neighbouring items (previous, current), draw the route
        // between them. Item 0 only seeds agendaItem_pre.
        int i = 0;
        AgendaItem agendaItem_pre = null;
        for (AgendaItem agendaItem : mAgendaItems) {
            boolean isFindTransit = false;
            String startId = "";
            String endId = "";
            if (i == 0) {
                agendaItem_pre = agendaItem;
                i++;
                continue;
            }

            // Type and id of each end, as used to match against the day's TripTransit records. The
            // id comes from the POI, the activity or the long-transit wrapper, depending on the
            // type.
            int startType = agendaItem_pre.getItemType();
            if (agendaItem_pre.getItemType() == Constants.AgendaItem_Poi || agendaItem_pre.getItemType() == Constants.AgendaItem_Hotel) {
                startId = agendaItem_pre.getPoi().getId();
            } else if (agendaItem_pre.getItemType() == Constants.AgendaItem_Activity) {
                startId = agendaItem_pre.getActivity().getId();
            } else if (agendaItem_pre.getItemType() == Constants.AgendaItem_LongTransit) {
                startId = agendaItem_pre.getLongTransit().getId();
            }

            int endType = agendaItem.getItemType();
            if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                endId  = agendaItem.getPoi().getId();
            } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                endId = agendaItem.getActivity().getId();
            } else if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                endId = agendaItem.getLongTransit().getId();
            }

            // A match needs both types equal and both ids equal, ignoring case. For example, a POI
            // "a1" followed by a hotel "h2" matches only a transit with start POI "a1" and end
            // hotel "h2".
            for (TripTransit tripTransit : mTripTransits) {
                if (tripTransit.getStartType() == startType && tripTransit.getEndType() == endType &&
                        tripTransit.getStartId().equalsIgnoreCase(startId) &&
                        tripTransit.getEndId().equalsIgnoreCase(endId)) { //找到上下的关系
                    if (!TextUtils.isEmpty(tripTransit.getPolyline())) {//有路径
                        isFindTransit = true;
                        drawMapLine(tripTransit);//绘制已有路径
                    }
                    // The search stops at the first match even if its polyline is empty; in that
                    // case isFindTransit stays false and the route is fetched from Google instead.
                    break;
                }
            }
            //如果服务器没有找到路径。请求google地图。
            if (!isFindTransit) {
                // The route runs from where the previous item ends (a POI, an activity's last
                // location, or a long transit's arrival) to where the current item starts (a POI,
                // an activity's first location, or a long transit's departure).
                LatLng origin = null ;
                LatLng dest = null;
                if(agendaItem_pre.getItemType() == Constants.AgendaItem_Poi || agendaItem_pre.getItemType() == Constants.AgendaItem_Hotel) {
                    origin = new LatLng(agendaItem_pre.getPoi().getLatitude(), agendaItem_pre.getPoi().getLongitude());
                }else if(agendaItem_pre.getItemType() == Constants.AgendaItem_Activity) {
                    // An activity with no locations leaves origin null, so no request is sent for
                    // this leg.
                    if (!AppUtils.isEmptyList(agendaItem_pre.getActivity().getLocations())) {
                        int locationLength = agendaItem_pre.getActivity().getLocations().size();
                        origin = new LatLng(agendaItem_pre.getActivity().getLocations().get(locationLength - 1).getLatitude(), agendaItem_pre.getActivity().getLocations().get(locationLength - 1).getLongitude());
                    }
                }else if(agendaItem_pre.getItemType() == Constants.AgendaItem_LongTransit) {
                    origin = new LatLng(agendaItem_pre.getLongTransit().getLongTransit().getArrive().getPoi().getLatitude(), agendaItem_pre.getLongTransit().getLongTransit().getArrive().getPoi().getLongitude());
                }

                if(agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                    dest = new LatLng(agendaItem.getPoi().getLatitude(), agendaItem.getPoi().getLongitude());
                }else if(agendaItem.getItemType() == Constants.AgendaItem_Activity) {
                    if (!AppUtils.isEmptyList(agendaItem.getActivity().getLocations())) {
                        dest = new LatLng(agendaItem.getActivity().getLocations().get(0).getLatitude(), agendaItem.getActivity().getLocations().get(0).getLongitude());
                    }
                }else if(agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                    dest = new LatLng(agendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLatitude(), agendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLongitude());
                }

                if (origin != null && dest != null) {
                    // The request is asynchronous, and each leg triggers its own call. The
                    // resulting points arrive later in success, which draws them.
                    GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), this, origin, dest);
                }
            }

            agendaItem_pre = agendaItem;
            i++;
        }
    }


	//画路线
    private void drawMapLine(TripTransit tripTransit) {
        // Decodes the stored encoded polyline into points and draws them as a solid dark green
        // line, which sets stored routes apart from the black lines drawn in success.
        List<LatLng> points = PolylineDecoder.decodePoly(tripTransit.getPolyline());
        if (points.size() >= 2) {
            OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).color(getResources().getColor(R.color.dark_green)).points(points).zIndex(1);
            mBaiduMap.addOverlay(ooPolyline);

        }
    }

	//设置一个标注点
    private void setMarker(int i, AgendaItem agendaItem, int position) {
        // Collects the item's raw points first; each one is converted to Baidu coordinates only
        // when its marker is placed.
        List<LatLng> points_agenda = new ArrayList<>();//当天的当个点标记
        if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            TripPoi tripPoi = agendaItem.getPoi();
            points_agenda.add(new LatLng(tripPoi.getLatitude(), tripPoi.getLongitude()));
        } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
            TripActivity tripActivity = agendaItem.getActivity();
            for (Location location : tripActivity.getLocations()) {
                points_agenda.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        } else if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
            LongTransit longTransit = agendaItem.getLongTransit().getLongTransit();
            points_agenda.add(new LatLng(longTransit.getDepart().getPoi().getLatitude(), longTransit.getDepart().getPoi().getLongitude()));
            points_agenda.add(new LatLng(longTransit.getArrive().getPoi().getLatitude(), longTransit.getArrive().getPoi().getLongitude()));
        }

        for (LatLng latLng : points_agenda) {//一天的点
            // A multi-point item gets one marker per point, all with the same number. For example,
            // an activity with three locations produces three markers labelled alike.
            LatLng desLatLng = BussinessTools.google2baidu(new LatLng(latLng.latitude, latLng.longitude));

            Bundle b = new Bundle();

            // Stored in the marker's extra info so that a tap on it can be traced back to its
            // agenda index.
            b.putInt("poi_position", i);
            View view = (LayoutInflater.from(this)).inflate(R.layout.map_trip_marker, null);
            TextView markerNumber = (TextView) view.findViewById(R.id.marker_number);
            // When a previous-night hotel sits at index 0, index i is shown as is, so the first
            // real stop reads "1". Otherwise i + 1 is shown, so index 0 reads "1".
            if(mTripPreAccomadation != null){
                markerNumber.setText(String.valueOf(i));
            }else{
                markerNumber.setText(String.valueOf(i + 1));
            }

            ImageView markView = (ImageView) view.findViewById(R.id.marker);
            ImageView tagView = (ImageView) view.findViewById(R.id.marker_tag);

            //酒店和交通图标
            if(agendaItem.getItemType() == Constants.AgendaItem_Hotel){
                markerNumber.setVisibility(View.GONE);
                tagView.setImageResource(R.drawable.location_tag_hotel);
            }else if(agendaItem.getItemType() == Constants.AgendaItem_LongTransit){//交通
                markerNumber.setVisibility(View.GONE);
                tagView.setImageResource(R.drawable.location_tag_traffic);
            }else{
                tagView.setVisibility(View.GONE);
            }

			//当前要显示的景点放大
            int zIndex = 0;//z轴排序
            // The selected item is drawn above the others (z 10 against 9) and the camera moves to
            // it; every other marker is greyed out.
            if (position == i) { //正在浏览的点
                zIndex = 10;
                if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {//点
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(desLatLng).zoom(17.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {//线
                    // A single-location activity is treated like a POI and zoomed in at level 17.
                    // With two or more locations, the map is fitted to their bounds.
                    if (points_agenda.size() == 1) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(desLatLng).zoom(17.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    } else if (points_agenda.size() >= 2) {
                        LatLngBounds.Builder builder_map = new LatLngBounds.Builder();
                        for (LatLng latLng1 : points_agenda) {
                            builder_map.include(BussinessTools.google2baidu(latLng1));
                        }
                        // The camera call sits inside the per-point loop, so for multi-point items
                        // it runs once for each marker, always with the same bounds.
                        BussinessTools.baiduMapBoundZoom(mBaiduMap, builder_map);
                    }
                } else if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {//交通
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (LatLng latLng1 : points_agenda) {
                        builder.include(BussinessTools.google2baidu(latLng1));
                    }
                    BussinessTools.baiduMapBoundZoom(mBaiduMap, builder);
                }
            }else{//其他点调整为灰色。
                // Grey icon, text color and tag tint mark items that are not selected.
                markView.setImageResource(R.drawable.marker_grey);
                markerNumber.setTextColor(getResources().getColor(R.color.marker_grey));
                tagView.setColorFilter(getResources().getColor(R.color.marker_grey), PorterDuff.Mode.SRC_IN);
                zIndex = 9;
            }
            // The marker icon is rendered from the inflated view, so any change to the view must
            // be made before this line.
            MarkerOptions option = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromView(view)).zIndex(zIndex);
            option.extraInfo(b);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);

            // Kept so the next page change can remove this marker.
            mMarkerList.add(marker);
        }
    }

    //页面切换
    private void locationPoi(int position) {

        //移除覆盖物
        for (Marker marker : mMarkerList) {
            // Only markers are removed; the route polylines stay on the map across page changes.
            marker.remove();
        }
        int i = 0;
        // Rebuilds every marker, with the new page index as the highlighted position.
        for (AgendaItem agendaItem : mAgendaItems) {
            setMarker(i, agendaItem, position);
            i++;
        }
    }
    
    @Override
    public void success(int statusCode, Object responseObj) {
        // The response is cast to a list of points without a type check, so it relies on
        // GoogleMapApi delivering a List<LatLng> to this handler.
        List<LatLng> points = (List<LatLng>) responseObj;
        if (points.size() >= 2) {
            // Google-fetched routes are drawn as solid black lines, unlike the dotted in-item
            // lines and the dark green stored routes.
            OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).color(getResources().getColor(R.color.colorBlack)).points(points).zIndex(1);
            mBaiduMap.addOverlay(ooPolyline);
        }
    }


    @Override
    public void loadFinish() {

    }

    public void sendGoogleApi(final LatLng origin, final LatLng dest) {
        // Days with up to 10 items send the request at once; longer days spread the requests over
        // time with a delay.
        if (mAgendaItems.size() <= 10) {
            GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), this, origin, dest);
        } else {
            // The cast truncates before multiplying, so the delay is a multiple of 100. For
            // example, a random value of 0.5 gives (int)51 * 100 = 5100 ms.
            int requsetDelay = (int) (1 + Math.random() * (100)) * 100; //随机延迟100到10000毫秒，错开请求
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), RouterBaiduMapActivity.this, origin, dest);
                }
            }, requsetDelay);
        }
    }
}
