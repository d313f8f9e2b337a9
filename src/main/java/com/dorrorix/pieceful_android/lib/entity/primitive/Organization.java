/*
 * Mutable, serializable organization record with id, name, description, a logo string and a leader
 * of type User, each with a plain getter and setter and no checks.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class Organization extends BasePrimitive implements Serializable {

    private String id;
    private String description;
    /**
     * The leader is a nested User, so serializing an Organization also serializes that User and
     * everything it holds.
     */
    private User leader;
    private String logo;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public User getLeader() {
        return leader;
    }

    public void setLeader(User leader) {
        this.leader = leader;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
