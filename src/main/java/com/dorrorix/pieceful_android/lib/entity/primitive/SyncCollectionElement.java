/*
 * Groups SyncCollectionObject lists by kind, ten lists in all: card, destination, poi, tripDay,
 * tripPoi, tripTransit, activity, tripActivity, tripAccomadation and tripLongTransit. Each list
 * starts as its own empty ArrayList and can be replaced one at a time through its setter or all at
 * once through the ten-argument constructor. Getters hand back the stored list itself, so callers
 * that add to it change this object directly.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncCollectionElement extends BasePrimitive implements Serializable{

    /**
     * These fields have no access modifier, so other classes in this package can read and replace
     * them without going through the accessors.
     */
    List<SyncCollectionObject> card = new ArrayList<>();
    List<SyncCollectionObject> destination = new ArrayList<>();
    List<SyncCollectionObject> poi = new ArrayList<>();
    List<SyncCollectionObject> tripDay = new ArrayList<>();
    List<SyncCollectionObject> tripPoi = new ArrayList<>();
    List<SyncCollectionObject> tripTransit = new ArrayList<>();
    List<SyncCollectionObject> activity = new ArrayList<>();
    List<SyncCollectionObject> tripActivity = new ArrayList<>();
    List<SyncCollectionObject> tripAccomadation = new ArrayList<>();
    /**
     * There is no list for trips themselves here, while SyncDetailsElement carries one.
     */
    List<SyncCollectionObject> tripLongTransit = new ArrayList<>();

    /**
     * Leaves all ten lists at their empty defaults.
     */
    public SyncCollectionElement() {
    }

    /**
     * Assigns each argument to the field of the same name, in this exact order, and activity comes
     * after tripTransit rather than beside destination and poi, so positional calls must follow
     * it. A null argument replaces that list's empty default with null.
     */
    public SyncCollectionElement(List<SyncCollectionObject> card, List<SyncCollectionObject> destination, List<SyncCollectionObject> poi, List<SyncCollectionObject> tripDay, List<SyncCollectionObject> tripPoi, List<SyncCollectionObject> tripTransit, List<SyncCollectionObject> activity, List<SyncCollectionObject> tripActivity, List<SyncCollectionObject> tripAccomadation, List<SyncCollectionObject> tripLongTransit) {
        this.card = card;
        this.destination = destination;
        this.poi = poi;
        this.tripDay = tripDay;
        this.tripPoi = tripPoi;
        this.tripTransit = tripTransit;
        this.activity = activity;
        this.tripActivity = tripActivity;
        this.tripAccomadation = tripAccomadation;
        this.tripLongTransit = tripLongTransit;
    }

    /**
     * Returns the stored list rather than a copy, and every getter below does the same.
     */
    public List<SyncCollectionObject> getCard() {
        return card;
    }

    /**
     * Stores the reference as passed, so the caller and this object then share one list; every
     * setter below works the same way.
     */
    public void setCard(List<SyncCollectionObject> card) {
        this.card = card;
    }

    public List<SyncCollectionObject> getDestination() {
        return destination;
    }

    public void setDestination(List<SyncCollectionObject> destination) {
        this.destination = destination;
    }

    public List<SyncCollectionObject> getPoi() {
        return poi;
    }

    public void setPoi(List<SyncCollectionObject> poi) {
        this.poi = poi;
    }

    public List<SyncCollectionObject> getTripDay() {
        return tripDay;
    }

    public void setTripDay(List<SyncCollectionObject> tripDay) {
        this.tripDay = tripDay;
    }

    public List<SyncCollectionObject> getTripPoi() {
        return tripPoi;
    }

    public void setTripPoi(List<SyncCollectionObject> tripPoi) {
        this.tripPoi = tripPoi;
    }

    public List<SyncCollectionObject> getTripTransit() {
        return tripTransit;
    }

    public void setTripTransit(List<SyncCollectionObject> tripTransit) {
        this.tripTransit = tripTransit;
    }

    public List<SyncCollectionObject> getActivity() {
        return activity;
    }

    public void setActivity(List<SyncCollectionObject> activity) {
        this.activity = activity;
    }

    public List<SyncCollectionObject> getTripActivity() {
        return tripActivity;
    }

    public void setTripActivity(List<SyncCollectionObject> tripActivity) {
        this.tripActivity = tripActivity;
    }

    public List<SyncCollectionObject> getTripAccomadation() {
        return tripAccomadation;
    }

    public void setTripAccomadation(List<SyncCollectionObject> tripAccomadation) {
        this.tripAccomadation = tripAccomadation;
    }

    public List<SyncCollectionObject> getTripLongTransit() {
        return tripLongTransit;
    }

    public void setTripLongTransit(List<SyncCollectionObject> tripLongTransit) {
        this.tripLongTransit = tripLongTransit;
    }
}
