/*
 * Declares the greenDAO entity TripTransit on the given Schema and returns it through
 * getTripTransitDetail. Its columns form matching start and end groups, followed by route details
 * such as method, distance, duration, polyline and times.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripTransitGenerator {
  private Entity tripTransitDetail;

  public Entity getTripTransitDetail() {
    return tripTransitDetail;
  }

  public TripTransitGenerator(Schema schema) {
    tripTransitDetail = schema.addEntity("TripTransit");
    tripTransitDetail.addStringProperty("id").primaryKey();
    // startType and endType are plain ints whose meaning is decided by the code that fills them.
    // Each is followed by the matching id and place strings for that side.
    tripTransitDetail.addIntProperty("startType");
    tripTransitDetail.addStringProperty("startId");
    tripTransitDetail.addStringProperty("startPlace");
    tripTransitDetail.addIntProperty("endType");
    tripTransitDetail.addStringProperty("endId");
    tripTransitDetail.addStringProperty("endPlace");
    tripTransitDetail.addIntProperty("method");
    tripTransitDetail.addStringProperty("shiftCode");
    tripTransitDetail.addIntProperty("distance");
    tripTransitDetail.addIntProperty("duration");
    tripTransitDetail.addStringProperty("polyline");
    tripTransitDetail.addStringProperty("depart");
    tripTransitDetail.addStringProperty("arrive");
    // Start and end each have both an accommodation id column and an item id column, all strings,
    // and no relation links them to other entities.
    tripTransitDetail.addStringProperty("startAccomadationId");
    tripTransitDetail.addStringProperty("startItemId");
    tripTransitDetail.addStringProperty("endAccomadationId");
    tripTransitDetail.addStringProperty("endItemId");
    tripTransitDetail.addStringProperty("transitStepIds");
    tripTransitDetail.addStringProperty("memo");
    tripTransitDetail.addLongProperty("timeStamp");
  }
}
