/*
 * Carries one agenda entry: a String id, an int itemType, three optional payloads (TripPoi,
 * TripActivity and TripLongTransit) and two flags marking the first and end item. Each field is
 * set separately through its own setter, and no code here checks itemType against which payload is
 * non-null, so callers must keep them consistent themselves.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class AgendaItem extends BasePrimitive implements Serializable {
    private String id;

    private int itemType;

    private TripPoi poi;

    private TripActivity activity;

    private TripLongTransit longTransit;

    private boolean isFirstItem;

    private boolean isEndItem;

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPoi(TripPoi poi) {
        this.poi = poi;
    }

    public String getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public TripPoi getPoi() {
        return poi;
    }

    public void setActivity(TripActivity activity) {
        this.activity = activity;
    }

    public TripActivity getActivity() {
        return activity;
    }

    public TripLongTransit getLongTransit() {
        return longTransit;
    }

    public void setLongTransit(TripLongTransit longTransit) {
        this.longTransit = longTransit;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public boolean isEndItem() {
        return isEndItem;
    }

    public void setEndItem(boolean endItem) {
        isEndItem = endItem;
    }

    /**
     * Prints id, itemType and the three payloads but not isFirstItem or isEndItem, so log output
     * does not show an item's position flags.
     */
    @Override
    public String toString() {
        return "AgendaItem{" +
                "id='" + id + '\'' +
                ", itemType=" + itemType +
                ", poi=" + poi +
                ", activity=" + activity +
                ", longTransit=" + longTransit +
                '}';
    }
}
