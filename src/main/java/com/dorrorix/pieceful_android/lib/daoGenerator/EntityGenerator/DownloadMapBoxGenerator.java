/*
 * Adds a map-download entity keyed by a string city id. It stores a city name, an integer download
 * status and four double columns named for the south, west, east and north edges.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class DownloadMapBoxGenerator {

    private Entity downloadMapBox;

    public DownloadMapBoxGenerator(Schema schema) {
        addDownloadMapBox(schema);
    }

    private void addDownloadMapBox(Schema schema) {
        downloadMapBox = schema.addEntity("DownloadMapBox");
        downloadMapBox.addStringProperty("cityId").primaryKey();
        downloadMapBox.addStringProperty("cityName");
        // Declaration order sets the column order and the generated constructor's argument order.
        // Reordering these edge lines therefore changes that generated API.
        downloadMapBox.addDoubleProperty("latitudeS");
        downloadMapBox.addDoubleProperty("longitudeW");
        downloadMapBox.addDoubleProperty("longitudeE");
        downloadMapBox.addDoubleProperty("latitudeN");
        downloadMapBox.addIntProperty("download_status");
    }

    public Entity getDownloadMapBox() {
        return downloadMapBox;
    }
}
