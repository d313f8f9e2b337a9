/*
 * Serializable pairing of a cover string and a list of Picture objects; the list getter returns
 * the stored reference, so changes through it alter this object, and both fields may be null.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class HeadImage extends BasePrimitive implements Serializable {

    private String cover;
    private List<Picture> pictureList;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Picture> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<Picture> pictureList) {
        this.pictureList = pictureList;
    }
}
