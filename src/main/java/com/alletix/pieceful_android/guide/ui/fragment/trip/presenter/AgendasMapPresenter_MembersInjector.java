/*
 * Finishes an AgendasMapPresenter after construction by filling its two helper fields from their
 * providers and then calling setupListener. The fields are written first so the presenter is
 * complete before it binds itself to a view. Each static inject method does one of these steps
 * alone.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.presenter;

import com.alletix.pieceful_android.guide.common.tools.BaiduLocationTools;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendasMapPresenter_MembersInjector
    implements MembersInjector<AgendasMapPresenter> {
  private final Provider<BaiduLocationTools> mBaiduLocToolsProvider;

  private final Provider<MapboxTools> mMapboxToolsProvider;

  public AgendasMapPresenter_MembersInjector(
      Provider<BaiduLocationTools> mBaiduLocToolsProvider,
      Provider<MapboxTools> mMapboxToolsProvider) {
    assert mBaiduLocToolsProvider != null;
    this.mBaiduLocToolsProvider = mBaiduLocToolsProvider;
    assert mMapboxToolsProvider != null;
    this.mMapboxToolsProvider = mMapboxToolsProvider;
  }

  public static MembersInjector<AgendasMapPresenter> create(
      Provider<BaiduLocationTools> mBaiduLocToolsProvider,
      Provider<MapboxTools> mMapboxToolsProvider) {
    return new AgendasMapPresenter_MembersInjector(mBaiduLocToolsProvider, mMapboxToolsProvider);
  }

  @Override
  public void injectMembers(AgendasMapPresenter instance) {
    // Rejects a null target at once with a NullPointerException, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBaiduLocTools = mBaiduLocToolsProvider.get();
    instance.mMapboxTools = mMapboxToolsProvider.get();
    // Must stay after both field writes, because the view receives this presenter here.
    instance.setupListener();
  }

  /**
   * Each static helper calls get on its provider again, so calling it twice can assign a different
   * instance.
   */
  public static void injectMBaiduLocTools(
      AgendasMapPresenter instance, Provider<BaiduLocationTools> mBaiduLocToolsProvider) {
    instance.mBaiduLocTools = mBaiduLocToolsProvider.get();
  }

  public static void injectMMapboxTools(
      AgendasMapPresenter instance, Provider<MapboxTools> mMapboxToolsProvider) {
    instance.mMapboxTools = mMapboxToolsProvider.get();
  }

  public static void injectSetupListener(AgendasMapPresenter instance) {
    instance.setupListener();
  }
}
