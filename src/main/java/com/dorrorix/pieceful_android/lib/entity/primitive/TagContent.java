/*
 * Holds one tagged piece of content: text, a tag type value, an image URL and an Attribute object,
 * each set and read through plain accessors with no checks or defaults.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class TagContent extends BasePrimitive implements Serializable {

    /**
     * 文本内容
     */
    private String contents;

    /**
     * 文本标签类型值
     */
    private String tag;

    /**
     * 图片Url
     */
    private String imgUrl;

    /**
     * 属性
     */
    private Attribute attributes;

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContents() {
        return contents;
    }

    public String getTag() {
        return tag;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }


    /**
     * Stores the Attribute reference as passed; null is allowed, and getAttributes then returns
     * null.
     */
    public void setAttributes(Attribute attributes) {
        this.attributes = attributes;
    }

    public Attribute getAttributes() {
        return attributes;
    }
}
