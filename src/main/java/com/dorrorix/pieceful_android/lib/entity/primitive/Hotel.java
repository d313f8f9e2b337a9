/*
 * Extends Poi with facilities, a policy string and a star rating, so a Hotel can stand wherever a
 * Poi is expected and carries every inherited field.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import java.io.Serializable;
import java.util.List;

public class Hotel extends Poi implements Serializable {

    private List<String> facilities;
    private String policy;
    /**
     * Boxed Integer, so an unrated hotel reads as null; no range is checked.
     */
    private Integer star;

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }
}
