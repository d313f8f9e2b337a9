/*
 * Represents an activity placed in a trip. It wraps an Activity alongside its own title, brief,
 * cover, guide and purchase note, a price range, a list of Location values, and Tag, Card and
 * Picture lists. All accessors store and return fields unchanged.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class TripActivity extends BasePrimitive implements Serializable {

    private String id;
    /**
     * The wrapped Activity is held separately from this entry's own text fields, and none of them
     * is copied from it.
     */
    private Activity activity;
    private String brief;
    private String cover;
    private List<Tag> displayTags;
    private String guide;
    /**
     * TripPoi has a single latitude and longitude, but this class keeps a list of Location
     * entries, which may be empty or null.
     */
    private List<Location> locations;
    /**
     * maxPrice and minPrice are independent nullable Floats, and the setters do not require
     * minPrice to be at most maxPrice.
     */
    private Float maxPrice;
    private Float minPrice;
    /**
     * notes and pictures are stored by reference, so edits to the lists passed in show through the
     * getters.
     */
    private List<Card> notes;
    private List<Picture> pictures;
    private String purchaseNote;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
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

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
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

    public String getPurchaseNote() {
        return purchaseNote;
    }

    public void setPurchaseNote(String purchaseNote) {
        this.purchaseNote = purchaseNote;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
