/*
 * Records a city name as a String, a placeCount and a list of Integer values, inDays.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityInRoute extends BasePrimitive implements Serializable
{
    private String city;
    private int placeCount;
    /**
     * Starts empty, so getInDays returns an empty list instead of null unless setInDays was given
     * null; the list is shared by reference, not copied.
     */
    private List<Integer> inDays = new ArrayList<>();


    public void setCity(String city)
    {
        this.city = city;
    }

    public String getCity()
    {
        return city;
    }

    public void setPlaceCount(int placeCount)
    {
        this.placeCount = placeCount;
    }

    public int getPlaceCount()
    {
        return placeCount;
    }

    public void setInDays(List<Integer> inDays)
    {
        this.inDays = inDays;
    }

    public List<Integer> getInDays()
    {
        return inDays;
    }
}
