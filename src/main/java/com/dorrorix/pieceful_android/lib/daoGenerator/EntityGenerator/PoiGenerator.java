/*
 * Registers the "Poi" entity. It has a string id plus names, type, tag ids, cover, address, float
 * coordinates and prices, hotel and collection flags, author, edit and timestamp data, and
 * free-text fields. The constructor delegates to addPoi, and getPoi returns the finished entity.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class PoiGenerator {

    private Entity poi;

    public PoiGenerator(Schema schema, PoiInfoGenerator poiInfoGenerator) {
        addPoi(schema, poiInfoGenerator);
    }

    private void addPoi(Schema schema, PoiInfoGenerator poiInfoGenerator) {
        poi = schema.addEntity("Poi");
        poi.addStringProperty("id").primaryKey();
        poi.addStringProperty("name_en");
        poi.addStringProperty("name_cn");
        poi.addStringProperty("name_etc");
        poi.addIntProperty("type");
        poi.addStringProperty("brief");
        poi.addStringProperty("displayTagIds");
        poi.addStringProperty("filterTagIds");
        poi.addStringProperty("coverPic");
        poi.addStringProperty("address");
        // Coordinates and prices here are float columns, while other entities in this package use
        // doubles for coordinates. Copying a double value into one of these fields can lose
        // precision.
        poi.addFloatProperty("latitude");
        poi.addFloatProperty("longitude");
        poi.addStringProperty("relatedCityIds");
        poi.addStringProperty("relatedCountryIds");
        poi.addFloatProperty("minPrice");
        poi.addFloatProperty("maxPrice");
        poi.addBooleanProperty("isHotel");
        poi.addStringProperty("authorId");
        poi.addBooleanProperty("collection");
        poi.addStringProperty("lastEdited");
        poi.addLongProperty("timeStamp");
        poi.addStringProperty("description");
        poi.addStringProperty("infoId");
        poi.addStringProperty("priceOptionIds");
        poi.addStringProperty("tips");
    }

    public Entity getPoi() {
        return poi;
    }
}
