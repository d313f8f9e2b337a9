/*
 * Read-only result holding a Long timestamp and a map from String keys to SyncDetailsElement; both
 * are null unless filled from outside, and the map is returned by reference.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncDetailsElement;

import java.util.Map;

public class SyncDetailsModel extends BaseModel {

    private Long timeStamp;
    private Map<String, SyncDetailsElement> trips;

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Map<String, SyncDetailsElement> getTrips() {
        return trips;
    }
}
