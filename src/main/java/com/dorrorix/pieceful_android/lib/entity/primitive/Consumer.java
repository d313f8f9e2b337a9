/*
 * Holds two flags, allowCreate and includeTips, both false by default and changed only through
 * their setters; Album keeps one Consumer instance as its consumer field.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Consumer extends BasePrimitive implements Serializable
{
    private boolean allowCreate;

    private boolean includeTips;

    public boolean isAllowCreate()
    {
        return allowCreate;
    }

    public void setAllowCreate(boolean allowCreate)
    {
        this.allowCreate = allowCreate;
    }

    public boolean isIncludeTips()
    {
        return includeTips;
    }

    public void setIncludeTips(boolean includeTips)
    {
        this.includeTips = includeTips;
    }
}
