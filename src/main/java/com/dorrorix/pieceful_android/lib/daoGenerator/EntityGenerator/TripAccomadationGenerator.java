/*
 * Declares the greenDAO entity TripAccomadation by adding its columns to the given Schema in the
 * constructor. The finished Entity is returned through getAccomadation so other generators can
 * refer to it. Related records such as pictures, infos, notes and tags are stored as plain string
 * columns, not as relations, so the generated DAO resolves none of them.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class TripAccomadationGenerator {
  private Entity accomadation;

  public TripAccomadationGenerator(Schema schema, PoiGenerator poiGenerator,
                                   Entity poiView) {
    accomadation = schema.addEntity("TripAccomadation");
    // A string primary key means the id comes from the caller rather than being generated by the
    // database.
    accomadation.addStringProperty("id").primaryKey();
    accomadation.addIntProperty("checkInDay");
    accomadation.addIntProperty("checkOutDay");

    //poiView
    accomadation.addIntProperty("star");
    accomadation.addStringProperty("facilities");
    accomadation.addIntProperty("type");
    accomadation.addStringProperty("title");
    accomadation.addStringProperty("cover");
    accomadation.addStringProperty("displayTagIds");
    accomadation.addFloatProperty("latitude");
    accomadation.addFloatProperty("longitude");
    accomadation.addStringProperty("brief");
    accomadation.addStringProperty("memo");
    accomadation.addStringProperty("pictureIds");
    accomadation.addStringProperty("infoIds");
    accomadation.addStringProperty("noteIds");
    accomadation.addStringProperty("policy");
    accomadation.addStringProperty("guide");
    accomadation.addLongProperty("timeStamp");
    accomadation.addStringProperty("hotelId");
    accomadation.addStringProperty("poiViewId");
  }

  public Entity getAccomadation() {
    return accomadation;
  }
}
