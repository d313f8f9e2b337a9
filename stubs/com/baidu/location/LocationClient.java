// Stand-in for the Baidu Location SDK's LocationClient (a device: the positioning engine is not rebuilt).
// It keeps its started state and delivers no fix to its listeners.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private boolean started;

    public LocationClient(Context context) {
    }

    /** No fix is ever delivered here, so the listener is not kept. */
    public void registerLocationListener(BDLocationListener listener) {
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
