/*
 * Wraps one AllTripsDetailMapPresenterModule so that each get() call fetches the MapboxView from
 * the module's provider. The static create method returns it as a plain Factory, so callers never
 * name this class.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllTripsDetailMapPresenterModule_ProvideMapboxViewFactory
    implements Factory<AllTripsDetailMapContract.MapboxView> {
  private final AllTripsDetailMapPresenterModule module;

  public AllTripsDetailMapPresenterModule_ProvideMapboxViewFactory(
      AllTripsDetailMapPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AllTripsDetailMapContract.MapboxView get() {
    // A null MapboxView stored in the module makes this throw a NullPointerException carrying the
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideMapboxView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllTripsDetailMapContract.MapboxView> create(
      AllTripsDetailMapPresenterModule module) {
    return new AllTripsDetailMapPresenterModule_ProvideMapboxViewFactory(module);
  }
}
