/*
 * Registers a "Parent" entity keyed by a string id, with a long timestamp and two name strings. A
 * private helper builds it from the constructor, and getParent reads it afterwards.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class ParentGenerator {

    private Entity parent;

    public ParentGenerator(Schema schema) {
        addParent(schema);
    }

    private void addParent(Schema schema) {
        parent = schema.addEntity("Parent");
        parent.addStringProperty("id").primaryKey();
        parent.addLongProperty("timeStamp");
        parent.addStringProperty("name_en");
        parent.addStringProperty("name_cn");
    }

    public Entity getParent() {
        return parent;
    }
}
