/*
 * Holds a list of Backpack entries under the name trips, which starts empty.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Backpack;

import java.util.ArrayList;

public class DestinationTripsModel extends BaseModel {

    /**
     * Package-private, so classes in this package can reach it directly as well as through the
     * accessors.
     */
    ArrayList<Backpack> trips = new ArrayList<>();

    public void setTrips(ArrayList<Backpack> trips) {
        this.trips = trips;
    }

    public ArrayList<Backpack> getTrips() {
        return trips;
    }

}
