// Stand-in for the Baidu Map SDK's MapView (a map renderer, not rebuilt): a FrameLayout holding one plain
// child view where the map would be drawn, which takes the touches, and the BaiduMap that keeps what the app puts
// on the map; a tap on it goes to the BaiduMap (marker clicks).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context) {
            /** The surface takes the touches, as the map's drawing surface does (listeners on it see the release). */
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return MapView.this.onTouchEvent(event);
            }
        };
        surface.setBackgroundColor(0xFFE8E4D8);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The plain surface has no zoom controls to show or hide. */
    public void showZoomControls(boolean show) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onViewAttached();
    }

    /** A tap (down and up without moving) is handed to the map, which may report a marker click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.onViewDestroyed();
    }
}
