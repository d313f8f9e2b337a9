/*
 * Serializable channel record with id, avatar, introduction and name strings; every field except
 * avatar has a setter.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Channel extends BasePrimitive implements Serializable {

    private String id;
    private String avatar;
    private String introduction;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * avatar has no setter, so it can be filled only by deserialization or reflection and stays
     * null otherwise.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
