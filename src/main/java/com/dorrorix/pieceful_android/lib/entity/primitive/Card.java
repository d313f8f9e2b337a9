/*
 * Mutable, serializable card record linking an author, tags, related Poi objects and related city
 * and country Destination lists, plus text fields such as title, brief and content. Getters return
 * the stored references and setters replace them, so lists obtained here are shared with the card.
 * Created and lastEdited are plain strings, so no date parsing or ordering happens here.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class Card extends BasePrimitive implements Serializable {

    private String id;
    private User author;
    private String brief;
    private String content;
    private String cover;
    private String created;
    /**
     * Display and filter tags are separate lists of the same Tag type; setting one does not change
     * the other.
     */
    private List<Tag> displayTags;
    private List<Tag> filterTags;
    private String lastEdited;
    /**
     * Each Poi, Destination and User held here is written along with the card under Java
     * serialization, so those types must be serializable too.
     */
    private List<Poi> pois;
    /**
     * Cities and countries use the same Destination type and are told apart only by which list
     * holds them.
     */
    private List<Destination> relatedCities;
    private List<Destination> relatedCountries;
    private String title;
    private Boolean collection;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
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

    public String getLastEdited() {
        return lastEdited;
    }

    public void setLastEdited(String lastEdited) {
        this.lastEdited = lastEdited;
    }

    public List<Poi> getPois() {
        return pois;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    public List<Destination> getRelatedCities() {
        return relatedCities;
    }

    public void setRelatedCities(List<Destination> relatedCities) {
        this.relatedCities = relatedCities;
    }

    public List<Destination> getRelatedCountries() {
        return relatedCountries;
    }

    public void setRelatedCountries(List<Destination> relatedCountries) {
        this.relatedCountries = relatedCountries;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boxed Boolean, null when unset; unboxing it in a condition then throws NullPointerException.
     */
    public Boolean isCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }
}
