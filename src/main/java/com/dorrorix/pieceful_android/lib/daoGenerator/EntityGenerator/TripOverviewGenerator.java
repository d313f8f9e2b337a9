/*
 * Registers the greenDAO entity TripOverview on the given Schema and returns it from
 * getTripOverview. Its key is a Long id added by addIdProperty.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripOverviewGenerator {
  private Entity tripOverview;

  public TripOverviewGenerator(Schema schema) {
    tripOverview = schema.addEntity("TripOverview");
    tripOverview.addIdProperty().primaryKey();
    tripOverview.addLongProperty("timeStamp");
    tripOverview.addStringProperty("introduction");
    tripOverview.addBooleanProperty("hideRoute");
    // Note ids are held together in one string column rather than in a to-many relation.
    tripOverview.addStringProperty("noteIds");
  }

  public Entity getTripOverview() {
    return tripOverview;
  }
}
