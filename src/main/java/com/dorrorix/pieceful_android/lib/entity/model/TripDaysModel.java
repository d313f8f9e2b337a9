/*
 * Holds the list of TripDay entries; setTripDays swaps in a new list and getTripDays returns that
 * same reference, so changes made through it alter the model.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;

import java.util.List;

public class TripDaysModel extends BaseModel {

    private List<TripDay> tripDays;

    public List<TripDay> getTripDays() {
        return tripDays;
    }

    public void setTripDays(List<TripDay> tripDays) {
        this.tripDays = tripDays;
    }
}
