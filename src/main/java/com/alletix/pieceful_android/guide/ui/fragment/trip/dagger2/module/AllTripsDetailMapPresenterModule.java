/*
 * A Dagger module that holds a boolean flag and two map view implementations supplied at
 * construction and provides them to a component. Each provider returns its stored field as is, so
 * the values never change after the constructor runs.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.dagger2.module;

import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AllTripsDetailMapContract;

import dagger.Module;
import dagger.Provides;

@Module
public class AllTripsDetailMapPresenterModule {
    private boolean isBaiduMapPresenter;
    private AllTripsDetailMapContract.BaiduMapView mBaiduMapView;
    private AllTripsDetailMapContract.MapboxView mMapboxView;

    /**
     * Both views are kept whatever the flag says. Nothing here rejects null; the matching
     * factories throw when one of them is asked for a null view.
     */
    public AllTripsDetailMapPresenterModule(boolean isBaiduMapPresenter, AllTripsDetailMapContract.BaiduMapView baiduMapView,
                                            AllTripsDetailMapContract.MapboxView mapboxView) {
        this.isBaiduMapPresenter = isBaiduMapPresenter;
        mBaiduMapView = baiduMapView;
        mMapboxView = mapboxView;
    }

    @Provides
    boolean provideIsBaiduMapPresenter(){
        return isBaiduMapPresenter;
    }

    @Provides
    AllTripsDetailMapContract.BaiduMapView provideBaiduMapView(){
        return mBaiduMapView;
    }

    @Provides
    AllTripsDetailMapContract.MapboxView provideMapboxView(){
        return mMapboxView;
    }
}
