/*
 * Stateless singleton Dagger factory that returns a new MapboxTools on every get call.
 */
package com.alletix.pieceful_android.guide.common.tools;

import dagger.internal.Factory;

public enum MapboxTools_Factory implements Factory<MapboxTools> {
  INSTANCE;

  @Override
  public MapboxTools get() {
    return new MapboxTools();
  }

  public static Factory<MapboxTools> create() {
    return INSTANCE;
  }
}
