// Stand-in for the Mapbox Android SDK's LocationListener: receives location updates.
package com.mapbox.mapboxsdk.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
