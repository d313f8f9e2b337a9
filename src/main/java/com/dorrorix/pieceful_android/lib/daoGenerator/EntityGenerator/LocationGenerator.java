/*
 * Adds a "Location" entity with an autoincrementing Long id, an address, and double latitude and
 * longitude. poiId is an ordinary string column with no relation attached, so the schema checks it
 * against nothing.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class LocationGenerator {

    public Entity getLocation() {
        return location;
    }

    private Entity location;

    public LocationGenerator(Schema schema, PoiGenerator poiGenerator) {
        location = schema.addEntity("Location");
        location.addIdProperty().autoincrement();
        location.addStringProperty("address");
        location.addDoubleProperty("latitude");
        location.addDoubleProperty("longitude");
        location.addStringProperty("poiId");
    }

}
