/*
 * Holds a view of a point of interest: an author, text fields, a Tag list, a list of PoiViewInfo
 * rows, coordinates, Card notes, a Picture list, a type code and two flags. Accessors read or
 * write their field directly, with no validation or copying. Boxed fields are null when never set.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class PoiView extends BasePrimitive implements Serializable {

    private String id;
    private User author;
    private String brief;
    private List<Tag> displayTags;
    /**
     * Poi has a single PoiInfo, but info here is a list of PoiViewInfo entries, each a content,
     * field and title triple.
     */
    private List<PoiViewInfo> info;
    private String introduction;
    /**
     * Double coordinates keep about 15 to 16 significant digits, so values such as 121.473701
     * survive a decimal round trip unchanged.
     */
    private Double latitude;
    private Double longitude;
    private String name;
    private List<Card> notes;
    private List<Picture> pictures;
    private String title;
    /**
     * An Integer code with no meaning assigned in this class; it is null if unset.
     */
    private Integer type;
    private Boolean collection;
    private Boolean isDefault;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<Tag> getDisplayTags() {
        return displayTags;
    }

    public void setDisplayTags(List<Tag> displayTags) {
        this.displayTags = displayTags;
    }

    public List<PoiViewInfo> getInfo() {
        return info;
    }

    public void setInfo(List<PoiViewInfo> info) {
        this.info = info;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Card> getNotes() {
        return notes;
    }

    public void setNotes(List<Card> notes) {
        this.notes = notes;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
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

    public Boolean isCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    /**
     * Returns the boxed flag, so unboxing it in a condition throws NullPointerException while
     * isDefault is still null. isCollection behaves the same way.
     */
    public Boolean isDefault() {
        return isDefault;
    }

    public void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
