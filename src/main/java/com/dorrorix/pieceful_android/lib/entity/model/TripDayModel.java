/*
 * Carries one TripDay, which starts as a new instance, so the getter is non-null until the setter
 * is given null.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;

public class TripDayModel extends BaseModel {

    private TripDay tripDay = new TripDay();

    public TripDay getTripDay() {
        return tripDay;
    }

    public void setTripDay(TripDay tripDay) {
        this.tripDay = tripDay;
    }
}
