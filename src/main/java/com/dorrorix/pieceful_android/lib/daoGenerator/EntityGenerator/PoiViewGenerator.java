/*
 * Registers a "PoiView" entity keyed by a string id. It holds display text, tag ids, double
 * coordinates, collection and default flags, id-list strings and an introduction, plus a "user"
 * link to the entity passed in.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class PoiViewGenerator {

    private Entity poiView;

    public PoiViewGenerator(Schema schema, Entity user) {
        poiView = schema.addEntity("PoiView");
        poiView.addStringProperty("id").primaryKey();
        poiView.addIntProperty("type");
        poiView.addStringProperty("name");
        poiView.addStringProperty("title");
        poiView.addStringProperty("cover");
        poiView.addStringProperty("displayTagIds");
        poiView.addDoubleProperty("latitude");
        poiView.addDoubleProperty("longitude");
        poiView.addStringProperty("brief");
        poiView.addBooleanProperty("collection");
        poiView.addBooleanProperty("isDefault");
        // userId is a String foreign key, so the passed user entity needs a string primary key.
        // That entity must be built before this constructor runs.
        Property userId = poiView.addStringProperty("userId").getProperty();
        poiView.addToOne(user, userId).setName("user");
        poiView.addStringProperty("pictureIds");
        poiView.addStringProperty("infoIds");
        poiView.addStringProperty("introduction");
        poiView.addStringProperty("noteIds");
    }

    public Entity getPoiView() {
        return poiView;
    }
}
