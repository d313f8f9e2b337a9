/*
 * Adds a Customer entity with a Long primary key, a timestamp and name, phone and email text
 * columns. getCustomer passes it to the trip info generator.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class CustomerGenerator {

    private Entity customer;

    public CustomerGenerator(Schema schema) {
        customer = schema.addEntity("Customer");
        customer.addIdProperty().primaryKey();
        customer.addLongProperty("timeStamp");
        customer.addStringProperty("name");
        customer.addStringProperty("phone");
        customer.addStringProperty("email");
    }

    public Entity getCustomer() {
        return customer;
    }
}
