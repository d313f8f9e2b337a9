/*
 * Creates the greenDAO entity TripInfo on the given Schema and returns it through getTripInfo.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripInfoGenerator {
  private Entity tripInfo;

  public TripInfoGenerator(Schema schema,Entity destinationEntity,Entity customerEntity) {
    tripInfo = schema.addEntity("TripInfo");
    // addIdProperty adds a Long column named id, so this key is numeric, unlike the string keys of
    // entities such as Trip.
    tripInfo.addIdProperty().primaryKey();
    tripInfo.addLongProperty("timeStamp");
    tripInfo.addStringProperty("departCityId");
    tripInfo.addStringProperty("backCityId");
    tripInfo.addStringProperty("depart");


    tripInfo.addStringProperty("brief");
    tripInfo.addStringProperty("customerIds");
  }

  public Entity getTripInfo() {
    return tripInfo;
  }
}
