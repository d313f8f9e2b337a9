/*
 * Adds an Album entity with a String key, a timestamp, a hasAlbum flag and a consumerId.
 * consumerId is a plain string column, not a greenDAO relation.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class AlbumGenerator {
    private Entity album;
    public AlbumGenerator(Schema schema,Entity consumerEntity) {
     album= schema.addEntity("Album");
     album.addStringProperty("id").primaryKey();
     album.addLongProperty("timeStamp");
     album.addBooleanProperty("hasAlbum");
     album.addStringProperty("consumerId");
    }
    public Entity getAlbum() {
        return album;
    }
}
