/*
 * Carries a single TripLongTransit with no initial value, so the getter returns null until the
 * setter has been called.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;

public class TripLongTransitModel extends BaseModel {

    private TripLongTransit tripLongTransit;

    public TripLongTransit getTripLongTransit() {
        return tripLongTransit;
    }

    public void setTripLongTransit(TripLongTransit tripLongTransit) {
        this.tripLongTransit = tripLongTransit;
    }
}
