// Stand-in for the Mapbox Android SDK's OfflineRegionDefinition: what an offline region covers.
package com.mapbox.mapboxsdk.offline;

public interface OfflineRegionDefinition {
}
