/*
 * Holds a list of TripPoi entries that starts empty. Its accessors are named getTripDays and
 * setTripDays, but they read and write this tripPois list.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;

import java.util.ArrayList;
import java.util.List;

public class TripPoisModel extends BaseModel {

    private List<TripPoi> tripPois = new ArrayList<>();

    public List<TripPoi> getTripDays() {
        return tripPois;
    }

    public void setTripDays(List<TripPoi> tripPois) {
        this.tripPois = tripPois;
    }
}
