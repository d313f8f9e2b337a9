/*
 * Carries a single TripTransit, which is null until set because the field has no initial value.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;

public class TripTransitDetailModel extends BaseModel {

    private TripTransit tripTransit;

    public TripTransit getTripTransit() {
        return tripTransit;
    }

    public void setTripTransit(TripTransit tripTransit) {
        this.tripTransit = tripTransit;
    }
}
