/*
 * Read-only BaseModel holding a list of Box entries; the getter hands back the stored list, or
 * null.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Box;

import java.util.List;

public class BoxModel extends BaseModel {

    private List<Box> boxes;

    public List<Box> getBoxes() {
        return boxes;
    }
}
