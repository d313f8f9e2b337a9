/*
 * Holds one activity record as nullable boxed fields: id, text, price range, timestamp, collection
 * flag and several related-id strings. It can be built empty, from an id alone, or from every
 * field at once, and after that it is changed only through setters. No method relates one field to
 * another, so any value is stored as given.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class Activity {

    /**
     * Key field; the one-argument constructor fills only this and leaves every other field null.
     */
    private String id;
    private String name;
    private String brief;
    /**
     * Tag, location, city, country, picture, price option and note references are each kept in one
     * String; no splitting or parsing happens in this class, so the format is set by whoever
     * writes it.
     */
    private String displayTagIds;
    private String filterTagIds;
    private String coverPic;
    private String locationIds;
    /**
     * Boxed Float, so the price bounds may be null; nothing checks that minPrice is not above
     * maxPrice, and doing arithmetic on an unset bound throws NullPointerException when it is
     * unboxed.
     */
    private Float minPrice;
    private Float maxPrice;
    private String relatedCityIds;
    private String relatedCountryIds;
    /**
     * Boxed Boolean with three states: true, false and null when unset.
     */
    private Boolean collection;
    /**
     * A Long with no unit defined here; it is null until set, unlike a primitive long, which would
     * read 0.
     */
    private Long timeStamp;
    private String pictureIds;
    private String purchaseNote;
    private String introduction;
    private String priceOptionIds;
    private String noteIds;

    public Activity() {
    }

    public Activity(String id) {
        this.id = id;
    }

    /**
     * Takes eighteen arguments in field order; many neighbours are Strings, so swapping two of
     * them, such as name and brief, still compiles and silently stores each value in the wrong
     * field.
     */
    public Activity(String id, String name, String brief, String displayTagIds, String filterTagIds, String coverPic, String locationIds, Float minPrice, Float maxPrice, String relatedCityIds, String relatedCountryIds, Boolean collection, Long timeStamp, String pictureIds, String purchaseNote, String introduction, String priceOptionIds, String noteIds) {
        this.id = id;
        this.name = name;
        this.brief = brief;
        this.displayTagIds = displayTagIds;
        this.filterTagIds = filterTagIds;
        this.coverPic = coverPic;
        this.locationIds = locationIds;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.relatedCityIds = relatedCityIds;
        this.relatedCountryIds = relatedCountryIds;
        this.collection = collection;
        this.timeStamp = timeStamp;
        this.pictureIds = pictureIds;
        this.purchaseNote = purchaseNote;
        this.introduction = introduction;
        this.priceOptionIds = priceOptionIds;
        this.noteIds = noteIds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getLocationIds() {
        return locationIds;
    }

    public void setLocationIds(String locationIds) {
        this.locationIds = locationIds;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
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

    /**
     * Returns the boxed value as stored, so a caller writing if (activity.getCollection()) on an
     * unset record gets a NullPointerException from unboxing null.
     */
    public Boolean getCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPictureIds() {
        return pictureIds;
    }

    public void setPictureIds(String pictureIds) {
        this.pictureIds = pictureIds;
    }

    public String getPurchaseNote() {
        return purchaseNote;
    }

    public void setPurchaseNote(String purchaseNote) {
        this.purchaseNote = purchaseNote;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPriceOptionIds() {
        return priceOptionIds;
    }

    public void setPriceOptionIds(String priceOptionIds) {
        this.priceOptionIds = priceOptionIds;
    }

    public String getNoteIds() {
        return noteIds;
    }

    /**
     * Like every setter here, this stores the reference without checks, so null clears the field.
     */
    public void setNoteIds(String noteIds) {
        this.noteIds = noteIds;
    }
}
