/*
 * Holds one card record as nullable fields: id, title, author id, tag and related-place id
 * strings, brief, cover, content, POI id string, a collection flag, a Long timestamp and two
 * date-like Strings. Construction is empty, id-only or all fields at once, and later changes go
 * only through setters that store values unchecked.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class Card {

    /**
     * The only field set by the one-argument constructor; everything else starts null.
     */
    private String id;
    private String title;
    private String authorId;
    /**
     * Tag, city, country and POI references are each kept as one String; this class never splits
     * or parses them.
     */
    private String displayTagIds;
    private String filterTagIds;
    private String brief;
    private String cover;
    /**
     * Boxed Boolean, so true, false and null are three distinct states.
     */
    private Boolean collection;
    private String relatedCityIds;
    private String relatedCountryIds;
    /**
     * lastEdited and created are plain Strings, not parsed or compared here, while timeStamp is a
     * separate Long; nothing keeps them consistent.
     */
    private String lastEdited;
    private Long timeStamp;
    private String content;
    private String poiIds;
    private String created;

    public Card() {
    }

    public Card(String id) {
        this.id = id;
    }

    /**
     * Fifteen arguments in field order, thirteen of them Strings; swapping neighbours such as
     * brief and cover compiles silently.
     */
    public Card(String id, String title, String authorId, String displayTagIds, String filterTagIds, String brief, String cover, Boolean collection, String relatedCityIds, String relatedCountryIds, String lastEdited, Long timeStamp, String content, String poiIds, String created) {
        this.id = id;
        this.title = title;
        this.authorId = authorId;
        this.displayTagIds = displayTagIds;
        this.filterTagIds = filterTagIds;
        this.brief = brief;
        this.cover = cover;
        this.collection = collection;
        this.relatedCityIds = relatedCityIds;
        this.relatedCountryIds = relatedCountryIds;
        this.lastEdited = lastEdited;
        this.timeStamp = timeStamp;
        this.content = content;
        this.poiIds = poiIds;
        this.created = created;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getDisplayTagIds() {
        return displayTagIds;
    }

    public void setDisplayTagIds(String displayTagIds) {
        this.displayTagIds = displayTagIds;
    }

    public String getFilterTagIds() {
        return filterTagIds;
    }

    public void setFilterTagIds(String filterTagIds) {
        this.filterTagIds = filterTagIds;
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

    /**
     * Returns the stored boxed value, so a condition on it throws NullPointerException when the
     * flag was never set.
     */
    public Boolean getCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    public String getRelatedCityIds() {
        return relatedCityIds;
    }

    public void setRelatedCityIds(String relatedCityIds) {
        this.relatedCityIds = relatedCityIds;
    }

    public String getRelatedCountryIds() {
        return relatedCountryIds;
    }

    public void setRelatedCountryIds(String relatedCountryIds) {
        this.relatedCountryIds = relatedCountryIds;
    }

    public String getLastEdited() {
        return lastEdited;
    }

    public void setLastEdited(String lastEdited) {
        this.lastEdited = lastEdited;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPoiIds() {
        return poiIds;
    }

    public void setPoiIds(String poiIds) {
        this.poiIds = poiIds;
    }

    /**
     * Returns the raw String as stored; any date format is set by whoever wrote it.
     */
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
