// Stand-in for the Baidu Map SDK's MKOLSearchRecord: a city offered for offline download.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
}
