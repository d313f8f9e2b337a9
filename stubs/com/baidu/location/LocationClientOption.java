// Stand-in for the Baidu Location SDK's LocationClientOption: the options the app sets on a LocationClient
// (the LocationClient stand-in reads the coordinate type and the scan span; the others have no effect here).
package com.baidu.location;

public class LocationClientOption {
    private String coorType;
    private int scanSpan;

    public enum LocationMode { Hight_Accuracy }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }
}
