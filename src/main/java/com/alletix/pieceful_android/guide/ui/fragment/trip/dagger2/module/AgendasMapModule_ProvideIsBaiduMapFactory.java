/*
 * Wraps one AgendasMapModule so that each get() call reads the module's boolean flag, and create
 * returns it as a plain Factory.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgendasMapModule_ProvideIsBaiduMapFactory implements Factory<Boolean> {
  private final AgendasMapModule module;

  public AgendasMapModule_ProvideIsBaiduMapFactory(AgendasMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive boolean is boxed into a Boolean here, so this null check can never fail.
    return Preconditions.checkNotNull(
        module.provideIsBaiduMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AgendasMapModule module) {
    return new AgendasMapModule_ProvideIsBaiduMapFactory(module);
  }
}
