/*
 * Wraps one AgendasMapModule so that each get() call asks the module's provideBaiduView for the
 * view. create returns it typed as a plain Factory, so callers never name this class.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgendasMapModule_ProvideBaiduViewFactory
    implements Factory<AgendasMapConstract.BaiduView> {
  private final AgendasMapModule module;

  public AgendasMapModule_ProvideBaiduViewFactory(AgendasMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AgendasMapConstract.BaiduView get() {
    // If the module holds a null view, this throws a NullPointerException carrying the message
    // rather than passing null on.
    return Preconditions.checkNotNull(
        module.provideBaiduView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgendasMapConstract.BaiduView> create(AgendasMapModule module) {
    return new AgendasMapModule_ProvideBaiduViewFactory(module);
  }
}
