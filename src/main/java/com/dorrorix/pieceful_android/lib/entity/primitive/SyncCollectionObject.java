/*
 * A read-only id and removed flag with no setters. removed is a primitive boolean, so it reads
 * false until assigned.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class SyncCollectionObject extends BasePrimitive implements Serializable {

    private String id;
    private boolean removed;

    public String getId() {
        return id;
    }

    public boolean isRemoved() {
        return removed;
    }
}
