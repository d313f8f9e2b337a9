/*
 * Pairs one Poi with a list of Card objects in a read-only BaseModel; the two fields are
 * independent, and either may be null when absent.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;

import java.util.List;

public class PoiCardsModel extends BaseModel {

    private Poi poi;
    private List<Card> cards;

    public Poi getPoi() {
        return poi;
    }

    public List<Card> getCards() {
        return cards;
    }
}
