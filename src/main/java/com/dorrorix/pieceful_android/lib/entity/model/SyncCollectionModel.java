/*
 * Read-only result pairing a Long timestamp with a map from String keys to SyncCollectionElement;
 * because the timestamp is boxed, an absent one is null, not 0.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.SyncCollectionElement;

import java.util.Map;

public class SyncCollectionModel extends BaseModel {

    private Long timeStamp;
    private Map<String, SyncCollectionElement> trips;

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Map<String, SyncCollectionElement> getTrips() {
        return trips;
    }
}
