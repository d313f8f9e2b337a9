/*
 * Describes a transit entry by id, a list of stations, a list of city Destinations and a free-text
 * transitInfo. It can be created empty, with both lists empty, or filled in one step by the
 * four-argument constructor, and its accessors read and replace fields without copying.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class Transit extends BasePrimitive implements Serializable{
    private String id;
    private ArrayList<Station> stations = new ArrayList<>();
    private ArrayList<Destination> cities = new ArrayList<>();
    private String transitInfo;

    public Transit() {
    }

    /**
     * Both lists are stored as passed, so the caller keeps sharing them, and a null argument
     * replaces the empty default with null.
     */
    public Transit(String id, ArrayList<Station> stations, ArrayList<Destination> cities, String transitInfo) {
        this.id = id;
        this.stations = stations;
        this.cities = cities;
        this.transitInfo = transitInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Station> getStations() {
        return stations;
    }

    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }

    public ArrayList<Destination> getCities() {
        return cities;
    }

    public void setCities(ArrayList<Destination> cities) {
        this.cities = cities;
    }

    public String getTransitInfo() {
        return transitInfo;
    }

    public void setTransitInfo(String transitInfo) {
        this.transitInfo = transitInfo;
    }

}
