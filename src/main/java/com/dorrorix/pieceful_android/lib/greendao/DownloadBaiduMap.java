/*
 * Tracks map download state for one city: the app's city id, a display name, a separate
 * baiduCityId and an Integer status, all nullable and stored as given.
 */
package com.dorrorix.pieceful_android.lib.greendao;

public class DownloadBaiduMap {

    /**
     * Used as the key; the one-argument constructor fills only this field.
     */
    private String cityId;
    private String cityName;
    private String baiduCityId;
    /**
     * Boxed Integer with no status codes defined here; it is null until set, and unboxing it
     * before then throws NullPointerException.
     */
    private Integer download_status;

    public DownloadBaiduMap() {
    }

    public DownloadBaiduMap(String cityId) {
        this.cityId = cityId;
    }

    /**
     * cityId, cityName and baiduCityId are all Strings, so passing them out of this order compiles
     * but misfiles the values.
     */
    public DownloadBaiduMap(String cityId, String cityName, String baiduCityId, Integer download_status) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.baiduCityId = baiduCityId;
        this.download_status = download_status;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBaiduCityId() {
        return baiduCityId;
    }

    public void setBaiduCityId(String baiduCityId) {
        this.baiduCityId = baiduCityId;
    }

    public Integer getDownload_status() {
        return download_status;
    }

    public void setDownload_status(Integer download_status) {
        this.download_status = download_status;
    }

}
