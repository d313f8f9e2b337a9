/*
 * Read-only BaseModel holding a list of Poi objects, returned by reference and null if never
 * filled.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;

import java.util.List;

public class PoiBatchModel extends BaseModel {

    private List<Poi> pois;

    public List<Poi> getPois() {
        return pois;
    }
}
