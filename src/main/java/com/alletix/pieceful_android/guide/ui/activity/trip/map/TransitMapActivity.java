/*
 * Shows on a Baidu map the leg between two agenda items passed in the launching Intent: their
 * points, their markers, one pager page per item, and the route line between them. initData reads
 * the extras and derives each end's type and id, then wires the pager to the inherited fragment
 * list. It then calls initView, which fills the inherited mPoints and fragment list and draws the
 * first markers, and initLineView, which draws lines from mPoints, from the stored polyline, or
 * from a route fetched through GoogleMapApi. Selecting a page removes every marker in mMarkerList
 * and redraws them with that page's item highlighted and centred. A fetched route arrives in
 * success and is drawn as one more line.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dorrorix.pieceful_android.lib.common.PolyLineTools.PolylineDecoder;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.GoogleMapApi;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.adapter.TripMapPagerAdapter;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapAgendaPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 交通用的地图
 *
 */
public class TransitMapActivity extends BaseMapActivity implements BaseApi.ApiHandle {

    /**
     * Read into mHideAgendaDetails and forwarded under the same key into each page fragment's
     * arguments.
     */
    public static final String INTENT_PARA_HIDE_AGENDA = "hideAgendaDetails"; // boolean类型

    // 需要传进来的参数
    public static final String INTENT_PARA_START_AGENDAITEM = "start_AgendaItem";
    public static final String INTENT_PARA_END_AGENDAITEM = "end_AgendaItem";
    /**
     * This serialized TripTransit must be present, since its getId() is read without a null check
     * in initView, initLineView and setMarker.
     */
    public static final String INTENT_PARA_TRIP_TRANSMIT = "trip_transmit";

    /**
     * Filled by setMarker and kept so locationPoi can remove every marker before drawing a fresh
     * set.
     */
    private List<Marker> mMarkerList = new ArrayList<>();

    /**
     * Id of the start item's Poi, activity or long transit, chosen by type. It stays null for any
     * other type, and the match test in initLineView then fails because equalsIgnoreCase returns
     * false for null.
     */
    private String mStartId;
    private String mEndId;
    /**
     * mStartType and mEndType are compared with the transit's own start and end types in
     * initLineView.
     */
    private int mStartType;
    private int mEndType;
    private TripTransit mTripTransit;
    private AgendaItem mStartAgendaItem;
    private AgendaItem mEndAgendaItem;

    private boolean mHideAgendaDetails;
    /**
     * Holds exactly two entries, start at index 0 and end at index 1. That index is the flag used
     * by initView, setMarker and locationPoi to choose a long transit's arrival or departure and
     * to match the selected page.
     */
    private List<AgendaItem> mAgendaItems = new ArrayList<>();

