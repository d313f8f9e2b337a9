/*
 * Dagger component interface for the agendas map screen: its bindings come from AgendasMapModule,
 * and its one method fills an AgendasMapActivity's injected fields.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.component;

import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module.AgendasMapModule;

import dagger.Component;

@Component(
        modules = AgendasMapModule.class
)
public interface AgendasMapComponent {
    void inject(AgendasMapActivity agendasMapActivity);
}
