/*
 * Wraps one AllTripsDetailMapPresenterModule so that each get() call fetches the BaiduMapView from
 * the module's provider. The static create method returns it as a plain Factory, so callers never
 * name this class.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllTripsDetailMapPresenterModule_ProvideBaiduMapViewFactory
    implements Factory<AllTripsDetailMapContract.BaiduMapView> {
  private final AllTripsDetailMapPresenterModule module;

  public AllTripsDetailMapPresenterModule_ProvideBaiduMapViewFactory(
      AllTripsDetailMapPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AllTripsDetailMapContract.BaiduMapView get() {
    // A null BaiduMapView stored in the module makes this throw a NullPointerException carrying
    // the message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideBaiduMapView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllTripsDetailMapContract.BaiduMapView> create(
      AllTripsDetailMapPresenterModule module) {
    return new AllTripsDetailMapPresenterModule_ProvideBaiduMapViewFactory(module);
  }
}
