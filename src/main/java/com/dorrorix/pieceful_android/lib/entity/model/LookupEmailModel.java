/*
 * Carries two independent flags, existed and occupied, each false until set.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;

public class LookupEmailModel extends BaseModel {

    private boolean existed;

    private boolean occupied;

    /**
     * Leaves both flags at false.
     */
    public LookupEmailModel() {
    }

    /**
     * Sets both flags at once, in the order existed then occupied.
     */
    public LookupEmailModel(boolean existed, boolean occupied) {
        this.existed = existed;
        this.occupied = occupied;
    }

    public boolean isExisted() {
        return existed;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }
}
