/*
 * A singleton, created on the first Instance call, holds one shared flag, isOpenCard. The flag is
 * false until set, and any caller can read or change it.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

public class MapPoiOpen {

    private static MapPoiOpen _Instance = null;
    private boolean isOpenCard = false;

    public static MapPoiOpen Instance(){
        if (_Instance == null){
            _Instance = new MapPoiOpen();
        }
        return _Instance;
    }

    public boolean isOpenCard() {
        return isOpenCard;
    }

    public void setIsOpenCard(boolean isOpenCard) {
        this.isOpenCard = isOpenCard;
    }
}
