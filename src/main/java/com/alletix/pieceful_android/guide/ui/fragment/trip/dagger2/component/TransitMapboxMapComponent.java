/*
 * Dagger component with no modules, whose single method fills a TransitMapboxMapActivity's
 * injected fields.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component;

import com.alletix.pieceful_android.guide.ui.activity.trip.map.TransitMapboxMapActivity;

import dagger.Component;

@Component
public interface TransitMapboxMapComponent {
    void inject(TransitMapboxMapActivity transitMapboxMapActivity);
}
