/*
 * Describes a stay in one city: an id, the city Destination, a list of hotels and a free-text
 * stayInfo. It can be built empty and filled through setters, or filled in one step by the
 * four-argument constructor.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class Stay extends BasePrimitive implements Serializable{
    private String id;
    private Destination city;
    /**
     * Empty by default, but the full constructor and setHotels both overwrite it with whatever
     * list is passed, including null.
     */
    private ArrayList<Hotel> hotels = new ArrayList<>();
    private String stayInfo;

    public Stay() {
    }

    public Stay(String id, Destination dest, ArrayList<Hotel> hotels, String stayInfo) {
        this.id = id;
        this.city = dest;
        this.hotels = hotels;
        this.stayInfo = stayInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Destination getCity() {
        return city;
    }

    public void setCity(Destination city) {
        this.city = city;
    }

    public ArrayList<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(ArrayList<Hotel> hotels) {
        this.hotels = hotels;
    }

    public String getStayInfo() {
        return stayInfo;
    }

    public void setStayInfo(String stayInfo) {
        this.stayInfo = stayInfo;
    }
}
