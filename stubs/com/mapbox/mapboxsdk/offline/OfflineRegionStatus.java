// Stand-in for the Mapbox Android SDK's OfflineRegionStatus: download progress of an offline region (none is
// made here, where nothing is downloaded).
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionStatus {
    private long completedResourceCount;
    private long requiredResourceCount;
    private boolean requiredResourceCountIsPrecise;

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public boolean isComplete() {
        return completedResourceCount >= requiredResourceCount;
    }

    public boolean isRequiredResourceCountPrecise() {
        return requiredResourceCountIsPrecise;
    }
}
