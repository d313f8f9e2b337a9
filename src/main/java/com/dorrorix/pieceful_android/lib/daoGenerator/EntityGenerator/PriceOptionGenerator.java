/*
 * Registers a "PriceOption" entity keyed by a string id, with a name, a double price and a long
 * timestamp. Each constructor call adds a new entity to the schema, and the getter returns it.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class PriceOptionGenerator {

    private Entity priceOption;

    public PriceOptionGenerator(Schema schema) {
        priceOption = schema.addEntity("PriceOption");
        priceOption.addStringProperty("id").primaryKey();
        priceOption.addStringProperty("name");
        priceOption.addDoubleProperty("price");
        priceOption.addLongProperty("timeStamp");
    }

    public Entity getPriceOption() {
        return priceOption;
    }
}
