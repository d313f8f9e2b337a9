/*
 * Adds an Activity entity to the greenDAO schema, which later generators can fetch through
 * getActivity. The constructor does all the work, and the order of the add calls sets the column
 * order of the generated table.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class ActivityGenerator {
    private Entity activity;
    public Entity getActivity() {
        return activity;
    }

    public ActivityGenerator(Schema schema, DestinationGenerator destinationGenerator) {

        activity = schema.addEntity("Activity");
        // The key is a String. Entities built with addIdProperty get a Long id instead.
        activity.addStringProperty("id").primaryKey();
        activity.addStringProperty("name");
        activity.addStringProperty("brief");
        // Columns ending in Ids hold related ids inside one string. No relation is declared for
        // them, so the generated Activity has no getters that load those records.
        activity.addStringProperty("displayTagIds");
        activity.addStringProperty("filterTagIds");
        activity.addStringProperty("coverPic");
        activity.addStringProperty("locationIds");

        activity.addFloatProperty("minPrice");
        activity.addFloatProperty("maxPrice");
        activity.addStringProperty("relatedCityIds");
        activity.addStringProperty("relatedCountryIds");

        activity.addBooleanProperty("collection");
        activity.addLongProperty("timeStamp");
        activity.addStringProperty("pictureIds");
        activity.addStringProperty("purchaseNote");
        activity.addStringProperty("introduction");

        activity.addStringProperty("priceOptionIds");
        activity.addStringProperty("noteIds");
    }
}
