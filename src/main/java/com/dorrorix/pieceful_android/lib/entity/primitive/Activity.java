/*
 * Mutable, serializable activity record built from nested primitives: tags, locations, Card notes,
 * pictures and price options are held as lists, and prices as boxed Floats. Each getter returns
 * the stored reference and each setter replaces it, so lists returned here are shared with the
 * object rather than copied. No field is checked, and any may be null.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every nested object too, so each Tag, Location, Card, Picture and
 * PriceOption held at run time must be serializable, or writing the activity fails.
 */
public class Activity extends BasePrimitive implements Serializable {

    private String id;
    private String brief;
    private String coverPic;
    private List<Tag> displayTags;
    private List<Tag> filterTags;
    private String introduction;
    private List<Location> locations;
    /**
     * Prices are boxed Floats, so a missing bound is null; nothing here keeps minPrice at or below
     * maxPrice.
     */
    private Float maxPrice;
    private Float minPrice;
    private String name;
    /**
     * Notes are stored as Card objects, so each note carries a card's full set of fields.
     */
    private List<Card> notes;
    private List<Picture> pictures;
    private List<PriceOption> priceOptions;
    private String purchaseNote;
    private Boolean collection;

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

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public List<Tag> getDisplayTags() {
        return displayTags;
    }

    public void setDisplayTags(List<Tag> displayTags) {
        this.displayTags = displayTags;
    }

    public List<Tag> getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(List<Tag> filterTags) {
        this.filterTags = filterTags;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public List<PriceOption> getPriceOptions() {
        return priceOptions;
    }

    public void setPriceOptions(List<PriceOption> priceOptions) {
        this.priceOptions = priceOptions;
    }

    public String getPurchaseNote() {
        return purchaseNote;
    }

    public void setPurchaseNote(String purchaseNote) {
        this.purchaseNote = purchaseNote;
    }

    /**
     * Returns a boxed Boolean that is null when unset; using it directly in a condition unboxes it
     * and throws NullPointerException in that case.
     */
    public Boolean isCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }
}
