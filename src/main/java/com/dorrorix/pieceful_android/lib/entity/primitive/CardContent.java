/*
 * Carries four String fields for one card: imgUrl, contents, tag and href. No constructor sets
 * them, so each stays null until its setter is called, and the getters return the stored value
 * unchanged.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class CardContent  extends BasePrimitive implements Serializable
{
    /**
     * No field is validated, so an empty or malformed href is stored exactly as given.
     */
    private String imgUrl;
    private String contents;
    private String tag;
    private String href;

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public String getContents()
    {
        return contents;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setContents(String contents)
    {
        this.contents = contents;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    public String getHref()
    {
        return href;
    }
}
