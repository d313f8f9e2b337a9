// Stand-in for the Baidu Map SDK's MKOfflineMap (offline maps come from a remote service that is not
// here): it has no city list, downloads nothing and reports no progress; start() on an unknown city fails.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /** No city list is available here, so no search finds a city. */
    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        return new ArrayList<>();
    }

    /** Starts a download; nothing can be downloaded here. */
    public boolean start(int cityId) {
        return false;
    }

    /** Progress of a city's download; none is known here. */
    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    public void destroy() {
        listener = null;
    }
}
