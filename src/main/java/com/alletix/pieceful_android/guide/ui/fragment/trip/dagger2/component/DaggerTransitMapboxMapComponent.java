/*
 * Implements TransitMapboxMapComponent with no module. The only binding wired is MapboxTools,
 * whose factory feeds the members injector that inject uses to fill a TransitMapboxMapActivity.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component;

import com.alletix.pieceful_android.guide.common.tools.MapboxTools_Factory;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.TransitMapboxMapActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.TransitMapboxMapActivity_MembersInjector;

import dagger.MembersInjector;

public final class DaggerTransitMapboxMapComponent implements TransitMapboxMapComponent {
  private MembersInjector<TransitMapboxMapActivity> transitMapboxMapActivityMembersInjector;

  private DaggerTransitMapboxMapComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The Builder holds no state and has nothing to set, so create() simply returns
   * builder().build().
   */
  public static TransitMapboxMapComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // MapboxTools_Factory.create() takes no arguments, so this wiring reads nothing from the
    // builder.
    this.transitMapboxMapActivityMembersInjector =
        TransitMapboxMapActivity_MembersInjector.create(MapboxTools_Factory.create());
  }

  @Override
  public void inject(TransitMapboxMapActivity transitMapboxMapActivity) {
    transitMapboxMapActivityMembersInjector.injectMembers(transitMapboxMapActivity);
  }

  public static final class Builder {
    private Builder() {}

    public TransitMapboxMapComponent build() {
      return new DaggerTransitMapboxMapComponent(this);
    }
  }
}
