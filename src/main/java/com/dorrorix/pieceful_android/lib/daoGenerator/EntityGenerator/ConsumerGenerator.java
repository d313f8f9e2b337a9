/*
 * Adds a Consumer entity with a Long primary key, a timestamp and the allowCreate and includeTips
 * flags. getConsumer passes it to the album generator.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class ConsumerGenerator {

    private Entity consumer;

    public ConsumerGenerator(Schema schema) {
        consumer = schema.addEntity("Consumer");
        consumer.addIdProperty().primaryKey();
        consumer.addLongProperty("timeStamp");
        consumer.addBooleanProperty("allowCreate");
        consumer.addBooleanProperty("includeTips");
    }

    public Entity getConsumer() {
        return consumer;
    }
}
