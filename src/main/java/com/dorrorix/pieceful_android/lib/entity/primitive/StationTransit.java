/*
 * Links one Station to the list of Transit entries for it; the list starts empty, and setters
 * replace references without copying.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationTransit extends BasePrimitive implements Serializable{
    private Station station;

    private List<Transit> transit = new ArrayList<>();

    public void setStation(Station station) {
        this.station = station;
    }

    public void setTransit(List<Transit> transit) {
        this.transit = transit;
    }

    public Station getStation() {
        return station;
    }

    /**
     * Returns the live list, so adding to it changes this object.
     */
    public List<Transit> getTransit() {
        return transit;
    }
}
