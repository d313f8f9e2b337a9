/*
 * Carries only an id, readable through getId with no setter, so it stays null until assigned.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class SyncDetailsObject extends BasePrimitive implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
