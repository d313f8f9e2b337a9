/*
 * Pairs a hasAlbum flag with a Consumer object that holds its own allowCreate and includeTips
 * flags; hasAlbum starts false and consumer starts null until their setters run.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Album extends BasePrimitive implements Serializable
{
    private boolean hasAlbum;

    private Consumer consumer;


    public boolean isHasAlbum()
    {
        return hasAlbum;
    }

    public void setHasAlbum(boolean hasAlbum)
    {
        this.hasAlbum = hasAlbum;
    }

    public Consumer getConsumer()
    {
        return consumer;
    }

    public void setConsumer(Consumer consumer)
    {
        this.consumer = consumer;
    }
}
