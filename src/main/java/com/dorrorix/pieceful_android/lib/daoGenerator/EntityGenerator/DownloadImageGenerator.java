/*
 * Registers a "DownloadImage" entity that holds a URL string under an autoincrementing Long id.
 * Inserts with a null id get their key assigned.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class DownloadImageGenerator {

    private Entity info;

    public DownloadImageGenerator(Schema schema) {
        addInfo(schema);
    }

    private void addInfo(Schema schema) {
        info = schema.addEntity("DownloadImage");
        info.addIdProperty().autoincrement();
        info.addStringProperty("url");
    }

    public Entity getInfo() {
        return info;
    }
}
