/*
 * Models one day of a trip: id, index, brief text, cities, guide, note cards, agenda items, the
 * prevAccomadation and accomadation entries and a TripTransit list. Two extra counters,
 * tripDayListSize and tripDayindex, sit beside index and are set on their own. Accessors store and
 * return references as given.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripDay extends BasePrimitive implements Serializable{

    private String id;
    /**
     * index and tripDayindex are separate ints that both default to 0, and setting one does not
     * change the other.
     */
    private int index;
    private String brief;
    /**
     * cities and notes have no initializer, so they are null until set, unlike agenda and transit
     * below.
     */
    private List<Destination> cities;
    private String guide;
    private List<Card> notes;

    /**
     * Starts as an empty list, so getAgenda is non-null unless setAgenda is given null.
     */
    private List<AgendaItem> agenda = new ArrayList<>();
    private TripAccomadation prevAccomadation;
    private TripAccomadation accomadation;
    private List<TripTransit> transit = new ArrayList<>();

    /**
     * Both counters default to 0 and are left out of toString.
     */
    private int tripDayListSize;
    private int tripDayindex;

    public int getTripDayListSize() {
        return tripDayListSize;
    }

    public void setTripDayListSize(int tripDayListSize) {
        this.tripDayListSize = tripDayListSize;
    }

    public int getTripDayindex() {
        return tripDayindex;
    }

    public void setTripDayindex(int tripDayindex) {
        this.tripDayindex = tripDayindex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<Destination> getCities() {
        return cities;
    }

    public void setCities(List<Destination> cities) {
        this.cities = cities;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public List<Card> getNotes() {
        return notes;
    }

    public void setNotes(List<Card> notes) {
        this.notes = notes;
    }

    public List<AgendaItem> getAgenda() {
        return agenda;
    }

    public void setAgenda(List<AgendaItem> agenda) {
        this.agenda = agenda;
    }

    public TripAccomadation getPrevAccomadation() {
        return prevAccomadation;
    }

    public void setPrevAccomadation(TripAccomadation prevAccomadation) {
        this.prevAccomadation = prevAccomadation;
    }

    public TripAccomadation getAccomadation() {
        return accomadation;
    }

    public void setAccomadation(TripAccomadation accomadation) {
        this.accomadation = accomadation;
    }

    public List<TripTransit> getTransit() {
        return transit;
    }

    public void setTransit(List<TripTransit> transit) {
        this.transit = transit;
    }

    /**
     * Builds a debug string from the other ten fields, where lists and accommodation objects print
     * through their own toString and a null field prints as null. For example, id d1 and index 2
     * with all else null gives TripDay{id='d1', index=2, brief='null', cities=null, and so on.
     */
    @Override
    public String toString() {
        return "TripDay{" +
                "id='" + id + '\'' +
                ", index=" + index +
                ", brief='" + brief + '\'' +
                ", cities=" + cities +
                ", guide='" + guide + '\'' +
                ", notes=" + notes +
                ", agenda=" + agenda +
                ", prevAccomadation=" + prevAccomadation +
                ", accomadation=" + accomadation +
                ", transit=" + transit +
                '}';
    }
}
