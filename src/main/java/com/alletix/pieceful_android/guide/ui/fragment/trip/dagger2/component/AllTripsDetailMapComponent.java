/*
 * Dagger component for the all-trips detail map screen that draws its bindings from
 * AllTripsDetailMapPresenterModule, and whose inject fills the injected fields of the
 * AllTripsDetailMapActivity passed in.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component;

import com.alletix.pieceful_android.guide.ui.activity.trip.map.AllTripsDetailMapActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AllTripsDetailMapPresenterModule;

import dagger.Component;

@Component(
        modules = {
                AllTripsDetailMapPresenterModule.class
        }
)
public interface AllTripsDetailMapComponent {
    void inject(AllTripsDetailMapActivity activity);
}
