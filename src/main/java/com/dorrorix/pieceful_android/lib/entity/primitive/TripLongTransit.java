/*
 * Ties a LongTransit to a trip entry with an id, a free-text memo and an int tripDayIndex that
 * defaults to 0, and prints all four fields in toString.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class TripLongTransit extends BasePrimitive implements Serializable{
    private String id;
    private LongTransit longTransit;
    private String memo;
    private int tripDayIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LongTransit getLongTransit() {
        return longTransit;
    }

    public void setLongTransit(LongTransit longTransit) {
        this.longTransit = longTransit;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getTripDayIndex() {
        return tripDayIndex;
    }

    public void setTripDayIndex(int tripDayIndex) {
        this.tripDayIndex = tripDayIndex;
    }

    /**
     * Wraps id and memo in quotes but not longTransit, which prints through its own toString, so a
     * null id shows as id='null'.
     */
    @Override
    public String toString() {
        return "TripLongTransit{" +
                "id='" + id + '\'' +
                ", longTransit=" + longTransit +
                ", memo='" + memo + '\'' +
                ", tripDayIndex=" + tripDayIndex +
                '}';
    }
}
