/*
 * Links one Destination city to its cards, a visited flag and a selection flag, isChecked, that
 * starts false.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class CityCard extends BasePrimitive implements Serializable
{
    private Destination city;
    /**
     * Defaults to false; nothing here derives it from the cards.
     */
    private boolean visited;
    /**
     * Starts as an empty list, so getCards returns a list rather than null unless setCards is
     * given null.
     */
    private ArrayList<Card> cards = new ArrayList<>();
    private boolean isChecked = false;

    public boolean isChecked()
    {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked)
    {
        this.isChecked = isChecked;
    }

    public void setCity(Destination city)
    {
        this.city = city;
    }

    public void setVisited(boolean visited)
    {
        this.visited = visited;
    }

    public void setCards(ArrayList<Card> cards)
    {
        this.cards = cards;
    }

    public Destination getCity()
    {
        return city;
    }

    public boolean isVisited()
    {
        return visited;
    }

    public ArrayList<Card> getCards()
    {
        return cards;
    }
}
