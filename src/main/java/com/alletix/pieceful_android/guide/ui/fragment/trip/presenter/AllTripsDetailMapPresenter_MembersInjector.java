/*
 * Fills the Mapbox helper field of an AllTripsDetailMapPresenter from its provider and then calls
 * setupListener, so the view is bound only after the field is set. The static methods do each step
 * alone.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.presenter;

import com.alletix.pieceful_android.guide.common.tools.MapboxTools;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTripsDetailMapPresenter_MembersInjector
    implements MembersInjector<AllTripsDetailMapPresenter> {
  private final Provider<MapboxTools> mMapboxToolsProvider;

  public AllTripsDetailMapPresenter_MembersInjector(Provider<MapboxTools> mMapboxToolsProvider) {
    assert mMapboxToolsProvider != null;
    this.mMapboxToolsProvider = mMapboxToolsProvider;
  }

  public static MembersInjector<AllTripsDetailMapPresenter> create(
      Provider<MapboxTools> mMapboxToolsProvider) {
    return new AllTripsDetailMapPresenter_MembersInjector(mMapboxToolsProvider);
  }

  @Override
  public void injectMembers(AllTripsDetailMapPresenter instance) {
    // A null target fails here with a NullPointerException, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMapboxTools = mMapboxToolsProvider.get();
    // Must stay after the field write so the Mapbox view is bound to a presenter that already has
    // its helper.
    instance.setupListener();
  }

  public static void injectMMapboxTools(
      AllTripsDetailMapPresenter instance, Provider<MapboxTools> mMapboxToolsProvider) {
    instance.mMapboxTools = mMapboxToolsProvider.get();
  }

  public static void injectSetupListener(AllTripsDetailMapPresenter instance) {
    instance.setupListener();
  }
}
