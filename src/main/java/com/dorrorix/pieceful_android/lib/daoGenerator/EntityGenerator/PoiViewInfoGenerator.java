/*
 * Adds a "PoiViewInfo" entity with an autoincrementing Long primary key and title, content, field
 * and timestamp columns. The constructor builds it, and getPoiViewInfo returns it.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class PoiViewInfoGenerator {

    private Entity poiViewInfo;

    public PoiViewInfoGenerator(Schema schema) {
        poiViewInfo = schema.addEntity("PoiViewInfo");
        poiViewInfo.addIdProperty().primaryKey().autoincrement();
        poiViewInfo.addStringProperty("title");
        poiViewInfo.addStringProperty("content");
        poiViewInfo.addStringProperty("field");
        poiViewInfo.addLongProperty("timeStamp");
    }

    public Entity getPoiViewInfo() {
        return poiViewInfo;
    }

}
