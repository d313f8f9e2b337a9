/*
 * Registers an "Info" entity with an autoincrementing Long id, a long timestamp, and title and
 * content strings. The constructor builds it through a private helper, and the getter returns the
 * result.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class InfoGenerator {

    private Entity info;

    public InfoGenerator(Schema schema) {
        addInfo(schema);
    }

    private void addInfo(Schema schema) {
        info = schema.addEntity("Info");
        info.addIdProperty().autoincrement();
        info.addLongProperty("timeStamp");
        info.addStringProperty("title");
        info.addStringProperty("content");
    }

    public Entity getInfo() {
        return info;
    }
}
