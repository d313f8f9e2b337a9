/*
 * Adds a Channel entity with a String key, a name, an avatar, an introduction and a timestamp, and
 * returns it through getChannel.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class ChannelGenerator {
    private Entity channel;
    public ChannelGenerator(Schema schema) {

        channel = schema.addEntity("Channel");
        channel.addStringProperty("id").primaryKey();
        channel.addStringProperty("name");
        channel.addStringProperty("avatar");
        channel.addStringProperty("introduction");
        channel.addLongProperty("timeStamp");
    }

    public Entity getChannel() {
        return channel;
    }
}
