/*
 * Places a Poi inside a trip, next to an origin PoiView and the entry's own title, brief, cover,
 * guide, coordinates, type code, and lists of TripPoiInfo, Tag, Card and Picture. Getters and
 * setters pass values straight through, so this entry and the wrapped Poi can hold different
 * titles or coordinates.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class TripPoi extends BasePrimitive implements Serializable {

    private String id;
    private String brief;
    private String cover;
    private List<Tag> displayTags;
    private String guide;
    /**
     * Uses the same TripPoiInfo element type as TripAccomadation's info list.
     */
    private List<TripPoiInfo> info;
    /**
     * These Float coordinates are independent of poi's own latitude and longitude; setting one
     * pair does not update the other.
     */
    private Float latitude;
    private Float longitude;
    private List<Card> notes;
    /**
     * oriView and poi are both optional references, and either can be null while the other is set.
     */
    private PoiView oriView;
    private List<Picture> pictures;
    private Poi poi;
    private String title;
    /**
     * An Integer code, nullable, with no values interpreted in this class.
     */
    private Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Tag> getDisplayTags() {
        return displayTags;
    }

    public void setDisplayTags(List<Tag> displayTags) {
        this.displayTags = displayTags;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public List<TripPoiInfo> getInfo() {
        return info;
    }

    public void setInfo(List<TripPoiInfo> info) {
        this.info = info;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public List<Card> getNotes() {
        return notes;
    }

    public void setNotes(List<Card> notes) {
        this.notes = notes;
    }

    public PoiView getOriView() {
        return oriView;
    }

    public void setOriView(PoiView oriView) {
        this.oriView = oriView;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
