/*
 * Registers a "Room" entity with a string primary key, a name and an integer count. The
 * constructor creates it, and getRoom returns it.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class RoomGenerator {

    private Entity room;

    public Entity getRoom() {
        return room;
    }

    public RoomGenerator(Schema schema) {
        room = schema.addEntity("Room");
        room.addStringProperty("id").primaryKey();
        room.addStringProperty("name");
        room.addIntProperty("count");
    }
}
