/*
 * Builds AllTripsDetailMapPresenter for Dagger. get reads the flag and both views from their
 * providers, runs the constructor, and then passes the instance through the members injector,
 * which sets the Mapbox helper and calls setupListener before the instance is returned. Every get
 * call reads the providers again and builds a new presenter.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.presenter;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllTripsDetailMapPresenter_Factory
    implements Factory<AllTripsDetailMapPresenter> {
  private final MembersInjector<AllTripsDetailMapPresenter>
      allTripsDetailMapPresenterMembersInjector;

  private final Provider<Boolean> isBaiduMapPresenterProvider;

  private final Provider<AllTripsDetailMapContract.BaiduMapView> baiduMapViewProvider;

  private final Provider<AllTripsDetailMapContract.MapboxView> mapboxViewProvider;

  public AllTripsDetailMapPresenter_Factory(
      MembersInjector<AllTripsDetailMapPresenter> allTripsDetailMapPresenterMembersInjector,
      Provider<Boolean> isBaiduMapPresenterProvider,
      Provider<AllTripsDetailMapContract.BaiduMapView> baiduMapViewProvider,
      Provider<AllTripsDetailMapContract.MapboxView> mapboxViewProvider) {
    // These checks run only when Java assertions are enabled, so with assertions off a null
    // provider is stored and fails at get.
    assert allTripsDetailMapPresenterMembersInjector != null;
    this.allTripsDetailMapPresenterMembersInjector = allTripsDetailMapPresenterMembersInjector;
    assert isBaiduMapPresenterProvider != null;
    this.isBaiduMapPresenterProvider = isBaiduMapPresenterProvider;
    assert baiduMapViewProvider != null;
    this.baiduMapViewProvider = baiduMapViewProvider;
    assert mapboxViewProvider != null;
    this.mapboxViewProvider = mapboxViewProvider;
  }

  @Override
  public AllTripsDetailMapPresenter get() {
    // The constructor values come first and field injection second, since injectMembers needs an
    // existing instance. The object returned is the instance after injection.
    return MembersInjectors.injectMembers(
        allTripsDetailMapPresenterMembersInjector,
        new AllTripsDetailMapPresenter(
            isBaiduMapPresenterProvider.get(),
            baiduMapViewProvider.get(),
            mapboxViewProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor and returns the object typed as the
   * Factory interface.
   */
  public static Factory<AllTripsDetailMapPresenter> create(
      MembersInjector<AllTripsDetailMapPresenter> allTripsDetailMapPresenterMembersInjector,
      Provider<Boolean> isBaiduMapPresenterProvider,
      Provider<AllTripsDetailMapContract.BaiduMapView> baiduMapViewProvider,
      Provider<AllTripsDetailMapContract.MapboxView> mapboxViewProvider) {
    return new AllTripsDetailMapPresenter_Factory(
        allTripsDetailMapPresenterMembersInjector,
        isBaiduMapPresenterProvider,
        baiduMapViewProvider,
        mapboxViewProvider);
  }
}
