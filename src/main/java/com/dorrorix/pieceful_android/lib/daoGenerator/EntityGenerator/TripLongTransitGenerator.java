/*
 * Adds the greenDAO entity TripLongTransit, a small record holding a memo and a timestamp, to the
 * given Schema and returns it through getTripLongTransit.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripLongTransitGenerator {
  private Entity tripLongTransit;

  public TripLongTransitGenerator(Schema schema,Entity longTransitEntity) {
    tripLongTransit = schema.addEntity("TripLongTransit");
    tripLongTransit.addStringProperty("id").primaryKey();
    tripLongTransit.addStringProperty("memo");
    tripLongTransit.addLongProperty("timeStamp");
    // The long transit is referenced only by this id string, and no relation is declared.
    tripLongTransit.addStringProperty("longTransitId");
  }

  public Entity getTripLongTransit() {
    return tripLongTransit;
  }
}
