/*
 * Adds a Depart entity with the same columns as Arrive: an autoincrementing Long id, time text, a
 * timestamp, and city and POI id strings. Here timeStamp comes before time in column order.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class DepartGenerator {
    /**
     * 出发
     */
    private Entity depart;
    public Entity getDepart() {
        return depart;
    }
    public DepartGenerator(Schema schema,Entity cityEntity,Entity poiEntity){
        depart=schema.addEntity("Depart");
        depart.addIdProperty().primaryKey().autoincrement();
        depart.addLongProperty("timeStamp");
        depart.addStringProperty("time");
        depart.addStringProperty("cityId");
        depart.addStringProperty("poiId");


    }
}
