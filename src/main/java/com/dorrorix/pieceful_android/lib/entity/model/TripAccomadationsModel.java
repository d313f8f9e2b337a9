/*
 * Holds a list of TripAccomadation entries, which starts empty.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;

import java.util.ArrayList;
import java.util.List;

public class TripAccomadationsModel extends BaseModel {

    private List<TripAccomadation> tripAccomadations = new ArrayList<>();

    public List<TripAccomadation> getTripAccomadations() {
        return tripAccomadations;
    }

    /**
     * Replaces the list with the caller's own instance, so later changes to that list are visible
     * through the getter.
     */
    public void setTripAccomadations(List<TripAccomadation> tripAccomadations) {
        this.tripAccomadations = tripAccomadations;
    }
}
