/*
 * Adds a Card entity with a String key and text columns for title, brief, cover, content and edit
 * times.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class CardGenerator {
    private Entity card;
    public Entity getCard() {
        return card;
    }

    public CardGenerator(Schema schema, BoxGenerator boxGenerator, PoiGenerator poiGenerator, UserGenerator userGenerator) {

        card=schema.addEntity("Card");
        card.addStringProperty("id").primaryKey();
        card.addStringProperty("title");
        // The author, tags, cities, countries and POIs are kept only as id strings. No relation is
        // declared, so the generated Card has no getters that load them.
        card.addStringProperty("authorId");
        card.addStringProperty("displayTagIds");
        card.addStringProperty("filterTagIds");
        card.addStringProperty("brief");
        card.addStringProperty("cover");
        card.addBooleanProperty("collection");
        card.addStringProperty("relatedCityIds");
        card.addStringProperty("relatedCountryIds");
        // lastEdited and created are text while timeStamp is a long, so sorting on the edit times
        // compares strings.
        card.addStringProperty("lastEdited");
        card.addLongProperty("timeStamp");
        card.addStringProperty("content");
        card.addStringProperty("poiIds");
        card.addStringProperty("created");
    }

}
