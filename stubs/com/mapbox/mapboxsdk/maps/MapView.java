// Stand-in for the Mapbox Android SDK's MapView (the GL map renderer is not rebuilt): a FrameLayout with
// one plain child where the map would be drawn, the MapboxMap handed out through getMapAsync (posted to
// the main thread), and the open info-window views placed at their markers (Web-Mercator projection of
// the camera).
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapView extends FrameLayout {
    private final MapboxMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFDCE6EE);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new MapboxMap(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Nothing is saved here, unlike the SDK's MapView, which writes the camera and map settings
     * into the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Empty here; the SDK's MapView passes the low-memory signal on to its native map.
     */
    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    void addInfoWindowView(View view) {
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    void removeInfoWindowView(View view) {
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CameraPosition camera = map.getCameraPosition();
        double world = 512 * Math.pow(2, camera.zoom);
        double cx = worldX(camera.target, world);
        double cy = worldY(camera.target, world);
        int w = right - left;
        int h = bottom - top;
        for (Marker marker : map.getOpenInfoWindowMarkers()) {
            View v = marker.getInfoWindow().getView();
            if (v.getParent() != this || marker.getPosition() == null) {
                continue;
            }
            int x = (int) Math.round(w / 2.0 + worldX(marker.getPosition(), world) - cx) - v.getMeasuredWidth() / 2;
            int y = (int) Math.round(h / 2.0 + worldY(marker.getPosition(), world) - cy) - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    private static double worldX(LatLng p, double world) {
        return (p.getLongitude() + 180) / 360 * world;
    }

    private static double worldY(LatLng p, double world) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, p.getLatitude())));
        return (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2 * world;
    }
}
