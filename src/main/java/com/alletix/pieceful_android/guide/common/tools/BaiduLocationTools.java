/*
 * Wraps one Baidu LocationClient that is configured once at construction and then forwards each
 * location fix to a single callback supplied by the caller. Callers start updates with
 * startLocation, which swaps in the callback and starts the client only if it is not already
 * running, and stop them with stopLoction. Fixes that arrive while the callback is null are
 * dropped.
 */
package com.alletix.pieceful_android.guide.common.tools;

import android.content.Context;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import javax.inject.Inject;

/**
 * 百度定位
 */

public class BaiduLocationTools implements BDLocationListener {

    private Context mContext;
    private LocationClient mLocClient;
    private BaiduLocaitonCallback mCallback;

    @Inject
    public BaiduLocationTools(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        // 配置百度定位
        mLocClient = new LocationClient(mContext.getApplicationContext());
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系为bd09ll
        // The interval is in milliseconds, so the client requests one fix per second while it is
        // started.
        option.setScanSpan(1000);//设置发起连续定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
        option.setEnableSimulateGps(false);//设置不过滤gps仿真结果

        mLocClient.setLocOption(option);
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (mCallback != null) {
            mCallback.locCallback(bdLocation);
        }
    }


    public void startLocation(@Nullable BaiduLocaitonCallback callback) {
        // Replacing the callback on a running client sends later fixes to the new one. Passing
        // null silences them without stopping the client.
        mCallback = callback;
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    public void stopLoction() {
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }


    public interface BaiduLocaitonCallback {
        void locCallback(BDLocation location);
    }


}
