/*
 * Holds one lodging entry as a plain mutable object: boxed and String fields, three constructors,
 * and a getter and setter for each field, with no checks between fields. Day numbers, star rating,
 * type code and coordinates are all nullable wrappers. Lists of related pictures, infos and notes
 * are each held as a single String that this class never parses.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class TripAccomadation {

    private String id;
    /**
     * checkInDay and checkOutDay are independent Integers, and nothing here requires checkOutDay
     * to be at or after checkInDay. A stay length computed as checkOutDay - checkInDay, for
     * example 5 - 3 = 2, is left to the caller, and that subtraction throws NullPointerException
     * if either value is null.
     */
    private Integer checkInDay;
    private Integer checkOutDay;
    private Integer star;
    private String facilities;
    /**
     * type is a bare Integer code with no constants or range check in this class, so any int,
     * including a negative one, is stored as given.
     */
    private Integer type;
    private String title;
    private String cover;
    private String displayTagIds;
    /**
     * Coordinates use Float, which keeps about seven significant decimal digits. A value like
     * 121.473701 can therefore come back slightly changed once stored as a float.
     */
    private Float latitude;
    private Float longitude;
    private String brief;
    private String memo;
    private String pictureIds;
    private String infoIds;
    private String noteIds;
    private String policy;
    private String guide;
    private Long timeStamp;
    /**
     * hotelId and poiViewId are plain String references to other records. Setting them does not
     * load or validate those records.
     */
    private String hotelId;
    private String poiViewId;

    public TripAccomadation() {
    }

    /**
     * Sets only id; every other field stays null until its setter is called.
     */
    public TripAccomadation(String id) {
        this.id = id;
    }

    /**
     * All twenty-one arguments are assigned positionally in declaration order. As a result,
     * checkInDay and checkOutDay, or latitude and longitude, can be swapped at a call site without
     * a compile error.
     */
    public TripAccomadation(String id, Integer checkInDay, Integer checkOutDay, Integer star, String facilities, Integer type, String title, String cover, String displayTagIds, Float latitude, Float longitude, String brief, String memo, String pictureIds, String infoIds, String noteIds, String policy, String guide, Long timeStamp, String hotelId, String poiViewId) {
        this.id = id;
        this.checkInDay = checkInDay;
        this.checkOutDay = checkOutDay;
        this.star = star;
        this.facilities = facilities;
        this.type = type;
        this.title = title;
        this.cover = cover;
        this.displayTagIds = displayTagIds;
        this.latitude = latitude;
        this.longitude = longitude;
        this.brief = brief;
        this.memo = memo;
        this.pictureIds = pictureIds;
        this.infoIds = infoIds;
        this.noteIds = noteIds;
        this.policy = policy;
        this.guide = guide;
        this.timeStamp = timeStamp;
        this.hotelId = hotelId;
        this.poiViewId = poiViewId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCheckInDay() {
        return checkInDay;
    }

    public void setCheckInDay(Integer checkInDay) {
        this.checkInDay = checkInDay;
    }

    public Integer getCheckOutDay() {
        return checkOutDay;
    }

    public void setCheckOutDay(Integer checkOutDay) {
        this.checkOutDay = checkOutDay;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDisplayTagIds() {
        return displayTagIds;
    }

    public void setDisplayTagIds(String displayTagIds) {
        this.displayTagIds = displayTagIds;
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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPictureIds() {
        return pictureIds;
    }

    public void setPictureIds(String pictureIds) {
        this.pictureIds = pictureIds;
    }

    public String getInfoIds() {
        return infoIds;
    }

    public void setInfoIds(String infoIds) {
        this.infoIds = infoIds;
    }

    public String getNoteIds() {
        return noteIds;
    }

    public void setNoteIds(String noteIds) {
        this.noteIds = noteIds;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getPoiViewId() {
        return poiViewId;
    }

    public void setPoiViewId(String poiViewId) {
        this.poiViewId = poiViewId;
    }

}
