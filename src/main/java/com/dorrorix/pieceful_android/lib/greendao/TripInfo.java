/*
 * Holds summary details of a trip as a plain mutable object with a Long id, a timestamp and String
 * fields, set through constructors or setters with no validation.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class TripInfo {

    /**
     * The id here is a Long, unlike the String ids of Trip, TripDay and TripPoi. Matching a
     * String-valued reference against it therefore requires a conversion by the caller.
     */
    private Long id;
    private Long timeStamp;
    private String departCityId;
    private String backCityId;
    /**
     * depart is a String kept separately from departCityId, and this class neither parses it nor
     * relates the two.
     */
    private String depart;
    private String brief;
    private String customerIds;

    public TripInfo() {
    }

    public TripInfo(Long id) {
        this.id = id;
    }

    public TripInfo(Long id, Long timeStamp, String departCityId, String backCityId, String depart, String brief, String customerIds) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.departCityId = departCityId;
        this.backCityId = backCityId;
        this.depart = depart;
        this.brief = brief;
        this.customerIds = customerIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDepartCityId() {
        return departCityId;
    }

    public void setDepartCityId(String departCityId) {
        this.departCityId = departCityId;
    }

    public String getBackCityId() {
        return backCityId;
    }

    public void setBackCityId(String backCityId) {
        this.backCityId = backCityId;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

}
