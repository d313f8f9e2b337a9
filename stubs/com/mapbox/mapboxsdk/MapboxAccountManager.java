// Stand-in for the Mapbox Android SDK's MapboxAccountManager: keeps the access token (no remote account).
package com.mapbox.mapboxsdk;

import android.content.Context;

public class MapboxAccountManager {
    private static MapboxAccountManager instance;
    private final String accessToken;

    private MapboxAccountManager(String accessToken) {
        this.accessToken = accessToken;
    }

    public static MapboxAccountManager start(Context context, String accessToken) {
        instance = new MapboxAccountManager(accessToken);
        return instance;
    }

    public static MapboxAccountManager getInstance() {
        return instance;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
