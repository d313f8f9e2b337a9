/*
 * Adds a "Picture" entity keyed by a string id. It stores imageUrl, subtitle, creatorId, poiIds,
 * relatedCityIds and relatedCountryIds as strings, plus a created string and a long timestamp.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class PictureGenerator {

    private Entity picture;

    public PictureGenerator(Schema schema, Entity user) {
        picture = schema.addEntity("Picture");
        picture.addStringProperty("id").primaryKey();
        picture.addStringProperty("imageUrl");
        picture.addStringProperty("subtitle");
        picture.addStringProperty("creatorId");
        picture.addStringProperty("poiIds");
        picture.addStringProperty("relatedCityIds");
        picture.addStringProperty("relatedCountryIds");
        // created is a string while timeStamp is a long, so ordering by one does not follow the
        // same rules as ordering by the other.
        picture.addStringProperty("created");
        picture.addLongProperty("timeStamp");
    }

    private Entity getPicture() {
        return picture;
    }
}
