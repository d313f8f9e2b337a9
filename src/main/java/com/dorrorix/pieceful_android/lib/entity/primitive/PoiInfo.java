/*
 * Holds six free-text details about a place (phone, website, traffic, pricing, opening and
 * recommendTime), each a String that is stored and returned as given.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class PoiInfo extends BasePrimitive implements Serializable
{
    /**
     * No constructor sets these fields and nothing validates them, so each stays null until its
     * setter runs; recommendTime, for instance, is kept as text rather than as a number or
     * duration.
     */
    private String phone;
    private String website;
    private String traffic;
    private String pricing;
    private String opening;
    private String recommendTime;

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public void setTraffic(String traffic)
    {
        this.traffic = traffic;
    }

    public void setPricing(String pricing)
    {
        this.pricing = pricing;
    }

    public void setOpening(String opening)
    {
        this.opening = opening;
    }

    public void setRecommendTime(String recommendTime)
    {
        this.recommendTime = recommendTime;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getWebsite()
    {
        return website;
    }

    public String getTraffic()
    {
        return traffic;
    }

    public String getPricing()
    {
        return pricing;
    }

    public String getOpening()
    {
        return opening;
    }

    public String getRecommendTime()
    {
        return recommendTime;
    }
}
