/*
 * Describes one picture: an id, a created string, the User who made it, the Poi entries and
 * Destination lists tied to it, and src and subtitle strings. Every accessor just reads or writes
 * its field with no checks, so any value, null included, is accepted.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

public class Picture extends BasePrimitive implements Serializable {

    private String id;
    private String created;
    private User creator;
    private List<Poi> pois;
    /**
     * Cities and countries both use Destination; only the field a list is stored in tells them
     * apart.
     */
    private List<Destination> relatedCities;
    private List<Destination> relatedCountries;
    private String src;
    private String subtitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public User getCreator() {
        return creator;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    public List<Poi> getPois() {
        return pois;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getPois. The same holds for the other list setters.
     */
    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    public List<Destination> getRelatedCities() {
        return relatedCities;
    }

    public void setRelatedCities(List<Destination> relatedCities) {
        this.relatedCities = relatedCities;
    }

    public List<Destination> getRelatedCountries() {
        return relatedCountries;
    }

    public void setRelatedCountries(List<Destination> relatedCountries) {
        this.relatedCountries = relatedCountries;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
