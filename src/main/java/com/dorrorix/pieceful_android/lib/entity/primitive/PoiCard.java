/*
 * Pairs one Poi with a list of Card objects. Only poi has a setter, so cards stays null unless it
 * is filled by something other than these methods.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class PoiCard extends BasePrimitive implements Serializable {

    private List<Card> cards;
    private Poi poi;

    public List<Card> getCards() {
        return cards;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }
}
