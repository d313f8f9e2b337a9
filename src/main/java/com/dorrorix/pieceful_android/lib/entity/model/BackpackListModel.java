/*
 * Read-only BaseModel carrying a list of Backpack items; getBackpacks returns the stored list
 * itself, or null if it was never filled.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Backpack;

import java.util.List;

public class BackpackListModel extends BaseModel {

    private List<Backpack> backpacks;

    public List<Backpack> getBackpacks() {
        return backpacks;
    }
}
