/*
 * Mutable, serializable booking line: an id, a name, a count, a price and the PriceOption it
 * refers to, each with a plain getter and setter.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Booking extends BasePrimitive implements Serializable {

    private String id;
    /**
     * Count and price are boxed, so either is null when unset; nothing here derives price from
     * count or from priceOption.
     */
    private Integer count;
    private String name;
    private Float price;
    private PriceOption priceOption;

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

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public PriceOption getPriceOption() {
        return priceOption;
    }

    public void setPriceOption(PriceOption priceOption) {
        this.priceOption = priceOption;
    }
}
