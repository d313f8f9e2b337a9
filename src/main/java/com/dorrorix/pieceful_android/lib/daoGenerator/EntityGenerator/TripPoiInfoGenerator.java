/*
 * Adds the greenDAO entity TripPoiInfo, which holds title, content and field strings, to the given
 * Schema.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripPoiInfoGenerator {
  private Entity tripPoiInfo;

  private Entity getTripPoiInfo() {
    return tripPoiInfo;
  }


  public TripPoiInfoGenerator(Schema schema){
    tripPoiInfo = schema.addEntity("TripPoiInfo");
    // Because the key is an autoincrement Long, SQLite assigns it on insert, unlike the
    // caller-supplied string keys of entities such as TripPoi.
    tripPoiInfo.addIdProperty().autoincrement();
    tripPoiInfo.addStringProperty("title");
    tripPoiInfo.addStringProperty("content");
    tripPoiInfo.addStringProperty("field");
  }
}
