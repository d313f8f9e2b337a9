/*
 * Registers the greenDAO entity User on the given Schema and returns it through getUser. It is
 * keyed by a caller-supplied string id and holds a timestamp, a name and an avatar string.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class UserGenerator {
  private Entity user;

  public UserGenerator(Schema schema) {
    user = schema.addEntity("User");
    user.addStringProperty("id").primaryKey();
    user.addLongProperty("timeStamp");
    user.addStringProperty("name");
    user.addStringProperty("avatar");
  }

  public Entity getUser() {
    return user;
  }
}
