/*
 * Registers a "FeeOptions" entity with a string primary key, a name and an integer count. The
 * constructor builds it directly, and getFeeOptions returns it.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class FeeOptionsGenerator {

    private Entity feeOptions;

    public FeeOptionsGenerator(Schema schema) {
        feeOptions = schema.addEntity("FeeOptions");
        feeOptions.addStringProperty("id").primaryKey();
        feeOptions.addStringProperty("name");
        feeOptions.addIntProperty("count");
    }

    public Entity getFeeOptions() {
        return feeOptions;
    }
}
