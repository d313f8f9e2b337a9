/*
 * Read-only, serializable memo with id, content and created strings; with no setters or
 * constructor, values arrive only through deserialization or reflection, and created is not parsed
 * as a date.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Memo extends BasePrimitive implements Serializable {

    private String id;
    private String content;
    private String created;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}
