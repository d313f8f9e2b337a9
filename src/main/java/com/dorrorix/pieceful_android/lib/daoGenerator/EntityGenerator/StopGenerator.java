/*
 * Registers a "Stop" entity with an autoincrementing Long id, double latitude and longitude, and a
 * name. The field named stopGenerator holds the entity itself, which getStop returns.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class StopGenerator {

    private Entity stopGenerator;

    public StopGenerator(Schema schema) {
        stopGenerator = schema.addEntity("Stop");
        stopGenerator.addIdProperty().autoincrement();
        stopGenerator.addDoubleProperty("latitude");
        stopGenerator.addDoubleProperty("longitude");
        stopGenerator.addStringProperty("name");
    }

    public Entity getStop() {
        return stopGenerator;
    }
}
