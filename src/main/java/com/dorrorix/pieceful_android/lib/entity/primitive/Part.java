/*
 * Holds a tag, an image URL, a list of TagContent entries, an Attribute and an int pictureIndex;
 * unlike most classes here, it does not extend BasePrimitive.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import java.io.Serializable;
import java.util.List;

public class Part implements Serializable
{
    private String tag;     // 类别
    private String imgUrl;
    /**
     * Stays null until setPart runs, unlike the lists that other classes here start as empty.
     */
    private List<TagContent> part;
    private Attribute attributes;    //属性
    /**
     * Defaults to 0; no range check ties it to the size of any list.
     */
    private int pictureIndex;


    public String getTag()
    {
        return tag;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }


    public List<TagContent> getPart()
    {
        return part;
    }

    public void setPart(List<TagContent> part)
    {
        this.part = part;
    }

    public void setAttributes(Attribute attributes)
    {
        this.attributes = attributes;
    }

    public Attribute getAttributes()
    {
        return attributes;
    }

    public int getPictureIndex()
    {
        return pictureIndex;
    }

    public void setPictureIndex(int pictureIndex)
    {
        this.pictureIndex = pictureIndex;
    }
}
