/*
 * Implements AgendasMapComponent by wiring a chain of providers once, at construction, from the
 * single AgendasMapModule supplied through the nested Builder. The module's Context feeds
 * BaiduLocationTools, which is injected with MapboxTools into the presenter's fields. The module's
 * Boolean flag and its two views become the presenter's constructor inputs. The presenter provider
 * in turn feeds the activity's members injector, so one inject call walks the whole chain. Get an
 * instance only through builder(), then the module setter, then build().
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component;

import android.content.Context;

import com.alletix.pieceful_android.guide.common.tools.BaiduLocationTools;
import com.alletix.pieceful_android.guide.common.tools.BaiduLocationTools_Factory;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools_Factory;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity_MembersInjector;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AgendasMapModule;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AgendasMapModule_ProvideBaiduViewFactory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AgendasMapModule_ProvideContextFactory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AgendasMapModule_ProvideIsBaiduMapFactory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AgendasMapModule_ProvideMapboxViewFactory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AgendasMapPresenter;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AgendasMapPresenter_Factory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AgendasMapPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAgendasMapComponent implements AgendasMapComponent {
  private Provider<Context> provideContextProvider;

  private Provider<BaiduLocationTools> baiduLocationToolsProvider;

  private MembersInjector<AgendasMapPresenter> agendasMapPresenterMembersInjector;

  private Provider<Boolean> provideIsBaiduMapProvider;

  private Provider<AgendasMapConstract.BaiduView> provideBaiduViewProvider;

  private Provider<AgendasMapConstract.MapboxView> provideMapboxViewProvider;

  private Provider<AgendasMapPresenter> agendasMapPresenterProvider;

  private MembersInjector<AgendasMapActivity> agendasMapActivityMembersInjector;

  private DaggerAgendasMapComponent(Builder builder) {
    // The assert runs only when assertions are enabled, and build() always passes itself, so the
    // builder is never null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is made from fields assigned above it, so moving a step
   * earlier would hand a still-null field to its factory. No presenter or tool is created at this
   * point; objects are made only when inject pulls on the chain.
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        AgendasMapModule_ProvideContextFactory.create(builder.agendasMapModule);

    this.baiduLocationToolsProvider = BaiduLocationTools_Factory.create(provideContextProvider);

    this.agendasMapPresenterMembersInjector =
        AgendasMapPresenter_MembersInjector.create(
            baiduLocationToolsProvider, MapboxTools_Factory.create());

    this.provideIsBaiduMapProvider =
        AgendasMapModule_ProvideIsBaiduMapFactory.create(builder.agendasMapModule);

    this.provideBaiduViewProvider =
        AgendasMapModule_ProvideBaiduViewFactory.create(builder.agendasMapModule);

    this.provideMapboxViewProvider =
        AgendasMapModule_ProvideMapboxViewFactory.create(builder.agendasMapModule);

    // The presenter takes the flag and both views as constructor inputs, and its
    // BaiduLocationTools and MapboxTools fields come from the members injector built above.
    this.agendasMapPresenterProvider =
        AgendasMapPresenter_Factory.create(
            agendasMapPresenterMembersInjector,
            provideIsBaiduMapProvider,
            provideBaiduViewProvider,
            provideMapboxViewProvider);

    this.agendasMapActivityMembersInjector =
        AgendasMapActivity_MembersInjector.create(agendasMapPresenterProvider);
  }

  @Override
  public void inject(AgendasMapActivity agendasMapActivity) {
    // Each call asks the presenter provider for a presenter through the activity injector, and
    // this component stores only providers, never a presenter.
    agendasMapActivityMembersInjector.injectMembers(agendasMapActivity);
  }

  public static final class Builder {
    private AgendasMapModule agendasMapModule;

    private Builder() {}

    public AgendasMapComponent build() {
      // Throws IllegalStateException naming the module class when agendasMapModule(...) was never
      // called, because every module-backed provider needs that module.
      if (agendasMapModule == null) {
        throw new IllegalStateException(AgendasMapModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAgendasMapComponent(this);
    }

    public Builder agendasMapModule(AgendasMapModule agendasMapModule) {
      // checkNotNull rejects null, so a null module fails at this setter instead of reaching
      // build().
      this.agendasMapModule = Preconditions.checkNotNull(agendasMapModule);
      return this;
    }
  }
}
