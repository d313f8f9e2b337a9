// Stand-in for the Baidu Map SDK's BaiduMap (the map engine is a renderer and is not rebuilt): it keeps
// the overlays, map status, padding and my-location data the app sets, calls the map-loaded callback
// once its map view is on screen (posted to the main thread, also when set afterwards), and the
// marker-click listener when a tap on the map view hits a marker's icon (Web-Mercator projection).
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

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private boolean loaded;
    private boolean destroyed;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean myLocationEnabled;
    private MyLocationData locationData;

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

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap at view pixel (x, y): tells the listener about the topmost marker whose icon is there. */
    boolean onTap(float x, float y) {
        if (markerClickListener == null || mapStatus.target == null) {
            return false;
        }
        Marker hit = null;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker) || (hit != null && o.zIndex < hit.zIndex)) {
                continue;
            }
            Marker m = (Marker) o;
            if (m.position == null) {
                continue;
            }
            float[] p = toScreen(m.position);
            int[] size = iconSize(m.icon);
            float left = p[0] - m.anchorX * size[0];
            float top = p[1] - m.anchorY * size[1];
            if (x >= left && x <= left + size[0] && y >= top && y <= top + size[1]) {
                hit = m;
            }
        }
        return hit != null && markerClickListener.onMarkerClick(hit);
    }

    private float[] toScreen(com.baidu.mapapi.model.LatLng p) {
        double world = 256 * Math.pow(2, mapStatus.zoom);
        double cx = paddingLeft + (mapView.getWidth() - paddingLeft - paddingRight) / 2.0;
        double cy = paddingTop + (mapView.getHeight() - paddingTop - paddingBottom) / 2.0;
        return new float[]{
                (float) (cx + (p.longitude - mapStatus.target.longitude) / 360 * world),
                (float) (cy + (mercatorY(mapStatus.target.latitude) - mercatorY(p.latitude)) / (2 * Math.PI) * world)};
    }

    private static double mercatorY(double lat) {
        double l = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return Math.log(Math.tan(Math.PI / 4 + l / 2));
    }

    private int[] iconSize(BitmapDescriptor icon) {
        int fallback = (int) (48 * mapView.getResources().getDisplayMetrics().density);
        if (icon != null && icon.bitmap != null) {
            return new int[]{icon.bitmap.getWidth(), icon.bitmap.getHeight()};
        }
        if (icon != null && icon.resourceId != 0) {
            try {
                android.graphics.drawable.Drawable d = android.support.v4.content.ContextCompat.getDrawable(mapView.getContext(), icon.resourceId);
                if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                    return new int[]{d.getIntrinsicWidth(), d.getIntrinsicHeight()};
                }
            } catch (android.content.res.Resources.NotFoundException e) {
                // no such drawable: use the default size
            }
        }
        return new int[]{fallback, fallback};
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

    /** Nothing draws the user's position here, so how it would be shown is not kept. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }
}
