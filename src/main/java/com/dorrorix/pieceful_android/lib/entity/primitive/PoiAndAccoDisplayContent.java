/*
 * Carries a brief String and a list of TripPoiInfo entries; both are null until set, and the class
 * does not extend BasePrimitive.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import java.io.Serializable;
import java.util.List;

public class PoiAndAccoDisplayContent implements Serializable
{
     private String brief;

     private List<TripPoiInfo> infos;

    public String getBrief()
    {
        return brief;
    }

    public void setBrief(String brief)
    {
        this.brief = brief;
    }

    public List<TripPoiInfo> getInfos()
    {
        return infos;
    }

    public void setInfos(List<TripPoiInfo> infos)
    {
        this.infos = infos;
    }
}
