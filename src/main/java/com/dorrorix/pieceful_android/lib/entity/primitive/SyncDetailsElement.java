/*
 * Groups SyncDetailsObject lists by kind in eleven fields: the ten kinds of SyncCollectionElement
 * plus a trip list. All start empty, and the only constructor takes no arguments, so lists are
 * filled or replaced through setters or by same-package code, since the fields have no access
 * modifier.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncDetailsElement extends BasePrimitive implements Serializable {

    /**
     * Each object gets its own empty ArrayList for every field, so two elements never share a
     * default list.
     */
    List<SyncDetailsObject> card = new ArrayList<>();
    List<SyncDetailsObject> destination = new ArrayList<>();
    List<SyncDetailsObject> poi = new ArrayList<>();
    /**
     * This trip list has no counterpart field in SyncCollectionElement.
     */
    List<SyncDetailsObject> trip = new ArrayList<>();
    List<SyncDetailsObject> tripDay = new ArrayList<>();
    List<SyncDetailsObject> tripPoi = new ArrayList<>();
    List<SyncDetailsObject> tripTransit = new ArrayList<>();
    List<SyncDetailsObject> activity = new ArrayList<>();
    List<SyncDetailsObject> tripActivity = new ArrayList<>();
    List<SyncDetailsObject> tripAccomadation = new ArrayList<>();
    List<SyncDetailsObject> tripLongTransit = new ArrayList<>();

    /**
     * Leaves every list as the empty ArrayList from its initializer, so getters return non-null
     * lists until a setter stores null.
     */
    public SyncDetailsElement() {
    }

    /**
     * Returns the live list rather than a copy; each getter below does the same, so adding to a
     * returned list changes this element.
     */
    public List<SyncDetailsObject> getCard() {
        return card;
    }

    /**
     * Replaces the list by reference; passing null makes getCard return null, and each setter
     * below behaves alike.
     */
    public void setCard(List<SyncDetailsObject> card) {
        this.card = card;
    }

    public List<SyncDetailsObject> getDestination() {
        return destination;
    }

    public void setDestination(List<SyncDetailsObject> destination) {
        this.destination = destination;
    }

    public List<SyncDetailsObject> getPoi() {
        return poi;
    }

    public void setPoi(List<SyncDetailsObject> poi) {
        this.poi = poi;
    }

    public List<SyncDetailsObject> getTrip() {
        return trip;
    }

    public void setTrip(List<SyncDetailsObject> trip) {
        this.trip = trip;
    }

    public List<SyncDetailsObject> getTripDay() {
        return tripDay;
    }

    public void setTripDay(List<SyncDetailsObject> tripDay) {
        this.tripDay = tripDay;
    }

    public List<SyncDetailsObject> getTripPoi() {
        return tripPoi;
    }

    public void setTripPoi(List<SyncDetailsObject> tripPoi) {
        this.tripPoi = tripPoi;
    }

    public List<SyncDetailsObject> getTripTransit() {
        return tripTransit;
    }

    public void setTripTransit(List<SyncDetailsObject> tripTransit) {
        this.tripTransit = tripTransit;
    }

    public List<SyncDetailsObject> getActivity() {
        return activity;
    }

    public void setActivity(List<SyncDetailsObject> activity) {
        this.activity = activity;
    }

    public List<SyncDetailsObject> getTripActivity() {
        return tripActivity;
    }

    public void setTripActivity(List<SyncDetailsObject> tripActivity) {
        this.tripActivity = tripActivity;
    }

    public List<SyncDetailsObject> getTripAccomadation() {
        return tripAccomadation;
    }

    public void setTripAccomadation(List<SyncDetailsObject> tripAccomadation) {
        this.tripAccomadation = tripAccomadation;
    }

    public List<SyncDetailsObject> getTripLongTransit() {
        return tripLongTransit;
    }

    public void setTripLongTransit(List<SyncDetailsObject> tripLongTransit) {
        this.tripLongTransit = tripLongTransit;
    }
}
