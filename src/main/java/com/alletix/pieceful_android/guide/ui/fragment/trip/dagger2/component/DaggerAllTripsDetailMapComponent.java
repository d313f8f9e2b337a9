/*
 * Implements AllTripsDetailMapComponent by wiring providers once, at construction, from the one
 * AllTripsDetailMapPresenterModule given to the nested Builder. Unlike the agendas component, no
 * Context or BaiduLocationTools is wired, so the presenter's members injector receives only
 * MapboxTools. The module supplies a Boolean flag plus the Baidu and Mapbox views, which go to the
 * presenter factory. The presenter provider feeds the activity's members injector, which inject
 * invokes. Instances come only from builder(), a call to the module setter, then build().
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component;

import com.alletix.pieceful_android.guide.common.tools.MapboxTools_Factory;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AllTripsDetailMapActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AllTripsDetailMapActivity_MembersInjector;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AllTripsDetailMapPresenterModule;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AllTripsDetailMapPresenterModule_ProvideBaiduMapViewFactory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AllTripsDetailMapPresenterModule_ProvideIsBaiduMapPresenterFactory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AllTripsDetailMapPresenterModule_ProvideMapboxViewFactory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AllTripsDetailMapPresenter;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AllTripsDetailMapPresenter_Factory;
import com.alletix.pieceful_android.guide.ui.fragment.trip.presenter.AllTripsDetailMapPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAllTripsDetailMapComponent implements AllTripsDetailMapComponent {
  private MembersInjector<AllTripsDetailMapPresenter> allTripsDetailMapPresenterMembersInjector;

  private Provider<Boolean> provideIsBaiduMapPresenterProvider;

  private Provider<AllTripsDetailMapContract.BaiduMapView> provideBaiduMapViewProvider;

  private Provider<AllTripsDetailMapContract.MapboxView> provideMapboxViewProvider;

  private Provider<AllTripsDetailMapPresenter> allTripsDetailMapPresenterProvider;

  private MembersInjector<AllTripsDetailMapActivity> allTripsDetailMapActivityMembersInjector;

  private DaggerAllTripsDetailMapComponent(Builder builder) {
    // Only checked with assertions enabled, and build() always passes itself, so the builder is
    // never null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps must keep this order: the presenter factory uses the four fields assigned before it, and
   * the activity injector uses the presenter provider. Reordering would pass a null field into a
   * factory. Nothing is constructed until inject runs.
   */
  private void initialize(final Builder builder) {

    this.allTripsDetailMapPresenterMembersInjector =
        AllTripsDetailMapPresenter_MembersInjector.create(MapboxTools_Factory.create());

    this.provideIsBaiduMapPresenterProvider =
        AllTripsDetailMapPresenterModule_ProvideIsBaiduMapPresenterFactory.create(
            builder.allTripsDetailMapPresenterModule);

    this.provideBaiduMapViewProvider =
        AllTripsDetailMapPresenterModule_ProvideBaiduMapViewFactory.create(
            builder.allTripsDetailMapPresenterModule);

    this.provideMapboxViewProvider =
        AllTripsDetailMapPresenterModule_ProvideMapboxViewFactory.create(
            builder.allTripsDetailMapPresenterModule);

    // Constructor inputs are the flag and both views, and MapboxTools arrives afterwards through
    // the members injector passed first.
    this.allTripsDetailMapPresenterProvider =
        AllTripsDetailMapPresenter_Factory.create(
            allTripsDetailMapPresenterMembersInjector,
            provideIsBaiduMapPresenterProvider,
            provideBaiduMapViewProvider,
            provideMapboxViewProvider);

    this.allTripsDetailMapActivityMembersInjector =
        AllTripsDetailMapActivity_MembersInjector.create(allTripsDetailMapPresenterProvider);
  }

  @Override
  public void inject(AllTripsDetailMapActivity allTripsDetailMapActivity) {
    // Each call pulls a presenter from the presenter provider via the activity injector. The
    // component holds only providers and keeps no presenter instance itself.
    allTripsDetailMapActivityMembersInjector.injectMembers(allTripsDetailMapActivity);
  }

  public static final class Builder {
    private AllTripsDetailMapPresenterModule allTripsDetailMapPresenterModule;

    private Builder() {}

    public AllTripsDetailMapComponent build() {
      // Fails with IllegalStateException naming the module class if the setter was never called,
      // because the three module-backed providers all require it.
      if (allTripsDetailMapPresenterModule == null) {
        throw new IllegalStateException(
            AllTripsDetailMapPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAllTripsDetailMapComponent(this);
    }

    public Builder allTripsDetailMapPresenterModule(
        AllTripsDetailMapPresenterModule allTripsDetailMapPresenterModule) {
      // checkNotNull makes a null argument fail here, at the setter, instead of being caught later
      // in build().
      this.allTripsDetailMapPresenterModule =
          Preconditions.checkNotNull(allTripsDetailMapPresenterModule);
      return this;
    }
  }
}
