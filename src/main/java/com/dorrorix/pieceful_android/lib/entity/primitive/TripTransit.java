/*
 * Holds one transit leg of a trip. Each end is described by a numeric type, an id, a place name
 * and optional linked accommodation or agenda item objects, and the leg itself has a method code,
 * a shift code, distance, duration, a polyline, departure and arrival strings, a list of steps and
 * a memo. Every field is read and written through plain getters and setters that never validate,
 * so any combination of values, including nulls, is accepted. It extends BasePrimitive and
 * implements Serializable, so serializing it also writes every object it references.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization follows the TripAccomadation, AgendaItem and TransitStep references, so those
 * types must be serializable too, or writing a filled instance fails with
 * NotSerializableException.
 */
public class TripTransit extends BasePrimitive implements Serializable {

    private String id;

    /**
     * Kept as a bare int code, with no constants or range check here, so any int is stored as
     * given and the default is 0.
     */
    private int startType;

    /**
     * Stored separately from startType and from startAccomadation and startItem, so nothing keeps
     * the id and the linked objects in step; a caller that changes one must update the others
     * itself.
     */
    private String startId;

    private String startPlace;

    private int endType;

    private String endId;

    private String  endPlace;

    /**
     * Bare int code with no mapping defined in this class; an unset instance reports 0.
     */
    private int method;

    private String shiftCode;

    /**
     * Distance and duration are ints with no unit fixed here, so both default to 0 when no value
     * has been set.
     */
    private int distance;

    private int duration;

    private String polyline;

    /**
     * Depart and arrive are kept as raw strings; no parsing happens here, so the format is
     * whatever the caller stores.
     */
    private String depart;

    private String arrive;

    private TripAccomadation startAccomadation;
    private AgendaItem startItem;
    private TripAccomadation endAccomadation;
    private AgendaItem endItem;

    /**
     * The getter returns this same list reference, so adding to or removing from the returned list
     * changes this object; it is null until a list is set.
     */
    private List<TransitStep> transitSteps;

    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public TripAccomadation getStartAccomadation() {
        return startAccomadation;
    }

    public void setStartAccomadation(TripAccomadation startAccomadation) {
        this.startAccomadation = startAccomadation;
    }

    public AgendaItem getStartItem() {
        return startItem;
    }

    public void setStartItem(AgendaItem startItem) {
        this.startItem = startItem;
    }

    public TripAccomadation getEndAccomadation() {
        return endAccomadation;
    }

    public void setEndAccomadation(TripAccomadation endAccomadation) {
        this.endAccomadation = endAccomadation;
    }

    public AgendaItem getEndItem() {
        return endItem;
    }

    public void setEndItem(AgendaItem endItem) {
        this.endItem = endItem;
    }

    public List<TransitStep> getTransitSteps() {
        return transitSteps;
    }

    public void setTransitSteps(List<TransitStep> transitSteps) {
        this.transitSteps = transitSteps;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Builds a debug string field by field; startPlace, endPlace and memo are left out. Nested
     * objects and the step list are rendered through their own toString, and null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "TripTransit{" +
                "id='" + id + '\'' +
                ", startType=" + startType +
                ", startId='" + startId + '\'' +
                ", endType=" + endType +
                ", endId='" + endId + '\'' +
                ", method=" + method +
                ", shiftCode='" + shiftCode + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + polyline + '\'' +
                ", depart='" + depart + '\'' +
                ", arrive='" + arrive + '\'' +
                ", startAccomadation=" + startAccomadation +
                ", startItem=" + startItem +
                ", endAccomadation=" + endAccomadation +
                ", endItem=" + endItem +
                ", transitSteps=" + transitSteps +
                ", memo='" + memo + '\'' +
                '}';
    }
}
