/*
 * Adds an "Organization" entity with a string id and text fields. It also has a "leader" link to
 * the user entity of a UserGenerator, which must already be built.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class OrganizationGenerator {

    private Entity organization;

    public Entity getOrganization() {
        return organization;
    }

    public OrganizationGenerator(Schema schema, UserGenerator userGenerator) {
        organization = schema.addEntity("Organization");
        organization.addStringProperty("id").primaryKey();
        organization.addStringProperty("logo");
        organization.addStringProperty("name");
        organization.addStringProperty("description");
        // leaderId is a String foreign key, so the user entity's primary key must also be a string
        // for the "leader" relation to resolve.
        Property leaderId = organization.addStringProperty("leaderId").getProperty();
        organization.addToOne(userGenerator.getUser(), leaderId).setName("leader");
    }
}
