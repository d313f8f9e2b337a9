/*
 * Holds one day of a trip as a plain mutable object: eleven nullable fields, three constructors,
 * and a getter and setter for each, with no logic beyond assignment. Links to cities, notes,
 * agenda items, lodging and transit are kept as String identifiers or String lists, which this
 * class never resolves or parses.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class TripDay {

    private String id;
    private Long timeStamp;
    /**
     * index is a boxed Integer with no range check, so nothing here prevents two days sharing an
     * index or a gap in the sequence. An unset index is null.
     */
    private Integer index;
    private String brief;
    private String cityIds;
    private String guide;
    private String noteIds;
    private String agendaIds;
    /**
     * Two separate lodging references are kept, tripAccomadationId and tripPreAccomadationId. Each
     * is an independent String, and either may be null without affecting the other.
     */
    private String tripAccomadationId;
    private String tripPreAccomadationId;
    private String transitIds;

    public TripDay() {
    }

    public TripDay(String id) {
        this.id = id;
    }

    /**
     * Arguments map positionally to fields. Most of them are Strings, so a misordered call
     * compiles and stores values in the wrong fields.
     */
    public TripDay(String id, Long timeStamp, Integer index, String brief, String cityIds, String guide, String noteIds, String agendaIds, String tripAccomadationId, String tripPreAccomadationId, String transitIds) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.index = index;
        this.brief = brief;
        this.cityIds = cityIds;
        this.guide = guide;
        this.noteIds = noteIds;
        this.agendaIds = agendaIds;
        this.tripAccomadationId = tripAccomadationId;
        this.tripPreAccomadationId = tripPreAccomadationId;
        this.transitIds = transitIds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCityIds() {
        return cityIds;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getNoteIds() {
        return noteIds;
    }

    public void setNoteIds(String noteIds) {
        this.noteIds = noteIds;
    }

    public String getAgendaIds() {
        return agendaIds;
    }

    public void setAgendaIds(String agendaIds) {
        this.agendaIds = agendaIds;
    }

    public String getTripAccomadationId() {
        return tripAccomadationId;
    }

    public void setTripAccomadationId(String tripAccomadationId) {
        this.tripAccomadationId = tripAccomadationId;
    }

    public String getTripPreAccomadationId() {
        return tripPreAccomadationId;
    }

    public void setTripPreAccomadationId(String tripPreAccomadationId) {
        this.tripPreAccomadationId = tripPreAccomadationId;
    }

    public String getTransitIds() {
        return transitIds;
    }

    public void setTransitIds(String transitIds) {
        this.transitIds = transitIds;
    }

}
