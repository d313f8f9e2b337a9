/*
 * Registers the greenDAO entity TripDay on the given Schema in the constructor and returns it
 * through getTripDayDetail. The entity's class name comes from the addEntity string, not from the
 * field name.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripDayGenerator {
  private Entity tripDayDetail;

  public Entity getTripDayDetail() {
    return tripDayDetail;
  }


  public TripDayGenerator(Schema schema, TripAccomadationGenerator tripAccomadationGenerator) {
    tripDayDetail = schema.addEntity("TripDay");
    tripDayDetail.addStringProperty("id").primaryKey();
    tripDayDetail.addLongProperty("timeStamp");
    tripDayDetail.addIntProperty("index");
    tripDayDetail.addStringProperty("brief");
    tripDayDetail.addStringProperty("cityIds");
    tripDayDetail.addStringProperty("guide");
    tripDayDetail.addStringProperty("noteIds");
    tripDayDetail.addStringProperty("agendaIds");
    // The ids of the day's accommodation and the previous one are kept as plain strings, so no
    // relation to TripAccomadation is generated.
    tripDayDetail.addStringProperty("tripAccomadationId");
    tripDayDetail.addStringProperty("tripPreAccomadationId");
    tripDayDetail.addStringProperty("transitIds");
  }

}
