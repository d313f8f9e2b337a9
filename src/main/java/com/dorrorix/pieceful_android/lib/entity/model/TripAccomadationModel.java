/*
 * Carries one TripAccomadation that starts as a freshly built instance rather than null. The
 * getter therefore returns an object before any setter call, unless the setter is given null.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;

public class TripAccomadationModel extends BaseModel {

    private TripAccomadation tripAccomadation = new TripAccomadation();

    public TripAccomadation getTripAccomadation() {
        return tripAccomadation;
    }

    public void setTripAccomadation(TripAccomadation tripAccomadation) {
        this.tripAccomadation = tripAccomadation;
    }
}
