/*
 * Mutable, serializable fee option with an id, a name and a boxed Integer count; a missing count
 * reads as null, and no range is enforced, so zero or negative values pass through.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class FeeOptions extends BasePrimitive implements Serializable {

    private String id;
    private Integer count;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
