/*
 * Links the all-trips map: the presenter merges a trip model into a destination list, the Baidu
 * view declares no methods, and the Mapbox view only takes a presenter.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.contract;

import android.support.annotation.Nullable;

import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;

import java.util.List;

public interface AllTripsDetailMapContract {
    interface Persenter {
        List<Destination> mergeSchedule(TripModel model);
    }

    interface BaiduMapView {
    }

    interface MapboxView {
        void setPresenter(@Nullable Persenter presenter);
    }
}
