/*
 * Mutable, serializable transit record with arrive and depart objects, a duration, a method code,
 * a price range as boxed Doubles and a list of PriceOption entries. Getters return stored
 * references and setters replace them unchecked, so any field may be null.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class LongTransit extends BasePrimitive implements Serializable {

    private String id;
    private Arrive arrive;
    private Depart depart;
    /**
     * Boxed Integer whose unit is not fixed by this class; null means unset.
     */
    private Integer duration;
    /**
     * Prices here are Doubles, while Activity stores its range as Floats, so moving values between
     * them needs conversion.
     */
    private Double maxPrice;
    /**
     * method is a bare Integer code with no named values here.
     */
    private Integer method;
    private Double minPrice;
    private String name;
    private List<PriceOption> priceOptions;
    private Boolean collection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Arrive getArrive() {
        return arrive;
    }

    public void setArrive(Arrive arrive) {
        this.arrive = arrive;
    }

    public Depart getDepart() {
        return depart;
    }

    public void setDepart(Depart depart) {
        this.depart = depart;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PriceOption> getPriceOptions() {
        return priceOptions;
    }

    public void setPriceOptions(List<PriceOption> priceOptions) {
        this.priceOptions = priceOptions;
    }

    /**
     * Boxed Boolean, null when unset; unboxing it in a condition then throws NullPointerException.
     */
    public Boolean isCollection() {
        return collection;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }
}
