/*
 * Keeps a tag String and a contents String for one card.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class DefaultCard extends BasePrimitive implements Serializable
{
    /**
     * This is the only constructor, so every DefaultCard starts with both values supplied by the
     * caller; either may be null, since nothing checks them.
     */
    public DefaultCard(String tag, String contents)
    {
        this.tag = tag;
        this.contents = contents;
    }



    private String tag;
    private String contents;


    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setContents(String contents)
    {
        this.contents = contents;
    }


    public String getTag()
    {
        return tag;
    }

    public String getContents()
    {
        return contents;
    }

}
