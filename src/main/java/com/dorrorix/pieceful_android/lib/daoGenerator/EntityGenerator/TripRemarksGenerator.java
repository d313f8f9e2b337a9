/*
 * Registers the greenDAO entity TripRemarks on the given Schema and returns it through
 * getTripRemarks. It is a record keyed by a Long id, holding content text and a string of note
 * ids.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripRemarksGenerator {
  private Entity tripRemarks;

  public TripRemarksGenerator(Schema schema) {
    tripRemarks = schema.addEntity("TripRemarks");
    tripRemarks.addIdProperty().primaryKey();
    tripRemarks.addLongProperty("timeStamp");
    tripRemarks.addStringProperty("content");
    tripRemarks.addStringProperty("noteIds");
  }

  public Entity getTripRemarks() {
    return tripRemarks;
  }
}
