package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgendasMapModule_ProvideContextFactory implements Factory<Context> {
  private final AgendasMapModule module;

  public AgendasMapModule_ProvideContextFactory(AgendasMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AgendasMapModule module) {
    return new AgendasMapModule_ProvideContextFactory(module);
  }
}
