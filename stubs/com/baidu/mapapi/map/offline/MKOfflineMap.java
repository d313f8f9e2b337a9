// Stand-in for the Baidu Map SDK's MKOfflineMap (offline maps come from a remote service that is not
// here): it has no city list, downloads nothing and reports no progress; start() on any city fails.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {

    /** Nothing is downloaded here, so the listener is never told anything. */
    public boolean init(MKOfflineMapListener listener) {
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
}
