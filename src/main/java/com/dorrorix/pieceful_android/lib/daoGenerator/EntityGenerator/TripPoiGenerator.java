/*
 * Builds the greenDAO entity TripPoi on the given Schema and returns it through getTripPoi. The
 * poi and poiView entities passed in become the targets of its two to-one relations, so both must
 * already be built when this constructor runs.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class TripPoiGenerator {

  private Entity tripPoi;

  public TripPoiGenerator(Schema schema,
                          Entity poi,
                          Entity poiView) {

    tripPoi = schema.addEntity("TripPoi");
    tripPoi.addStringProperty("id").primaryKey();
    tripPoi.addLongProperty("timeStamp");
    tripPoi.addIntProperty("type");
    tripPoi.addStringProperty("title");
    tripPoi.addStringProperty("cover");
    tripPoi.addStringProperty("displayTagIds");
    tripPoi.addFloatProperty("latitude");
    tripPoi.addFloatProperty("longitude");
    tripPoi.addStringProperty("brief");
    tripPoi.addStringProperty("pictureIds");
    tripPoi.addStringProperty("infoIds");
    tripPoi.addStringProperty("guide");
    tripPoi.addStringProperty("noteIds");

   // Each addToOne needs its foreign-key column created first. The relation name becomes the
   // accessor name in the generated class, so poi yields getPoi.
   Property poiId = tripPoi.addStringProperty("poiId").getProperty();
    tripPoi.addToOne(poi, poiId).setName("poi");

    // The poiView relation keeps its foreign key in a column called oriViewId and is named
    // oriView, not poiView.
    Property poiViewId = tripPoi.addStringProperty("oriViewId").getProperty();
    tripPoi.addToOne(poiView, poiViewId).setName("oriView");

  }

  public Entity getTripPoi() {
    return tripPoi;
  }
}
