/*
 * Sets the presenter field of an AgendasMapActivity from a Dagger Provider given at construction.
 * injectMembers rejects a null activity and then assigns whatever the provider returns. The static
 * injectMPresenter does the same assignment with any provider passed in, without the null check.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AgendasMapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendasMapActivity_MembersInjector implements MembersInjector<AgendasMapActivity> {
  private final Provider<AgendasMapPresenter> mPresenterProvider;

  public AgendasMapActivity_MembersInjector(Provider<AgendasMapPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AgendasMapActivity> create(
      Provider<AgendasMapPresenter> mPresenterProvider) {
    return new AgendasMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AgendasMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice may replace the presenter with a
    // different instance.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      AgendasMapActivity instance, Provider<AgendasMapPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
