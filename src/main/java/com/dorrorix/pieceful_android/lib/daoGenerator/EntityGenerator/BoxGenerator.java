/*
 * Adds a Box entity with a String key, title, cover picture and timestamp, plus a to-one link to
 * the user entity.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class BoxGenerator {
    private Entity box;
    public Entity getBox() {
        return box;
    }

    public BoxGenerator(Schema schema, UserGenerator userGenerator) {

        box=schema.addEntity("Box");
        box.addStringProperty("id").primaryKey();
        box.addLongProperty("timeStamp");
        box.addStringProperty("title");
        box.addStringProperty("coverPic");
        Property userId=box.addStringProperty("userId").getProperty();
        // Naming the relation "author" gives the generated Box getAuthor and setAuthor. setAuthor
        // writes the user's key into userId, and getAuthor loads that user through the DAO
        // session.
        box.addToOne(userGenerator.getUser(),userId).setName("author");
    }
}
