/*
 * Adds an entity keyed by a string city id that records a city name, a second city identifier
 * string and an integer download status. The constructor builds it, and the getter returns it
 * afterwards.
 */
package com.dorrorix.pieceful_android.lib.daoGenerator.EntityGenerator;

import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class DownloadBaiduMapGenerator {

    private Entity downloadBaiduMap;

    public DownloadBaiduMapGenerator(Schema schema) {
        addDownloadBaiduMap(schema);
    }

    private void addDownloadBaiduMap(Schema schema) {
        downloadBaiduMap = schema.addEntity("DownloadBaiduMap");
        downloadBaiduMap.addStringProperty("cityId").primaryKey();
        downloadBaiduMap.addStringProperty("cityName");
        downloadBaiduMap.addStringProperty("baiduCityId");
        downloadBaiduMap.addIntProperty("download_status");
    }

    public Entity getDownloadBaiduMap() {
        return downloadBaiduMap;
    }
}
