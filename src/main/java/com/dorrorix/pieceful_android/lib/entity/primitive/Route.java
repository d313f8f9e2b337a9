/*
 * Pairs one country Destination with a list of city Destinations; setters store references as
 * passed and getters return them unchanged.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class Route extends BasePrimitive implements Serializable{

    private Destination country;

    /**
     * Starts as an empty list, so getCities is not null unless setCities is given null.
     */
    private ArrayList<Destination> cities = new ArrayList<>();

    public void setCountry(Destination country) {
        this.country = country;
    }

    public void setCities(ArrayList<Destination> cities) {
        this.cities = cities;
    }

    public Destination getCountry() {
        return country;
    }

    public ArrayList<Destination> getCities() {
        return cities;
    }
}
