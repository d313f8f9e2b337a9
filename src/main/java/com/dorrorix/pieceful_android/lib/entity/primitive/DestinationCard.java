/*
 * Holds one destination entry: a Destination country, its cards, a visited flag and the CityCard
 * entries beneath it.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class DestinationCard extends BasePrimitive implements Serializable
{
    private Destination country;
    /**
     * The empty lists created here are replaced in the constructor, so a null argument leaves
     * cards or cities null.
     */
    private ArrayList<Card> cards = new ArrayList<>();
    private boolean visited;
    private ArrayList<CityCard> cities = new ArrayList<>(); //每个目的地card下面包含若干个子目的地card信息

    /**
     * This is the only constructor; it takes all four fields in declaration order and stores the
     * list references without copying them.
     */
    public DestinationCard(Destination country, ArrayList<Card> cards, boolean visited, ArrayList<CityCard> cities)
    {
        this.country = country;
        this.cards = cards;
        this.visited = visited;
        this.cities = cities;
    }

    public Destination getCountry()
    {
        return country;
    }

    public void setCountry(Destination country)
    {
        this.country = country;
    }

    public ArrayList<Card> getCards()
    {
        return cards;
    }

    public void setCards(ArrayList<Card> cards)
    {
        this.cards = cards;
    }

    public boolean isVisited()
    {
        return visited;
    }

    public void setVisited(boolean visited)
    {
        this.visited = visited;
    }

    public ArrayList<CityCard> getCities()
    {
        return cities;
    }

    public void setCities(ArrayList<CityCard> cities)
    {
        this.cities = cities;
    }
}
