/*
 * Aggregates a whole trip: author and Organization, cover and name, Tag lists, a TripInfo,
 * TripOverview and TripRemarks, a schedule of TripDay entries, share and serial codes, and a
 * TripViewConfig. It is a serializable data holder whose getters and setters read and write fields
 * directly. Lists and nested objects are stored by reference, so a change made through one holder
 * is seen by every other holder of the same object.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class Trip extends BasePrimitive implements Serializable {

    private String id;
    private User author;
    private String cover;
    private List<Tag> displayTags;
    /**
     * duration is an Integer with no unit fixed here, and nothing checks it against the size of
     * schedule.
     */
    private Integer duration;
    private List<Tag> filterTags;
    private TripInfo info;
    /**
     * lastEdited and lastPublished are plain strings; the class neither parses nor compares them.
     */
    private String lastEdited;
    private String lastPublished;
    private String name;
    private Organization organization;
    private TripOverview overview;
    /**
     * planRoute is a free string that this class does not parse.
     */
    private String planRoute;
    private TripRemarks remarks;
    private List<TripDay> schedule;
    private String serial;
    private String shareCode;
    private TripViewConfig viewConfig;
    /**
     * A primitive boolean, so a Trip whose flag was never set reports false.
     */
    private boolean baiduMap;
    /**
     * A boxed Long, so it is null until setCreateTimeStamp is called; the class has no getter for
     * it.
     */
    private Long createTimeStamp;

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

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public List<Tag> getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(List<Tag> filterTags) {
        this.filterTags = filterTags;
    }

    public TripInfo getInfo() {
        return info;
    }

    public void setInfo(TripInfo info) {
        this.info = info;
    }

    public String getLastEdited() {
        return lastEdited;
    }

    public void setLastEdited(String lastEdited) {
        this.lastEdited = lastEdited;
    }

    public String getLastPublished() {
        return lastPublished;
    }

    public void setLastPublished(String lastPublished) {
        this.lastPublished = lastPublished;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public TripOverview getOverview() {
        return overview;
    }

    public void setOverview(TripOverview overview) {
        this.overview = overview;
    }

    public String getPlanRoute() {
        return planRoute;
    }

    public void setPlanRoute(String planRoute) {
        this.planRoute = planRoute;
    }

    public TripRemarks getRemarks() {
        return remarks;
    }

    public void setRemarks(TripRemarks remarks) {
        this.remarks = remarks;
    }

    public List<TripDay> getSchedule() {
        return schedule;
    }

    /**
     * Keeps the given list itself, so adding a TripDay to that list later also changes this trip's
     * schedule.
     */
    public void setSchedule(List<TripDay> schedule) {
        this.schedule = schedule;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public TripViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(TripViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    public boolean isBaiduMap() {
        return baiduMap;
    }

    public void setBaiduMap(boolean baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setCreateTimeStamp(Long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }
}
