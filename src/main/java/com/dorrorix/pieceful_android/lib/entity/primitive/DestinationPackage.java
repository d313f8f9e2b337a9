/*
 * Bundles what is gathered for one Destination: its cards, PoiCard entries, StationTransit entries
 * and HotelStay entries. The four lists start empty and destination starts null, and there is no
 * constructor besides the default, so callers fill the object through setters.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class DestinationPackage extends BasePrimitive implements Serializable
{
    private Destination destination;
    private ArrayList<Card> cards = new ArrayList<>();
    /**
     * Each setter swaps in the caller's list reference, so passing null replaces the empty list
     * with null, and the matching getter then returns null.
     */
    private ArrayList<PoiCard> pois = new ArrayList<>();
    private ArrayList<StationTransit> stations = new ArrayList<>();
    private ArrayList<HotelStay> hotels = new ArrayList<>();

    public void setDestination(Destination destination)
    {
        this.destination = destination;
    }

    public void setCards(ArrayList<Card> cards)
    {
        this.cards = cards;
    }

    public void setPois(ArrayList<PoiCard> pois)
    {
        this.pois = pois;
    }

    public void setStations(ArrayList<StationTransit> stations)
    {
        this.stations = stations;
    }

    public void setHotels(ArrayList<HotelStay> hotels)
    {
        this.hotels = hotels;
    }

    public Destination getDestination()
    {
        return destination;
    }

    public ArrayList<Card> getCards()
    {
        return cards;
    }

    public ArrayList<PoiCard> getPois()
    {
        return pois;
    }

    public ArrayList<StationTransit> getStations()
    {
        return stations;
    }

    public ArrayList<HotelStay> getHotels()
    {
        return hotels;
    }
}
