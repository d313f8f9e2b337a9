/*
 * Read-only record of an id, a lastPublished string and a Long timestamp; none has a setter, and
 * the boxed timestamp may be null.
 */
package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;

public class TripReleaseModel extends BaseModel {

    private String id;
    private String lastPublished;
    private Long timeStamp;

    public String getId() {
        return id;
    }

    public String getLastPublished() {
        return lastPublished;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }
}
