/*
 * Serializable place point with an address, boxed latitude and longitude, and an optional Poi it
 * refers to; all fields can be set after construction.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Location extends BasePrimitive implements Serializable {

    private String address;
    private Double latitude;
    private Double longitude;
    private Poi poi;

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one; this restores construction with every field null.
     */
    public Location() {
    }

    /**
     * Sets only the coordinates; address and poi stay null until their setters run.
     */
    public Location(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }
}
