// Stand-in for the Mapbox Android SDK's OfflineRegion: a region kept for offline use. Tiles are a remote
// service that is not here, so activating it downloads nothing and reports no progress.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    private final long id;
    private final OfflineRegionDefinition definition;
    private final byte[] metadata;
    private int downloadState = STATE_INACTIVE;
    private OfflineRegionObserver observer;

    OfflineRegion(long id, OfflineRegionDefinition definition, byte[] metadata) {
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
    }

    public long getID() {
        return id;
    }

    public OfflineRegionDefinition getDefinition() {
        return definition;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public void setDownloadState(int state) {
        downloadState = state;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public OfflineRegionObserver getObserver() {
        return observer;
    }
}
