/*
 * Pairs one Hotel with a list of Stay entries; the list starts empty, so getStay returns an empty
 * list rather than null unless setStay is called with null.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelStay extends BasePrimitive implements Serializable
{
    private Hotel hotel;
    private List<Stay> stay = new ArrayList<>();

    public void setHotel(Hotel hotel)
    {
        this.hotel = hotel;
    }

    public void setStay(List<Stay> stay)
    {
        this.stay = stay;
    }

    public Hotel getHotel()
    {
        return hotel;
    }

    public List<Stay> getStay()
    {
        return stay;
    }
}
