/*
 * Supplies TransitMapboxMapActivity's injected MapboxTools: the injector keeps a Provider and, on
 * each injectMembers call, assigns the value of its get() to the activity's mMapboxTools field.
 */
package com.alletix.pieceful_android.guide.ui.activity.trip.map;

import com.alletix.pieceful_android.guide.common.tools.MapboxTools;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransitMapboxMapActivity_MembersInjector implements MembersInjector<TransitMapboxMapActivity> {
  private final Provider<MapboxTools> mMapboxToolsProvider;

  public TransitMapboxMapActivity_MembersInjector(Provider<MapboxTools> mMapboxToolsProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces later as a
    // NullPointerException in injectMembers.
    assert mMapboxToolsProvider != null;
    this.mMapboxToolsProvider = mMapboxToolsProvider;
  }

  public static MembersInjector<TransitMapboxMapActivity> create(Provider<MapboxTools> mMapboxToolsProvider) {  
      return new TransitMapboxMapActivity_MembersInjector(mMapboxToolsProvider);
  }

  @Override
  public void injectMembers(TransitMapboxMapActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMapboxTools = mMapboxToolsProvider.get();
  }
  
  /**
   * Same assignment as injectMembers, but without the null check on instance.
   */
  public static void injectMMapboxTools(TransitMapboxMapActivity instance, Provider<MapboxTools> mMapboxToolsProvider) {
    instance.mMapboxTools = mMapboxToolsProvider.get();
  }
}
