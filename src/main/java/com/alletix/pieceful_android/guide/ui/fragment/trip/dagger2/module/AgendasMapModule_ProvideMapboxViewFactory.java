/*
 * Wraps one AgendasMapModule so that each get() call asks the module's provideMapboxView for the
 * view. create returns it typed as a plain Factory, so callers never name this class.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgendasMapModule_ProvideMapboxViewFactory
    implements Factory<AgendasMapConstract.MapboxView> {
  private final AgendasMapModule module;

  public AgendasMapModule_ProvideMapboxViewFactory(AgendasMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AgendasMapConstract.MapboxView get() {
    // If the module holds a null view, this throws a NullPointerException carrying the message
    // rather than passing null on.
    return Preconditions.checkNotNull(
        module.provideMapboxView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgendasMapConstract.MapboxView> create(AgendasMapModule module) {
    return new AgendasMapModule_ProvideMapboxViewFactory(module);
  }
}
