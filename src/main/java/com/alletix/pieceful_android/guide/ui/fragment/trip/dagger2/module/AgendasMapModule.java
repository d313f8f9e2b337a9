/*
 * A Dagger module that holds four values passed to its constructor and hands them to any component
 * built with it: a Context, a boolean flag, and two map view implementations. Each provider
 * returns its stored field unchanged, so the values stay fixed for the module's lifetime.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import android.content.Context;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;

import dagger.Module;
import dagger.Provides;

@Module
public class AgendasMapModule {
    private Context mContext;
    private boolean isBaiduMap;
    private AgendasMapConstract.BaiduView mBaiduView;
    private AgendasMapConstract.MapboxView mMapboxView;

    /**
     * Both views are stored whatever the flag says. The providers here never check for null, but
     * the matching factories reject a null result when get() is called.
     */
    public AgendasMapModule(Context context, boolean isBaiduMap, AgendasMapConstract.BaiduView baiduView,
                            AgendasMapConstract.MapboxView mapboxView) {
        mContext = context;
        this.isBaiduMap = isBaiduMap;
        mBaiduView = baiduView;
        mMapboxView = mapboxView;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }

    @Provides
    boolean provideIsBaiduMap() {
        return isBaiduMap;
    }

    @Provides
    AgendasMapConstract.BaiduView provideBaiduView() {
        return mBaiduView;
    }

    @Provides
    AgendasMapConstract.MapboxView provideMapboxView() {
        return mMapboxView;
    }

}
