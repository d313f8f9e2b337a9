/*
 * Fills the mPresenter field of an AllTripsDetailMapActivity with the object supplied by a Dagger
 * Provider, which is held in a final field from construction. The static create factory and
 * injectMembers both lead to the same assignment.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AllTripsDetailMapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTripsDetailMapActivity_MembersInjector implements MembersInjector<AllTripsDetailMapActivity> {
  private final Provider<AllTripsDetailMapPresenter> mPresenterProvider;

  public AllTripsDetailMapActivity_MembersInjector(Provider<AllTripsDetailMapPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllTripsDetailMapActivity> create(Provider<AllTripsDetailMapPresenter> mPresenterProvider) {
    return new AllTripsDetailMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllTripsDetailMapActivity instance) {
    // A null instance is rejected with NullPointerException before the provider is consulted, so
    // provider.get() never runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form skips the null check and uses the provider passed in
   * rather than the stored one.
   */
  public static void injectMPresenter(AllTripsDetailMapActivity instance, Provider<AllTripsDetailMapPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
