// Stand-in for the Baidu Map SDK's MKOfflineMapListener: offline-map download events.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
