/*
 * Adds the greenDAO entity TripViewConfig to the given Schema and returns it through
 * getTripViewConfig. It holds a set of Boolean display flags plus the ids of related records.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripViewConfigGenerator {
  private Entity tripViewConfig;

  public TripViewConfigGenerator(Schema schema, Entity tripOverviewEntity,
                                 Entity agendaEntity, Entity albumEntity) {
    tripViewConfig = schema.addEntity("TripViewConfig");
    tripViewConfig.addIdProperty().primaryKey();
    tripViewConfig.addLongProperty("timeStamp");
    tripViewConfig.addBooleanProperty("showQuote");
    tripViewConfig.addBooleanProperty("trial");
    tripViewConfig.addBooleanProperty("hideScheduleDetails");
    tripViewConfig.addBooleanProperty("expandAgenda");
    tripViewConfig.addBooleanProperty("showPoiTips");

    tripViewConfig.addStringProperty("overviewId");
    // agendaId is a long while overviewId and albumId are strings. None of the three references is
    // declared as a relation.
    tripViewConfig.addLongProperty("agendaId");
    tripViewConfig.addStringProperty("albumId");
    tripViewConfig.addStringProperty("arrangements");
  }

  public Entity getTripViewConfig() {
    return tripViewConfig;
  }
}
