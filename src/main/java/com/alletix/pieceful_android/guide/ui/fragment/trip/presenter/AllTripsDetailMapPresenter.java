/*
 * Holds the map choice and two views for a trip's detail map, and flattens a trip's day-by-day
 * city lists into one ordered list of destinations. The Mapbox helper is filled by field
 * injection, and setupListener then binds the presenter to the Mapbox view.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.presenter;

import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AllTripsDetailMapPresenter implements AllTripsDetailMapContract.Persenter {
    
    private boolean                                  isBaiduMapPresenter;
    private AllTripsDetailMapContract.BaiduMapView   mBaiduMapView;
    private AllTripsDetailMapContract.MapboxView     mMapboxView;
    @Inject
    MapboxTools                                      mMapboxTools;

    @Inject
    public AllTripsDetailMapPresenter(boolean isBaiduMapPresenter,
                                      AllTripsDetailMapContract.BaiduMapView baiduMapView,
                                      AllTripsDetailMapContract.MapboxView mapboxView) {
        this.isBaiduMapPresenter = isBaiduMapPresenter;
        mBaiduMapView = baiduMapView;
        mMapboxView = mapboxView;
    }
    
    /**
     * Binds the Mapbox view whatever isBaiduMapPresenter holds; the Baidu view gets no presenter
     * from here.
     */
    @Inject
    void setupListener(){
        mMapboxView.setPresenter(this);
    }
    
    /**
     * 将行程中相邻重复的城市合并
     */
    @Override
    public List<Destination> mergeSchedule(TripModel tripModel) {
        // Only the last added destination is kept for comparison, so only neighbours merge, even
        // across days. For example, ids A, A, B, A give A, B, A.
        List<Destination> cities = new ArrayList<>();
        Destination destinationTemp  = null;
        for(TripDay tripDay:tripModel.getTrip().getSchedule()){
            // Days with a null city list are skipped without resetting the comparison, so a run of
            // one city can span such days.
            if(null!= tripDay.getCities()) {
                for(Destination destination:tripDay.getCities()) {
                    // Ids are compared ignoring case, so "x1" and "X1" count as the same city.
                    if ((null != destinationTemp) && destination.getId().equalsIgnoreCase(destinationTemp.getId())) {
                        continue;
                    }
                    cities.add(destination);
                    destinationTemp = destination;
                }
            }
        }
        return cities;
    }
}
