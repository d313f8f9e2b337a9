/*
 * Registers a "Tag" entity with a string id, a name, a category and a hasChildren flag, plus a
 * self-referencing "parent" relation.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class TagGenerator {

    private Entity tag;

    public TagGenerator(Schema schema) {
        tag = schema.addEntity("Tag");
        // The primary-key builder is kept so its property can serve as the key column of the
        // "parent" relation declared below.
        Property.PropertyBuilder id = tag.addStringProperty("id").primaryKey();
        tag.addStringProperty("name");
        tag.addStringProperty("category");
        tag.addBooleanProperty("hasChildren");
        tag.addToOne(tag, id.getProperty()).setName("parent");
    }

    public Entity getTag() {
        return tag;
    }

}
