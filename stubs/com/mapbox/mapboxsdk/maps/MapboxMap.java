// Stand-in for the Mapbox Android SDK's MapboxMap (the GL renderer and remote tiles are not rebuilt): it
// keeps the markers and the camera the app sets; selecting a marker opens its info window (from the
// InfoWindowAdapter) as a view on the MapView at the marker's place. Lines, sources and layers only matter
// to drawing and are not kept.
package com.mapbox.mapboxsdk.maps;

import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.InfoWindow;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> selectedMarkers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private InfoWindowAdapter infoWindowAdapter;
    private boolean allowConcurrentMultipleInfoWindows;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setAllowConcurrentMultipleOpenInfoWindows(boolean allow) {
        allowConcurrentMultipleInfoWindows = allow;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    /** A copy: the app removes markers while walking through it. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeMarker(Marker marker) {
        deselectMarker(marker);
        markers.remove(marker);
        mapView.invalidate();
    }

    public void selectMarker(Marker marker) {
        if (marker == null || selectedMarkers.contains(marker)) {
            return;
        }
        if (!allowConcurrentMultipleInfoWindows) {
            deselectMarkers();
        }
        selectedMarkers.add(marker);
        View view = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (view == null && marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setTextColor(0xFF000000);
            view = text;
        }
        if (view != null) {
            marker.setInfoWindow(new InfoWindow(view));
            mapView.addInfoWindowView(view);
        }
    }

    private void deselectMarker(Marker marker) {
        if (selectedMarkers.remove(marker) && marker.getInfoWindow() != null) {
            mapView.removeInfoWindowView(marker.getInfoWindow().getView());
            marker.setInfoWindow(null);
        }
    }

    private void deselectMarkers() {
        for (Marker m : new ArrayList<>(selectedMarkers)) {
            deselectMarker(m);
        }
    }

    /** Where the open info windows stand: each selected marker with a window. */
    List<Marker> getOpenInfoWindowMarkers() {
        List<Marker> open = new ArrayList<>();
        for (Marker m : selectedMarkers) {
            if (m.getInfoWindow() != null) {
                open.add(m);
            }
        }
        return open;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return options.getPolyline();
    }

    public void clear() {
        deselectMarkers();
        markers.clear();
        mapView.invalidate();
    }

    public void addSource(Source source) {
    }

    public void addLayer(Layer layer) {
    }

    /** No animation here: every camera call takes effect at once. */
    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    private void moveCamera(CameraUpdate update) {
        setCameraPosition(update.getCameraPosition(cameraPosition, mapView.getWidth(), mapView.getHeight()));
    }

    public void setCameraPosition(CameraPosition position) {
        if (position == null) {
            return;
        }
        cameraPosition = position.target != null ? position : new CameraPosition(cameraPosition.target, position.zoom);
        mapView.requestLayout();
        mapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The user's position is not drawn here. */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
