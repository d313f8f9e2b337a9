/*
 * Mutable, serializable pair of strings, href and style, with plain accessors and no checks; both
 * are null until set.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Attribute extends BasePrimitive implements Serializable {

    private String href;
    private String style;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
