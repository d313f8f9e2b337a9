/*
 * Describes a lodging entry within a trip: a Hotel, text fields such as brief, guide, memo and
 * policy, a facilities list, Tag, Card and Picture lists, coordinates, a star value and an origin
 * PoiView. It places the entry on the trip's days through three int indexes and Integer check-in
 * and check-out days. The class only stores and returns these values; nothing derives one from
 * another or checks that they agree.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class TripAccomadation extends BasePrimitive implements Serializable {

    private String id;
    private String belongCityName;
    /**
     * belongTripDayIndex, startTripDayIndex and endTripDayIndex are primitive ints, so an unset
     * index reads 0 and cannot be told apart from an explicit first index.
     */
    private int belongTripDayIndex;
    private String brief;
    /**
     * Unlike the indexes, checkInDay and checkOutDay are boxed, so they can be null. Nothing
     * requires checkOutDay to be later than checkInDay.
     */
    private Integer checkInDay;
    private Integer checkOutDay;
    private String cover;
    private List<Tag> displayTags;
    private int endTripDayIndex;
    /**
     * Facilities are plain strings, kept in the order and with any duplicates of the caller's
     * list.
     */
    private List<String> facilities;
    private String guide;
    private Hotel hotel;
    /**
     * info holds TripPoiInfo entries, the same element type that TripPoi uses.
     */
    private List<TripPoiInfo> info;
    /**
     * Float coordinates, as in Poi and TripPoi, hold about seven significant digits.
     */
    private Float latitude;
    private Float longitude;
    private String memo;
    private List<Card> notes;
    /**
     * oriView keeps a PoiView reference beside this entry's own title, cover and brief. No field
     * here is filled from it automatically.
     */
    private PoiView oriView;
    private List<Picture> pictures;
    private String policy;
    /**
     * star is a nullable Integer with no range check, so 0, negative and large values are all
     * accepted.
     */
    private Integer star;
    private int startTripDayIndex;
    private String title;
    private Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBelongCityName() {
        return belongCityName;
    }

    public void setBelongCityName(String belongCityName) {
        this.belongCityName = belongCityName;
    }

    public int getBelongTripDayIndex() {
        return belongTripDayIndex;
    }

    public void setBelongTripDayIndex(int belongTripDayIndex) {
        this.belongTripDayIndex = belongTripDayIndex;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public int getEndTripDayIndex() {
        return endTripDayIndex;
    }

    public void setEndTripDayIndex(int endTripDayIndex) {
        this.endTripDayIndex = endTripDayIndex;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public int getStartTripDayIndex() {
        return startTripDayIndex;
    }

    /**
     * Accepts any int, and a start above endTripDayIndex is not rejected.
     */
    public void setStartTripDayIndex(int startTripDayIndex) {
        this.startTripDayIndex = startTripDayIndex;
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
