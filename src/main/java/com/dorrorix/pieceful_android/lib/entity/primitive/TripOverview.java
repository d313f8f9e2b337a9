/*
 * Holds a trip-level overview: a hideRoute flag, an introduction string and a list of note Cards,
 * each read and replaced through plain accessors.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripOverview extends BasePrimitive implements Serializable{
    private boolean hideRoute;
    private String introduction;
    /**
     * Starts as an empty list, so getNotes returns non-null until setNotes is given null, while
     * the flag above defaults to false.
     */
    private List<Card> notes = new ArrayList<>();

    public boolean isHideRoute() {
        return hideRoute;
    }

    public void setHideRoute(boolean hideRoute) {
        this.hideRoute = hideRoute;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<Card> getNotes() {
        return notes;
    }

    public void setNotes(List<Card> notes) {
        this.notes = notes;
    }
}
