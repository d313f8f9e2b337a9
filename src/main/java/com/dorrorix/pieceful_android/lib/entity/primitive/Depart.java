/*
 * Describes a departure with the same shape as Arrive: a Destination city, a Poi and a time String
 * that is stored without parsing.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Depart extends BasePrimitive implements Serializable {
    private Destination city;
    private Poi poi;
    private String time;

    public Depart() {

    }

    /**
     * Keeps the three references as passed, nulls included; the no-arg constructor leaves city,
     * poi and time null.
     */
    public Depart(Destination city, Poi poi, String time) {
        this.city = city;
        this.poi = poi;
        this.time = time;
    }


    public Destination getCity() {
        return city;
    }

    public void setCity(Destination city) {
        this.city = city;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
