/*
 * Holds a title string with an int colorId, an int tag and a scrollTitle flag, each behind a plain
 * getter and setter.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class TitleInfo extends BasePrimitive implements Serializable {

    /**
     * These fields are primitives, so an unset colorId or tag reads 0 and scrollTitle reads false.
     * An unset value cannot be told apart from a real 0.
     */
    private int colorId;
    private int tag;
    private String title;
    private boolean scrollTitle;

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isScrollTitle() {
        return scrollTitle;
    }

    public void setScrollTitle(boolean scrollTitle) {
        this.scrollTitle = scrollTitle;
    }
}
