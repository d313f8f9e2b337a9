/*
 * Groups a backpack's cards into three lists: PoiCard entries, DestinationCard entries and plain
 * String entries.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class BackpackContent extends BasePrimitive implements Serializable
{
    /**
     * The three lists start empty, so the no-arg constructor yields empty lists rather than nulls.
     */
    ArrayList<PoiCard> poiCards = new ArrayList<>();
    ArrayList<DestinationCard> destinationCards = new ArrayList<>();
    ArrayList<String> otherCards = new ArrayList<>();

    public BackpackContent()
    {
    }

    /**
     * Replaces the empty initial lists with the references passed in, so a null argument leaves
     * that list null, and later changes to a passed list also show up here.
     */
    public BackpackContent(ArrayList<PoiCard> poiCards, ArrayList<DestinationCard> destinationCards, ArrayList<String> otherCards)
    {
        this.poiCards = poiCards;
        this.destinationCards = destinationCards;
        this.otherCards = otherCards;
    }

    public ArrayList<PoiCard> getPoiCards()
    {
        return poiCards;
    }

    public void setPoiCards(ArrayList<PoiCard> poiCards)
    {
        this.poiCards = poiCards;
    }

    public ArrayList<DestinationCard> getDestinationCards()
    {
        return destinationCards;
    }

    public void setDestinationCards(ArrayList<DestinationCard> destinationCards)
    {
        this.destinationCards = destinationCards;
    }

    public ArrayList<String> getOtherCards()
    {
        return otherCards;
    }

    public void setOtherCards(ArrayList<String> otherCards)
    {
        this.otherCards = otherCards;
    }
}
