/*
 * Holds a list of TripLongTransit entries, which starts empty.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;

import java.util.ArrayList;
import java.util.List;

public class TripLongTransitsModel extends BaseModel {

    private List<TripLongTransit> tripLongTransits = new ArrayList<>();

    public List<TripLongTransit> getTripLongTransits() {
        return tripLongTransits;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through the
     * getter.
     */
    public void setTripLongTransits(List<TripLongTransit> tripLongTransits) {
        this.tripLongTransits = tripLongTransits;
    }
}