    @Override
    protected void initData() {


        // Both agenda item extras must be present, since getItemType is called on them without a
        // null check.
        Intent intent = getIntent();
        mTripId = getIntent().getStringExtra("trip_id");
        mTripTransit = (TripTransit) intent.getSerializableExtra(INTENT_PARA_TRIP_TRANSMIT);
        mStartAgendaItem = (AgendaItem) intent.getSerializableExtra(INTENT_PARA_START_AGENDAITEM);
        mEndAgendaItem = (AgendaItem) intent.getSerializableExtra(INTENT_PARA_END_AGENDAITEM);

        mHideAgendaDetails = intent.getBooleanExtra(INTENT_PARA_HIDE_AGENDA, false);

        // Start goes in first so that it gets index 0 and the end gets index 1.
        mAgendaItems.add(mStartAgendaItem);
        mAgendaItems.add(mEndAgendaItem);

        mStartType = mStartAgendaItem.getItemType();
        if(mStartAgendaItem.getItemType() == Constants.AgendaItem_Poi || mStartAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            mStartId = mStartAgendaItem.getPoi().getId();
        }
        else if(mStartAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
            mStartId = mStartAgendaItem.getActivity().getId();
        }
        else if (mStartAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
            mStartId = mStartAgendaItem.getLongTransit().getId();
        }

        mEndType = mEndAgendaItem.getItemType();
        if(mEndAgendaItem.getItemType() == Constants.AgendaItem_Poi || mEndAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            mEndId = mEndAgendaItem.getPoi().getId();
        }
        else if(mEndAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
            mEndId = mEndAgendaItem.getActivity().getId();
        }
        else if (mEndAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
            mEndId = mEndAgendaItem.getLongTransit().getId();
        }

        // The adapter is built over the still-empty fragmentList; initView fills that list and
        // hands it back through setFragments.
        tripMapPagerAdapter = new TripMapPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(tripMapPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index equals item index, so selecting page 1 highlights the end item and
                // moves the map to it.
                locationPoi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // initView must run before initLineView, because the dotted line for a transit without an
        // id is drawn through the mPoints filled here.
        initView();
        initLineView();
    }

    /**
     * 初始化浏览节点
     */
    private void initView(){

        // flag is the item's index, 0 for the start and 1 for the end. isDepart is passed to each
        // page; a long-transit item is false at the start, where its arrival point is shown, and
        // true at the end, where its departure point is shown.
        int flag=0;
        boolean isDepart=false;
        for (AgendaItem mAgendaItem : mAgendaItems) {
            // 1.位置信息
            if (mAgendaItem.getItemType() == Constants.AgendaItem_Poi || mAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                TripPoi tripPoi = mAgendaItem.getPoi();
                mPoints.add(BussinessTools.google2baidu(new LatLng(tripPoi.getLatitude(), tripPoi.getLongitude())));
            } else if (mAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                // An activity adds every one of its locations, so mPoints can hold more than two
                // points.
                for (Location location : mAgendaItem.getActivity().getLocations()) {
                    LatLng desLatLng = BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude()));
                    mPoints.add(desLatLng);
                }
            } else if (mAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                // A long-transit start contributes where it arrives and a long-transit end where
                // it departs, so the plotted points are the two sides of the gap being travelled.
                // Example: a flight as the start item at index 0 adds its arrival Poi.
                LongTransit longTransit = mAgendaItem.getLongTransit().getLongTransit();
                LatLng latLng=null;
                if(flag==0){
                    latLng = BussinessTools.google2baidu(new LatLng(longTransit.getArrive().getPoi().getLatitude(), longTransit.getArrive().getPoi().getLongitude()));
                    isDepart=false;
                }else if(flag==1){
                    latLng = BussinessTools.google2baidu(new LatLng(longTransit.getDepart().getPoi().getLatitude(), longTransit.getDepart().getPoi().getLongitude()));
                    isDepart=true;
                }
                mPoints.add(latLng);
            }
            // 2.viewpage
            TripMapAgendaPageFragment tripMapAgendaPageFragment = new TripMapAgendaPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(INTENT_PARA_HIDE_AGENDA, mHideAgendaDetails);
            // When the transit has no id, each page also gets is_return set to true.
            if(mTripTransit.getId() == null)
            {
                bundle.putBoolean("is_return", true);
            }
            bundle.putString("trip_id", mTripId);
            bundle.putSerializable("agenda_item", mAgendaItem);
            bundle.putSerializable("isDepart", isDepart);
            tripMapAgendaPageFragment.setArguments(bundle);
            fragmentList.add(tripMapAgendaPageFragment);

            // 3.marker
            setMarker(flag, mAgendaItem, 0);
            // setMarker above is called with position 0, so on first display the start item is
            // highlighted and the camera moves to it; flag then advances to the end item.
            flag++;
        }
        tripMapPagerAdapter.setFragments(fragmentList);
    }

    /**
     * 初始化交通路线
     */
    private void initLineView() {
        // With no transit id, the only line drawn is a dotted black one through every point in
        // mPoints, and no route is requested.
        if (mTripTransit.getId() == null) {
            OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).dottedLine(true).color(ContextCompat.getColor(this, R.color.colorBlack)).points(mPoints).zIndex(1);
            mBaiduMap.addOverlay(ooPolyline);
        } else {
            // 1.交通线路
            List<LatLng> points = PolylineDecoder.decodePoly(mTripTransit.getPolyline());
            // The decoded stored polyline is drawn solid dark green only when it yields at least
            // two points, the fewest that form a line.
            if(points.size() >= 2) {
                OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).color(getResources().getColor(R.color.dark_green)).points(points).zIndex(1);
                mBaiduMap.addOverlay(ooPolyline);
            }

            // 2.活动连线
            for (AgendaItem mAgendaItem : mAgendaItems) {
                // Each activity's own locations are joined by a dotted black line, again only when
                // there are two or more.
                if(mAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                    List<LatLng> points_activity = new ArrayList<>();
                    for (Location location : mAgendaItem.getActivity().getLocations()) {
                        LatLng desLatLng = BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude()));
                        points_activity.add(desLatLng);
                    }
                    if (points_activity.size() >= 2) {
                        OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).dottedLine(true).color(getResources().getColor(R.color.colorBlack)).points(points_activity).zIndex(1);
                        mBaiduMap.addOverlay(ooPolyline);
                    }
                }
            }
            // 判断是否找到两个点之间的交通路线
            boolean isFindTransit=false;
            // The stored transit counts as found only if its start and end types match, its start
            // and end ids match ignoring case, and its polyline is not empty. Otherwise a route
            // between the two ends is requested.
            if(mTripTransit.getStartType() == mStartType && mTripTransit.getEndType() == mEndType
                    && mTripTransit.getStartId().equalsIgnoreCase(mStartId) && mTripTransit.getEndId().equalsIgnoreCase(mEndId)) {
                if (!TextUtils.isEmpty(mTripTransit.getPolyline())) {
                    isFindTransit=true;
                }
            }
            if(!isFindTransit){
                LatLng startLatLng=null;
                LatLng endLatLng=null;
                // google map绘制交通线路
                if(mStartAgendaItem.getItemType() == Constants.AgendaItem_Poi || mStartAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                    // Start coordinates are taken from the side the traveller leaves from. They
                    // are raw values, not passed through google2baidu.
                    startLatLng=new LatLng(mStartAgendaItem.getPoi().getLatitude(),mStartAgendaItem.getPoi().getLongitude());
                }
                else if(mStartAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                    if(!AppUtils.isEmptyList(mStartAgendaItem.getActivity().getLocations())) {
                        int locationLength=mStartAgendaItem.getActivity().getLocations().size();
                        // An activity starts from its last location: with three locations,
                        // locationLength is 3 and index 2 is used. An empty location list leaves
                        // startLatLng null.
                        startLatLng=new LatLng(mStartAgendaItem.getActivity().getLocations().get(locationLength-1).getLatitude(),mStartAgendaItem.getActivity().getLocations().get(locationLength-1).getLongitude());
                    }
                }
                else if (mStartAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
                    // A long-transit start is left at its arrival Poi.
                    startLatLng=new LatLng(mStartAgendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLatitude(),mStartAgendaItem.getLongTransit().getLongTransit().getArrive().getPoi().getLongitude());
                }

                if(mEndAgendaItem.getItemType() == Constants.AgendaItem_Poi || mEndAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                    endLatLng=new LatLng(mEndAgendaItem.getPoi().getLatitude(),mEndAgendaItem.getPoi().getLongitude());
                }
                else if(mEndAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                    // An activity is reached at its first location, index 0; an empty list leaves
                    // endLatLng null.
                    if(!AppUtils.isEmptyList(mEndAgendaItem.getActivity().getLocations()))
                    endLatLng=new LatLng(mEndAgendaItem.getActivity().getLocations().get(0).getLatitude(),mEndAgendaItem.getActivity().getLocations().get(0).getLongitude());
                }
                else if (mEndAgendaItem.getItemType() == Constants.AgendaItem_LongTransit){
                    // A long-transit end is reached at its departure Poi.
                    endLatLng=new LatLng(mEndAgendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLatitude(),mEndAgendaItem.getLongTransit().getLongTransit().getDepart().getPoi().getLongitude());
                }

                // The request is sent only when both ends resolved, so another item type or an
                // activity without locations skips it. Passing this activity as the handler
                // delivers the result to success.
                if(startLatLng!=null&&endLatLng!=null){
                    GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(),this,startLatLng,endLatLng);
                }
            }
        }
    }

    /**
     * 设置标注点的样式
     */
    private void setMarker(int flag,AgendaItem mAgendaItem,int position) {

        // Points are collected in raw coordinates and each is converted with google2baidu only
        // when its marker is placed.
        List<LatLng> points_agenda=new ArrayList<>();
        if (mAgendaItem.getItemType() == Constants.AgendaItem_Poi || mAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            TripPoi tripPoi = mAgendaItem.getPoi();
            points_agenda.add(new LatLng(tripPoi.getLatitude(), tripPoi.getLongitude()));
        } else if (mAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
            for (Location location : mAgendaItem.getActivity().getLocations()) {
                points_agenda.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        } else if (mAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
            LongTransit longTransit = mAgendaItem.getLongTransit().getLongTransit();
            LatLng latLng=null;
            // Same rule as initView: index 0 shows the arrival point, index 1 the departure point.
            if(flag == 0){
                latLng = new LatLng(longTransit.getArrive().getPoi().getLatitude(), longTransit.getArrive().getPoi().getLongitude());
            }else if(flag == 1){
                latLng = new LatLng(longTransit.getDepart().getPoi().getLatitude(), longTransit.getDepart().getPoi().getLongitude());
            }
            points_agenda.add(latLng);
        }

        // One marker per point, so an activity with several locations gets several markers, all
        // carrying the same poi_position.
        for (LatLng latLng : points_agenda) {
            LatLng desLatLng = BussinessTools.google2baidu(new LatLng(latLng.latitude, latLng.longitude));
            Bundle extras = new Bundle();
            // The item's index is stored in the marker's extra info.
            extras.putInt("poi_position", flag);
            View view = LayoutInflater.from(this).inflate(R.layout.map_trip_marker, null);
            TextView markerNumber = (TextView) view.findViewById(R.id.marker_number);
            markerNumber.setVisibility(View.GONE);
            ImageView markView = (ImageView) view.findViewById(R.id.marker);
            ImageView tagView = (ImageView) view.findViewById(R.id.marker_tag);

            // With no transit id every tag uses the traffic icon, whatever the item type.
            if (mTripTransit.getId()==null)
            {
                tagView.setImageResource(R.drawable.location_tag_traffic);
            }
            else{
                if (mAgendaItem.getItemType() == Constants.AgendaItem_Poi || mAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                    LocationTagView.setImageView(tagView, mAgendaItem.getPoi().getType());
                } else if (mAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                    tagView.setImageResource(R.drawable.location_tag_activity);
                } else if (mAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                    tagView.setImageResource(R.drawable.location_tag_traffic);
                }
            }

            int zIndex;
            // The highlighted item keeps the default marker image, moves the camera, and gets
            // zIndex 10 so it draws above the grey markers at 9. This camera code runs once for
            // each of the item's points.
            if (position == flag) {
                // Single-point items animate to that point at zoom 17.
                if (mAgendaItem.getItemType() == Constants.AgendaItem_Poi || mAgendaItem.getItemType() == Constants.AgendaItem_Hotel||mAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(desLatLng).zoom(17.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else if (mAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                    // An activity with one location zooms to 17 on it. With several, the view is
                    // fitted to the bounds of all its converted locations and then zoomed out by
                    // 0.8 beyond that fit.
                    if (points_agenda.size() == 1) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(desLatLng).zoom(17.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    } else if (points_agenda.size() >= 2) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (LatLng point : points_agenda) {
                            builder.include(BussinessTools.google2baidu(point));
                        }
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
                        mBaiduMap.setMapStatus(msu);
                    }
                }
                zIndex = 10;
            } else {
                // Every item other than the selected one gets the grey marker image and a
                // grey-tinted tag.
                markView.setImageResource(R.drawable.marker_grey);
                tagView.setColorFilter(getResources().getColor(R.color.marker_grey), PorterDuff.Mode.SRC_IN);
                zIndex = 9;
            }

            // fromView renders the inflated marker layout into the icon bitmap.
            MarkerOptions markerOptions = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromView(view)).zIndex(zIndex);
            markerOptions.extraInfo(extras);
            // addOverlay returns an Overlay; given MarkerOptions it is a Marker, hence the cast.
            Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
            mMarkerList.add(marker);
        }
    }

    /**
     * Redraws all markers for the selected page. The old ones are removed first so that markers do
     * not pile up on each page change, and the new ones are rebuilt in the same index order as
     * initView.
     */
    private void locationPoi(int position){

        for (Marker marker : mMarkerList) {
            marker.remove();
        }

        int flag=0;
        for (AgendaItem mAgendaItem : mAgendaItems) {
            // 3.marker
            setMarker(flag, mAgendaItem, position);
            flag++;
        }
    }

    /**
     * Receives the route points from getGoogleMapLine and casts responseObj to List<LatLng>
     * without a check. The line is drawn solid black at zIndex 1 only when it has at least two
     * points; statusCode is not read.
     */
    @Override
    public void success(int statusCode, Object responseObj) {
        List<LatLng> points= (List<LatLng>) responseObj;
        if(points.size() >= 2) {
            OverlayOptions ooPolyline = new PolylineOptions().width(Constants.lineWidth).color(getResources().getColor(R.color.colorBlack)).points(points).zIndex(1);
            mBaiduMap.addOverlay(ooPolyline);
        }
    }

    /**
     * Nothing needs to be done when the route request ends.
     */
    @Override
    public void loadFinish() {

    }
}
