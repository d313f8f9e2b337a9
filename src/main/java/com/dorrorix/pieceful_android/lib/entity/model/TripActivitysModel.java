/*
 * Read-only BaseModel carrying a list of TripActivity entries, returned as the stored reference,
 * or null when none was set.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;

import java.util.List;

public class TripActivitysModel extends BaseModel {

    private List<TripActivity> tripActivities;

    public List<TripActivity> getTripActivities() {
        return tripActivities;
    }
}
