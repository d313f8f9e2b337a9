/*
 * Adds a Booking entity with a String key, a name, an int count and a float price.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class BookingGenerator {
    private Entity booking;
    public Entity getBooking() {
        return booking;
    }
    public BookingGenerator(Schema schema, Entity priceOptionEntity) {
        booking = schema.addEntity("Booking");
        booking.addStringProperty("id").primaryKey();
        booking.addStringProperty("name");
        booking.addIntProperty("count");
        booking.addFloatProperty("price");
        // The price option is stored only as an id string, so the generated Booking has no getter
        // that loads it.
        booking.addStringProperty("priceOptionId");
    }
}
