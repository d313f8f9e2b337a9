/*
 * Holds the introductory part of a trip as a plain mutable object: a Long id, a timestamp, text, a
 * route-hiding flag and a String of note identifiers.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class TripOverview {

    private Long id;
    private Long timeStamp;
    private String introduction;
    /**
     * hideRoute is a Boolean wrapper, so an unset value is null and unboxing it in a condition
     * throws NullPointerException. Callers decide what null means.
     */
    private Boolean hideRoute;
    private String noteIds;

    public TripOverview() {
    }

    public TripOverview(Long id) {
        this.id = id;
    }

    public TripOverview(Long id, Long timeStamp, String introduction, Boolean hideRoute, String noteIds) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.introduction = introduction;
        this.hideRoute = hideRoute;
        this.noteIds = noteIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Boolean getHideRoute() {
        return hideRoute;
    }

    public void setHideRoute(Boolean hideRoute) {
        this.hideRoute = hideRoute;
    }

    public String getNoteIds() {
        return noteIds;
    }

    public void setNoteIds(String noteIds) {
        this.noteIds = noteIds;
    }

}
