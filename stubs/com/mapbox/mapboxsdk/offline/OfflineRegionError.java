// Stand-in for the Mapbox Android SDK's OfflineRegionError: why an offline download failed (none is made here).
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionError {
    private String reason;
    private String message;

    public String getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }
}
