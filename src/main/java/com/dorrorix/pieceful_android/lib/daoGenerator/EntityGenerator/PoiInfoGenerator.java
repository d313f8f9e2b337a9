/*
 * Adds a "PoiInfo" entity with an autoincrementing Long id, a long timestamp, and six strings:
 * phone, website, traffic, pricing, opening and recommendTime. The constructor builds it in one
 * pass.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class PoiInfoGenerator {

    private Entity poiInfo;

    public PoiInfoGenerator(Schema schema) {
        poiInfo = schema.addEntity("PoiInfo");
        poiInfo.addIdProperty().autoincrement();
        poiInfo.addLongProperty("timeStamp");
        poiInfo.addStringProperty("phone");
        poiInfo.addStringProperty("website");
        poiInfo.addStringProperty("traffic");
        poiInfo.addStringProperty("pricing");
        poiInfo.addStringProperty("opening");
        poiInfo.addStringProperty("recommendTime");
    }

    public Entity getPoiInfo() {
        return poiInfo;
    }
}
