/*
 * Holds a list of Trip objects that can be read or replaced whole; the getter returns the stored
 * list itself, not a copy.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;

import java.util.List;

public class TripListModel extends BaseModel {

    private List<Trip> trips;

    public List<Trip> getTrips() {
        return trips;
    }

    public void setTrips(List<Trip> trips) {
        this.trips = trips;
    }
}
