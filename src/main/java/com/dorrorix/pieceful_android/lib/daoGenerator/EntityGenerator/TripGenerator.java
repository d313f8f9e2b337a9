/*
 * Defines the greenDAO entity Trip when constructed against a Schema and returns it through
 * getTripInfo. Its links to user, organization, info, view config, overview, schedules and remarks
 * are all string id columns rather than declared relations. Loading those records is therefore
 * left to the code that uses the generated DAO.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripGenerator {
  private Entity tripInfo;

  public Entity getTripInfo() {
    return tripInfo;
  }


  public TripGenerator(Schema schema
      , UserGenerator userGenerator
      , TripOverviewGenerator tripOverviewGenerator
      , OrganizationGenerator organizationGenerator
      , TripInfoGenerator tripInfoGenerator
      , TripViewConfigGenerator tripViewConfigGenerator) {
    tripInfo = schema.addEntity("Trip");
    tripInfo.addStringProperty("id").primaryKey();
    tripInfo.addLongProperty("timeStamp");
    tripInfo.addStringProperty("serial");
    tripInfo.addStringProperty("cover");
    tripInfo.addStringProperty("name");
    tripInfo.addStringProperty("userId");
    tripInfo.addStringProperty("organizationId");
    tripInfo.addIntProperty("duration");
    tripInfo.addStringProperty("planRoute");
    tripInfo.addStringProperty("displayTagIds");
    tripInfo.addStringProperty("filterTagIds");
    tripInfo.addStringProperty("infoId");
    // lastEdited and lastPublished are strings, unlike the long timeStamp and createTimeStamp
    // columns, so any date handling for them rests with callers.
    tripInfo.addStringProperty("lastEdited");
    tripInfo.addStringProperty("lastPublished");
    tripInfo.addStringProperty("viewConfigId");
    tripInfo.addStringProperty("tripOverviewId");
    tripInfo.addStringProperty("scheduleIds");
    tripInfo.addStringProperty("remarksId");
    tripInfo.addLongProperty("createTimeStamp");
    tripInfo.addStringProperty("shareCode");
    tripInfo.addStringProperty("phone");
    tripInfo.addBooleanProperty("baiduMap");
  }

}
