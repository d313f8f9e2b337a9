/*
 * A serializable triple of strings (content, field and title), each with a plain getter and
 * setter. PoiView keeps a list of these as its info.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class PoiViewInfo extends BasePrimitive implements Serializable {

    /**
     * All three are null until set.
     */
    private String content;
    private String field;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
