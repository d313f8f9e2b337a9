/*
 * Builds AgendasMapPresenter for Dagger. Each get reads the flag and both views from their
 * providers, runs the constructor, and then passes the new object to the members injector, which
 * fills the helper fields and calls setupListener. The providers are read again on every call, so
 * each get builds a new presenter.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.presenter;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgendasMapPresenter_Factory implements Factory<AgendasMapPresenter> {
  private final MembersInjector<AgendasMapPresenter> agendasMapPresenterMembersInjector;

  private final Provider<Boolean> isShowBaiduMapProvider;

  private final Provider<AgendasMapConstract.BaiduView> baiduViewProvider;

  private final Provider<AgendasMapConstract.MapboxView> mapboxViewProvider;

  public AgendasMapPresenter_Factory(
      MembersInjector<AgendasMapPresenter> agendasMapPresenterMembersInjector,
      Provider<Boolean> isShowBaiduMapProvider,
      Provider<AgendasMapConstract.BaiduView> baiduViewProvider,
      Provider<AgendasMapConstract.MapboxView> mapboxViewProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert agendasMapPresenterMembersInjector != null;
    this.agendasMapPresenterMembersInjector = agendasMapPresenterMembersInjector;
    assert isShowBaiduMapProvider != null;
    this.isShowBaiduMapProvider = isShowBaiduMapProvider;
    assert baiduViewProvider != null;
    this.baiduViewProvider = baiduViewProvider;
    assert mapboxViewProvider != null;
    this.mapboxViewProvider = mapboxViewProvider;
  }

  @Override
  public AgendasMapPresenter get() {
    // The constructor has to run first because injectMembers writes fields on an instance that
    // already exists. The object returned is that same instance after injection.
    return MembersInjectors.injectMembers(
        agendasMapPresenterMembersInjector,
        new AgendasMapPresenter(
            isShowBaiduMapProvider.get(), baiduViewProvider.get(), mapboxViewProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the object typed as the
   * Factory interface.
   */
  public static Factory<AgendasMapPresenter> create(
      MembersInjector<AgendasMapPresenter> agendasMapPresenterMembersInjector,
      Provider<Boolean> isShowBaiduMapProvider,
      Provider<AgendasMapConstract.BaiduView> baiduViewProvider,
      Provider<AgendasMapConstract.MapboxView> mapboxViewProvider) {
    return new AgendasMapPresenter_Factory(
        agendasMapPresenterMembersInjector,
        isShowBaiduMapProvider,
        baiduViewProvider,
        mapboxViewProvider);
  }
}
