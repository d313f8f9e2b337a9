/*
 * Registers a "Destination" entity on a greenDAO schema. It has a string primary key, names, cover
 * and type fields, double coordinates, a timestamp and text fields, plus a "bounds" link to the
 * entity supplied by a BoundsGenerator. That BoundsGenerator must be constructed first, because
 * its entity becomes the relation target here.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class DestinationGenerator {

    private Entity destination;

    public DestinationGenerator(Schema schema, BoundsGenerator bounds, ParentGenerator parent) {
        addDestination(schema, bounds, parent);
    }

    private void addDestination(Schema schema, BoundsGenerator bounds, ParentGenerator parent) {
        destination = schema.addEntity("Destination");
        destination.addStringProperty("id").primaryKey();
        destination.addStringProperty("name_en");
        destination.addStringProperty("name_cn");
        destination.addStringProperty("coverPic");
        destination.addIntProperty("type");
        destination.addDoubleProperty("longitude");
        destination.addDoubleProperty("latitude");
        destination.addLongProperty("timeStamp");
        // boundsId is kept as a Property so that addToOne can use it as the foreign key column.
        // Because it is a long, the bounds entity's key must also be a long.
        Property boundsId = destination.addLongProperty("boundsId").getProperty();
        destination.addToOne(bounds.getBounds(), boundsId).setName("bounds");
        destination.addStringProperty("parentId");
        destination.addStringProperty("defaultCard");
        destination.addStringProperty("visaInfo");
        destination.addStringProperty("introduction");
        destination.addStringProperty("infoIds");
    }

    public Entity getDestination() {
        return destination;
    }
}
