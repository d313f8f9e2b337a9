/*
 * Adds an Arrive entity that getArrive hands to the long transit generator.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class ArriveGenerator {
    /**
     * 同DepartGenerator
     */
    private Entity arrive;
    public Entity getArrive() {
        return arrive;
    }
    public ArriveGenerator(Schema schema, Entity cityEntity, Entity poiEntity) {
        arrive = schema.addEntity("Arrive");
        // Because of autoincrement, SQLite assigns the key when a row is inserted with a null id
        // and does not reuse the keys of deleted rows.
        arrive.addIdProperty().primaryKey().autoincrement();
        // The time is stored as text next to the numeric timeStamp.
        arrive.addStringProperty("time");
        arrive.addLongProperty("timeStamp");
        arrive.addStringProperty("cityId");
        arrive.addStringProperty("poiId");
    }
}
