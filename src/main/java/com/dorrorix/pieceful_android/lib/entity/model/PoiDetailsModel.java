/*
 * Carries a single Poi, which is null until set.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;

public class PoiDetailsModel extends BaseModel {

    private Poi poi;

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public Poi getPoi() {
        return poi;
    }
}
