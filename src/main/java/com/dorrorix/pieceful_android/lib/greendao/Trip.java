/*
 * Holds one trip record as a plain mutable object: twenty-two boxed or String fields, three
 * constructors, and a getter and setter for each field, with no validation, defaults or behavior
 * beyond assignment. Related records are referenced only by identifier values kept in String
 * fields such as infoId, viewConfigId and scheduleIds, and nothing here loads or checks them.
 * Every field is a reference type, so any of them may be null, and callers must handle that before
 * unboxing the numeric and Boolean values.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class Trip {

    /**
     * Primary identifier, held as a String. The one-argument constructor sets only this field and
     * leaves every other field null.
     */
    private String id;
    /**
     * timeStamp and createTimeStamp are both Long and are set independently. No code here keeps
     * them in order or fills either one automatically.
     */
    private Long timeStamp;
    private String serial;
    private String cover;
    private String name;
    private String userId;
    private String organizationId;
    /**
     * Boxed Integer, so an unset duration is null. Auto-unboxing it, as in int d =
     * trip.getDuration(), throws NullPointerException.
     */
    private Integer duration;
    private String planRoute;
    /**
     * Plural-named fields like displayTagIds, filterTagIds and scheduleIds are each a single
     * String. This class neither splits nor joins them, so their format is set entirely by whoever
     * writes them.
     */
    private String displayTagIds;
    private String filterTagIds;
    private String infoId;
    /**
     * lastEdited and lastPublished are Strings, unlike the Long timestamp fields, and this class
     * does not compare or convert them.
     */
    private String lastEdited;
    private String lastPublished;
    private String viewConfigId;
    private String tripOverviewId;
    private String scheduleIds;
    private String remarksId;
    private Long createTimeStamp;
    private String shareCode;
    private String phone;
    private Boolean baiduMap;

    public Trip() {
    }

    public Trip(String id) {
        this.id = id;
    }

    /**
     * Arguments are assigned positionally in declaration order. Many adjacent parameters are
     * String, so swapping two of them still compiles and silently stores the values in the wrong
     * fields.
     */
    public Trip(String id, Long timeStamp, String serial, String cover, String name, String userId, String organizationId, Integer duration, String planRoute, String displayTagIds, String filterTagIds, String infoId, String lastEdited, String lastPublished, String viewConfigId, String tripOverviewId, String scheduleIds, String remarksId, Long createTimeStamp, String shareCode, String phone, Boolean baiduMap) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.serial = serial;
        this.cover = cover;
        this.name = name;
        this.userId = userId;
        this.organizationId = organizationId;
        this.duration = duration;
        this.planRoute = planRoute;
        this.displayTagIds = displayTagIds;
        this.filterTagIds = filterTagIds;
        this.infoId = infoId;
        this.lastEdited = lastEdited;
        this.lastPublished = lastPublished;
        this.viewConfigId = viewConfigId;
        this.tripOverviewId = tripOverviewId;
        this.scheduleIds = scheduleIds;
        this.remarksId = remarksId;
        this.createTimeStamp = createTimeStamp;
        this.shareCode = shareCode;
        this.phone = phone;
        this.baiduMap = baiduMap;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getPlanRoute() {
        return planRoute;
    }

    public void setPlanRoute(String planRoute) {
        this.planRoute = planRoute;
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

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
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

    public String getViewConfigId() {
        return viewConfigId;
    }

    public void setViewConfigId(String viewConfigId) {
        this.viewConfigId = viewConfigId;
    }

    public String getTripOverviewId() {
        return tripOverviewId;
    }

    public void setTripOverviewId(String tripOverviewId) {
        this.tripOverviewId = tripOverviewId;
    }

    public String getScheduleIds() {
        return scheduleIds;
    }

    public void setScheduleIds(String scheduleIds) {
        this.scheduleIds = scheduleIds;
    }

    public String getRemarksId() {
        return remarksId;
    }

    public void setRemarksId(String remarksId) {
        this.remarksId = remarksId;
    }

    public Long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(Long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the Boolean as stored, so a Trip built with the no-argument constructor yields null
     * here, and if (trip.getBaiduMap()) would throw NullPointerException.
     */
    public Boolean getBaiduMap() {
        return baiduMap;
    }

    public void setBaiduMap(Boolean baiduMap) {
        this.baiduMap = baiduMap;
    }

}
