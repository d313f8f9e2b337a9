// Stand-in for the Mapbox Android SDK's OfflineManager: keeps the offline regions created (in memory)
// and reports each creation on the main thread. Nothing is downloaded.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class OfflineManager {
    private static OfflineManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OfflineRegion> regions = new ArrayList<>();
    private long nextId = 1;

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
        final OfflineRegion region = new OfflineRegion(nextId++, definition, metadata);
        regions.add(region);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCreate(region);
            }
        });
    }

    public List<OfflineRegion> getOfflineRegions() {
        return new ArrayList<>(regions);
    }
}
