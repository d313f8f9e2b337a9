/*
 * Registers a "Hotel" entity under an autoincrementing Long primary key. It stores an integer star
 * value, and facilities and policy as plain strings.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class HotelGenerator {

    private Entity hotel;

    public HotelGenerator(Schema schema) {
        hotel = schema.addEntity("Hotel");
        hotel.addIdProperty().primaryKey().autoincrement();
        hotel.addIntProperty("star");
        hotel.addStringProperty("facilities");
        hotel.addStringProperty("policy");
    }

    public Entity getHotel() {
        return hotel;
    }
}
