/*
 * Carries a single TripPoi, which is null until set because the field has no initial value.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;

public class TripPoiModel extends BaseModel {
    private TripPoi tripPoi;

    public TripPoi getTripPoi() {
        return tripPoi;
    }

    public void setTripPoi(TripPoi tripPoi) {
        this.tripPoi = tripPoi;
    }
}
