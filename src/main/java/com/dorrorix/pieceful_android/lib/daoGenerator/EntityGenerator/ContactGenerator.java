package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class ContactGenerator {

    public ContactGenerator(Schema schema) {
        Entity contact = schema.addEntity("Contact");
        contact.addIdProperty().autoincrement();
        contact.addStringProperty("name");
        contact.addStringProperty("phone");
        contact.addStringProperty("email");
    }
}
