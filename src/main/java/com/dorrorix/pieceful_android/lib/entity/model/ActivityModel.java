/*
 * Wraps one Activity as a BaseModel; the getter returns the same reference the setter stored, or
 * null until one is stored.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;

public class ActivityModel extends BaseModel {

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
