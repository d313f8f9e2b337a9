/*
 * One named price entry with an id, the element type of Poi's priceOptions. Getters and setters
 * store values unchanged.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class PriceOption extends BasePrimitive implements Serializable {

    private String id;
    private String name;
    /**
     * A boxed Double, so a missing price is null rather than 0.0.
     */
    private Double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
