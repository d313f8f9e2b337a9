// Stand-in for the Mapbox Android SDK's OfflineRegion: a region kept for offline use. Tiles are a remote
// service that is not here, so activating it downloads nothing and its observer is never told anything.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegion {
    public static final int STATE_ACTIVE = 1;

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    OfflineRegion() {
    }

    public void setDownloadState(int state) {
    }

    public void setObserver(OfflineRegionObserver observer) {
    }
}
