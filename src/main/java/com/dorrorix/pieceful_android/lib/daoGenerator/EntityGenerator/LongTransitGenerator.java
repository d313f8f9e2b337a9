/*
 * Registers a "LongTransit" entity keyed by a string id, with method, duration, price-range and
 * collection columns.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class LongTransitGenerator {

    private Entity longTransit;

    public LongTransitGenerator(Schema schema, Entity poi1, Entity poi2) {
        longTransit = schema.addEntity("LongTransit");
        longTransit.addStringProperty("id").primaryKey();
        longTransit.addStringProperty("name");
        longTransit.addIntProperty("method");
        longTransit.addIntProperty("duration");
        longTransit.addDoubleProperty("minPrice");
        longTransit.addDoubleProperty("maxPrice");
        longTransit.addBooleanProperty("collection");
        // These id columns are plain strings with no addToOne relation. The generated entity
        // therefore exposes only the raw values and loads no linked objects.
        longTransit.addStringProperty("priceOptionIds");
        longTransit.addStringProperty("departId");
        longTransit.addStringProperty("arriveId");
    }

    public Entity getLongTransit() {
        return longTransit;
    }
}
