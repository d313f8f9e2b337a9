/*
 * A named point with Double latitude and longitude, each with a getter and setter that pass values
 * through unchanged.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Stop extends BasePrimitive implements Serializable {

    /**
     * Both coordinates are boxed and start as null. No range check limits latitude to ±90 or
     * longitude to ±180.
     */
    private Double latitude;
    private Double longitude;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
