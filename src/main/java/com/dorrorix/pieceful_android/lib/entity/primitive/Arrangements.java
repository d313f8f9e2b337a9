/*
 * Stores two booleans, longTransits and accomadations, and converts them to and from a JSON string
 * using org.json. getJsonStr writes both values under keys spelled exactly like the fields, and
 * converJsonToBean reads the same keys back, so renaming a key in only one method breaks the round
 * trip.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

import org.json.JSONObject;

public class Arrangements extends BasePrimitive implements Serializable
{
    private boolean longTransits;
    private boolean accomadations;

    public boolean isLongTransits()
    {
        return longTransits;
    }

    public void setLongTransits(boolean longTransits)
    {
        this.longTransits = longTransits;
    }

    public boolean isAccomadations()
    {
        return accomadations;
    }

    public void setAccomadations(boolean accomadations)
    {
        this.accomadations = accomadations;
    }

    /**
     * Returns null instead of throwing if building the JSON fails; for longTransits true and
     * accomadations false, the string holds "longTransits":true and "accomadations":false.
     */
    public String getJsonStr()
    {
        String jsonStr = null;
        try
        {
            JSONObject json = new JSONObject();
            json.put("longTransits", longTransits);
            json.put("accomadations", accomadations);

            jsonStr = json.toString();
        }
        catch (Exception e)
        {

        }
        return jsonStr;
    }

    /**
     * Returns null for a null or empty string, for text that is not a JSON object, and when either
     * key is missing, because getBoolean then throws and the catch block resets the result to
     * null.
     */
    public static Arrangements converJsonToBean(String jsonStr)
    {
        Arrangements arrangements = null;
        if (TextUtils.isEmpty(jsonStr)) return arrangements;

        try
        {
            JSONObject jsonObject = new JSONObject(jsonStr);
            arrangements = new Arrangements();

            arrangements.setLongTransits(jsonObject.getBoolean("longTransits"));
            arrangements.setAccomadations(jsonObject.getBoolean("accomadations"));
        }
        catch (Exception e)
        {
            arrangements = null;
        }

        return arrangements;
    }

    @Override
    public String toString()
    {
        return "Arrangements{" +
                "longTransits=" + longTransits +
                ", accomadations=" + accomadations +
                '}';
    }
}
