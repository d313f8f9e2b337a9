/*
 * Carries one TripActivity, which starts as a new instance rather than null.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;

public class TripActivityModel extends BaseModel {

    /**
     * Package-private, so classes in this package can read or replace it without the accessors.
     */
    TripActivity tripActivity = new TripActivity();

    public TripActivity getTripActivity() {
        return tripActivity;
    }

    public void setTripActivity(TripActivity tripActivity) {
        this.tripActivity = tripActivity;
    }
}
