/*
 * Builds the greenDAO entity TripActivity on the given Schema during construction and returns it
 * through getTriActivity. Its only declared relation is a to-one link to the entity that
 * ActivityGenerator supplies. Its other references, such as locations, pictures and notes, are
 * flattened into string columns.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class TripActivityGenerator {
  private Entity tripActivity;

  public Entity getTriActivity() {
    return tripActivity;
  }

  public TripActivityGenerator(Schema schema, ActivityGenerator activityGenerator) {
    tripActivity = schema.addEntity("TripActivity");
    tripActivity.addStringProperty("id").primaryKey();
    tripActivity.addStringProperty("title");
    tripActivity.addStringProperty("brief");
    tripActivity.addStringProperty("displayTagIds");
    tripActivity.addStringProperty("cover");
    tripActivity.addStringProperty("locationIds");
    tripActivity.addFloatProperty("minPrice");
    tripActivity.addFloatProperty("maxPrice");
    tripActivity.addStringProperty("purchaseNote");
    tripActivity.addStringProperty("guide");
    tripActivity.addStringProperty("pictureIds");
    tripActivity.addStringProperty("noteIds");
    // The activityId column is created first because addToOne needs an existing property to act as
    // the foreign key. Naming the relation activity sets the accessor name in the generated class.
    Property activityId = tripActivity.addStringProperty("activityId").getProperty();
    tripActivity.addToOne(activityGenerator.getActivity(), activityId).setName("activity");
    tripActivity.addLongProperty("timeStamp");
  }
}
