/*
 * Holds one agenda entry: a string id, an Integer item type and three separate reference ids, all
 * nullable. Nothing here ties itemType to which of poiId, activityId or longTransitId is filled;
 * each is stored independently.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class AgendaItem {

    private String id;
    /**
     * Boxed Integer with no codes defined in this class; it is null until set.
     */
    private Integer itemType;
    private String poiId;
    private String activityId;
    private String longTransitId;

    public AgendaItem() {
    }

    public AgendaItem(String id) {
        this.id = id;
    }

    /**
     * Argument order is id, itemType, poiId, activityId, longTransitId; the last three are all
     * Strings, so passing them in a different order compiles but stores each id in the wrong
     * field.
     */
    public AgendaItem(String id, Integer itemType, String poiId, String activityId, String longTransitId) {
        this.id = id;
        this.itemType = itemType;
        this.poiId = poiId;
        this.activityId = activityId;
        this.longTransitId = longTransitId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getLongTransitId() {
        return longTransitId;
    }

    /**
     * Setting this does not clear poiId or activityId; a caller that switches the kind of item
     * must reset the other ids itself.
     */
    public void setLongTransitId(String longTransitId) {
        this.longTransitId = longTransitId;
    }

}
