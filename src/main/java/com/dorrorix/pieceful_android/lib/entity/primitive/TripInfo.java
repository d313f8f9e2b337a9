/*
 * Trip-level details: a departure Destination and a return Destination, a brief, a depart string
 * and a list of Customer entries, each with a plain getter and setter.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class TripInfo extends BasePrimitive implements Serializable {

    /**
     * backCity and departCity are independent references: the same Destination object may be set
     * for both, and either may be null.
     */
    private Destination backCity;
    private String brief;
    /**
     * customers is stored as given, so an empty list and null stay distinct.
     */
    private List<Customer> customers;
    private String depart;
    private Destination departCity;

    public Destination getBackCity() {
        return backCity;
    }

    public void setBackCity(Destination backCity) {
        this.backCity = backCity;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<Customer> getCustomers() {
        return customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public Destination getDepartCity() {
        return departCity;
    }

    public void setDepartCity(Destination departCity) {
        this.departCity = departCity;
    }
}
