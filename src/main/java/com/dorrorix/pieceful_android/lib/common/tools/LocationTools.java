package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

/**
 * 单次定位：取得当前位置（百度坐标 bd09ll）后回调并停止定位
 */
public class LocationTools implements BDLocationListener {

    private LocationClient mLocClient;
    private OnLocationListener mListener;

    public interface OnLocationListener {
        void onLocation(LatLng latLng);
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.mListener = listener;
    }

    public void startLocation(Context context) {
        mLocClient = new LocationClient(context.getApplicationContext());
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(this);
            mLocClient.stop();
        }
        if (bdLocation != null && mListener != null) {
            mListener.onLocation(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
        }
    }
}
