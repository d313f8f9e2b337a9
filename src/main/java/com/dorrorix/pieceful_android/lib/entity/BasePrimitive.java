package com.dorrorix.pieceful_android.lib.entity;

import java.io.Serializable;

public class BasePrimitive implements Serializable {

    private Long timeStamp;

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
