// Stand-in for the Mapbox Android SDK's OfflineManager: creates offline regions (a local record; nothing is
// downloaded) and reports each creation on the main thread.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OfflineManager {
    private static OfflineManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    public void createOfflineRegion(OfflineRegionDefinition definition, byte[] metadata,
                                    final CreateOfflineRegionCallback callback) {
        final OfflineRegion region = new OfflineRegion();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCreate(region);
            }
        });
    }
}
