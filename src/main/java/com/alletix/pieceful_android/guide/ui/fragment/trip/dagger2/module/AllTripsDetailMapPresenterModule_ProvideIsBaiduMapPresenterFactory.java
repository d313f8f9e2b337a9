/*
 * Wraps one AllTripsDetailMapPresenterModule so that each get() call reads the module's boolean
 * flag. create returns it as a plain Factory for the component to hold.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllTripsDetailMapPresenterModule_ProvideIsBaiduMapPresenterFactory
    implements Factory<Boolean> {
  private final AllTripsDetailMapPresenterModule module;

  public AllTripsDetailMapPresenterModule_ProvideIsBaiduMapPresenterFactory(
      AllTripsDetailMapPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Boxing the primitive boolean into a Boolean never yields null, so this check cannot fail.
    return Preconditions.checkNotNull(
        module.provideIsBaiduMapPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AllTripsDetailMapPresenterModule module) {
    return new AllTripsDetailMapPresenterModule_ProvideIsBaiduMapPresenterFactory(module);
  }
}
