/*
 * Adds an AgendaItem entity with a String key, an int itemType and three string id columns, for a
 * POI, an activity and a long transit.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class AgendaItemGenerator {
  private Entity agendaItem;
  public Entity getAgendaItem() {
    return agendaItem;
  }

  public AgendaItemGenerator(Schema schema, TripPoiGenerator tripPoiGenerator, TripActivityGenerator tripActivityGenerator, TripLongTransitGenerator tripLongTransitGenerator) {

    agendaItem = schema.addEntity("AgendaItem");
    agendaItem.addStringProperty("id").primaryKey();
    agendaItem.addIntProperty("itemType");

    // The three ids are plain columns, so nothing in the schema ties itemType to which of them is
    // filled.
    agendaItem.addStringProperty("poiId");
    agendaItem.addStringProperty("activityId");
    agendaItem.addStringProperty("longTransitId");
  }
}
