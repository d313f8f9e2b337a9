// Stand-in for the Baidu Map SDK's BaiduMap (the map engine is a renderer and is not rebuilt): it keeps
// the overlays, map status, padding and my-location state the app sets, and calls the map-loaded
// callback once its map view is on screen (posted to the main thread, also when set afterwards).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final View mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;
    private boolean destroyed;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;

    private final Runnable fireLoaded = new Runnable() {
        @Override
        public void run() {
            if (!destroyed && loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    };

    BaiduMap(View mapView) {
        this.mapView = mapView;
    }

    /** Called by the map view once it is attached to a window: the map counts as loaded. */
    void onViewAttached() {
        if (!loaded && !destroyed) {
            loaded = true;
            handler.post(fireLoaded);
        }
    }

    void onViewDestroyed() {
        destroyed = true;
        handler.removeCallbacks(fireLoaded);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            handler.removeCallbacks(fireLoaded);
            handler.post(fireLoaded);
        }
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null || destroyed) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        mapView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        int w = mapView.getWidth() - paddingLeft - paddingRight;
        int h = mapView.getHeight() - paddingTop - paddingBottom;
        mapStatus = update.apply(mapStatus, w, h);
        mapView.invalidate();
    }

    /** No animation here: the status is set at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return locationConfiguration;
    }
}
