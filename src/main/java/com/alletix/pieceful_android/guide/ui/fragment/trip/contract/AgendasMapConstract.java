/*
 * Defines the link between the agenda-map presenter and its two map views. One view uses Mapbox
 * coordinates and the other uses Baidu coordinates. The presenter offers point lists and range
 * computation for each SDK, and it starts and stops location. It pushes markers to the views
 * through showMark and pushes location fixes to the Baidu view.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.contract;

import com.baidu.location.BDLocation;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface AgendasMapConstract {
    interface Presenter {
        void resolveMarkData(AgendaItem agendaItem);

        void startLocation();

        /**
         * Uses Mapbox LatLng from the import; the Baidu methods below spell out
         * com.baidu.mapapi.model.LatLng to avoid the name clash.
         */
        void computeMapboxRange(List<LatLng> mapboxLatLngs);

        List<LatLng> getMapboxPoints(AgendaItem agendaItem);

        List<com.baidu.mapapi.model.LatLng> getBaiduPoints(AgendaItem agendaItem);

        void stopLocation();
    }


    interface MapboxView {
        void setPresenter(Presenter presenter);

        void showMark(TripPoi tripPoi, TripActivity tripActivity, LatLng latLng);

        void showAllLocations(LatLng southwest, LatLng northeast);
    }

    interface BaiduView {
        void setPresenter(Presenter presenter);

        void locationCallback(BDLocation location);

        /**
         * The Baidu fragment converts this coordinate with BussinessTools.google2baidu before
         * placing the marker.
         */
        void showMark(TripPoi tripPoi, TripActivity tripActivity, com.baidu.mapapi.model.LatLng latLng);
    }
}
