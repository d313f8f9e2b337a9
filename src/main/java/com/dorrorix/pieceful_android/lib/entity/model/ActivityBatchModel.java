/*
 * Holds a list of Activity entries that starts empty rather than null. The setter keeps the
 * caller's list itself, without copying it.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBatchModel extends BaseModel {

    private List<Activity> activitis = new ArrayList<>();

    public List<Activity> getActivitis() {
        return activitis;
    }

    public void setActivitis(List<Activity> activitis) {
        this.activitis = activitis;
    }
}
