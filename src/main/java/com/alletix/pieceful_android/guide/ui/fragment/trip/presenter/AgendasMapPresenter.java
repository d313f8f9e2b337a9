/*
 * Turns an agenda item's coordinates into point lists and markers for either a Baidu map view or a
 * Mapbox map view, and passes device location fixes from the Baidu location helper to the Baidu
 * view. The boolean given at construction decides which of the two views gets the presenter and
 * the marker calls. The two helper fields are filled by injection after the constructor, and
 * startLocation, stopLocation and computeMapboxRange depend on them. POI and hotel items yield one
 * point taken from the POI, activity items yield one point per listed location, and any other item
 * type yields nothing.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.presenter;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.alletix.pieceful_android.guide.common.tools.BaiduLocationTools;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AgendasMapPresenter implements AgendasMapConstract.Presenter ,BaiduLocationTools.BaiduLocaitonCallback{
    
    /**
     * Set by field injection after the constructor returns, so this is still null inside the
     * constructor.
     */
    @Inject
    BaiduLocationTools mBaiduLocTools;
    @Inject
    MapboxTools mMapboxTools;
    /**
     * Fixed at construction and never reassigned; it selects the view that receives setPresenter
     * and every showMark call.
     */
    private boolean isShowBaiduMap;
    private AgendasMapConstract.BaiduView mBaiduView;
    private AgendasMapConstract.MapboxView mMapboxView;
    
    @Inject
    public AgendasMapPresenter(boolean isShowBaiduMap,
                               AgendasMapConstract.BaiduView baiduView,
                               AgendasMapConstract.MapboxView mapboxView) {
        this.isShowBaiduMap = isShowBaiduMap;
        mBaiduView = baiduView;
        mMapboxView = mapboxView;
    }
    
    /**
     * Called by injection once the helper fields are set, so a view never receives a presenter
     * whose helpers are missing. Only the view matching isShowBaiduMap is bound; the other view
     * gets no presenter from this method.
     */
    @Inject
    void setupListener(){
        if (isShowBaiduMap) {
            mBaiduView.setPresenter(this);
        } else {
            mMapboxView.setPresenter(this);
        }
    }
    
    @Override
    public void startLocation() {
        // Registers this presenter as the callback, so each location fix arrives in locCallback.
        mBaiduLocTools.startLocation(this);
    }
    
    @Override
    public void stopLocation() {
        mBaiduLocTools.stopLoction();
    }
    /**
     * 根据日程项类型获取百度坐标点集合
     */
    @Override
    public List<LatLng> getBaiduPoints(AgendaItem agendaItem) {
        List<LatLng> baiduPoints = new ArrayList<>();
        // Item types other than POI, hotel and activity match neither branch, so the caller gets
        // an empty list back.
        if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel)  {
            TripPoi tripPoi = agendaItem.getPoi();
            // The stored latitude and longitude go through BussinessTools.google2baidu before they
            // are added, unlike getMapboxPoints, which adds them unchanged.
            baiduPoints.add(BussinessTools.google2baidu(new LatLng(tripPoi.getLatitude(), tripPoi.getLongitude())));
        } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
            TripActivity tripActivity = agendaItem.getActivity();
            for (Location location : tripActivity.getLocations()) {
                baiduPoints.add(
                        BussinessTools.google2baidu(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }
        return baiduPoints;
    }
    
    @Override
    public List<com.mapbox.mapboxsdk.geometry.LatLng> getMapboxPoints(AgendaItem agendaItem) {
        List<com.mapbox.mapboxsdk.geometry.LatLng> mapboxPoints = new ArrayList<>();
        // Same branching as getBaiduPoints but with no coordinate conversion; an activity with no
        // locations gives an empty list.
        if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            TripPoi tripPoi = agendaItem.getPoi();
            mapboxPoints.add(new com.mapbox.mapboxsdk.geometry.LatLng(tripPoi.getLatitude(),tripPoi.getLongitude()));
        } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
            TripActivity tripActivity = agendaItem.getActivity();
            for (Location location : tripActivity.getLocations()) {
                mapboxPoints.add(
                        new com.mapbox.mapboxsdk.geometry.LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        return mapboxPoints;
    }
    
    @Override
    public void computeMapboxRange(List<com.mapbox.mapboxsdk.geometry.LatLng> points) {
        // When the helper returns null the view is left as it was; otherwise elements 0 and 1
        // become the two arguments of showAllLocations.
        com.mapbox.mapboxsdk.geometry.LatLng[] latLngs = mMapboxTools.computeMapboxRange(points);
        if(latLngs != null){
            mMapboxView.showAllLocations(latLngs[0],latLngs[1]);
        }
    }
    
    @Override
    public void resolveMarkData(AgendaItem agendaItem){
        if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
            TripPoi tripPoi = agendaItem.getPoi();
            // A POI or hotel gets one marker that carries the POI and a null activity.
            if (isShowBaiduMap) {
                mBaiduView.showMark(tripPoi,null,new LatLng(tripPoi.getLatitude(),tripPoi.getLongitude()));
            } else {
                mMapboxView.showMark(tripPoi,null,new com.mapbox.mapboxsdk.geometry.LatLng(tripPoi.getLatitude(),tripPoi.getLongitude()));
            }
        } else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
            TripActivity tripActivity = agendaItem.getActivity();
            // An activity gets one marker per location, each carrying the same activity and a null
            // POI, so which of the first two arguments is non-null shows the marker's kind. Three
            // locations give three showMark calls.
            for (Location location : tripActivity.getLocations()) {
                if (isShowBaiduMap) {
                    mBaiduView.showMark(null,tripActivity,new LatLng(location.getLatitude(), location.getLongitude()));
                } else {
                    mMapboxView.showMark(null,tripActivity,new com.mapbox.mapboxsdk.geometry.LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        }
    }
    
    @Override
    public void locCallback(BDLocation bdLocation) {
        // Fixes always go to the Baidu view, whatever map the flag selected.
        mBaiduView.locationCallback(bdLocation);
    }
}
