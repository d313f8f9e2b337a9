/*
 * Holds a list of TripTransit entries, which starts empty. The setter keeps the caller's list by
 * reference rather than copying it.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;

import java.util.ArrayList;
import java.util.List;

public class TripTransitDetailsModel extends BaseModel {

    private List<TripTransit> tripTransits = new ArrayList<>();

    public List<TripTransit> getTripTransits() {
        return tripTransits;
    }

    public void setTripTransits(List<TripTransit> tripTransits) {
        this.tripTransits = tripTransits;
    }
}
