package com.dorrorix.pieceful_android.lib.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inside/outside China, the WGS-84/GCJ-02 to Baidu conversion that depends on it, and distance labels. */
@RunWith(RobolectricTestRunner.class)
public class MapToolsTest {

    @Test
    public void chinaInsideOutside() {
        assertTrue(ChinaMapHelp.isInsideChina(30.27, 120.15));   // 杭州
        assertTrue(ChinaMapHelp.isInsideChina(43.8, 87.6));      // 乌鲁木齐
        assertFalse(ChinaMapHelp.isInsideChina(25.03, 121.56));  // 台北
        assertFalse(ChinaMapHelp.isInsideChina(37.57, 126.98));  // 首尔
        assertFalse(ChinaMapHelp.isInsideChina(35.01, 135.77));  // 京都
    }

    @Test
    public void google2baiduAndDistances() {
        Context context = RuntimeEnvironment.getApplication();
        LatLng kyoto = new LatLng(35.01, 135.77);
        assertEquals(kyoto, BussinessTools.google2baidu(kyoto));
        LatLng hz = BussinessTools.google2baidu(new LatLng(30.27, 120.15));
        assertEquals(30.2760, hz.latitude, 0.001);              // only the Baidu shift
        assertEquals(120.1566, hz.longitude, 0.001);
        LatLng tpe = BussinessTools.google2baidu(new LatLng(25.03, 121.56));
        assertEquals(25.0336, tpe.latitude, 0.001);             // the GPS offset too
        assertEquals(121.5702, tpe.longitude, 0.001);

        assertEquals("999米", DistanceTools.getNewDistance(context, 999));
        assertEquals("1.1公里", DistanceTools.getNewDistance(context, 1001));
        assertEquals("500 m", DistanceTools.getDistanceTab(context, new LatLng(30, 120), new LatLng(30.0045, 120)));
        assertEquals(context.getString(com.dorrorix.pieceful_android.lib.R.string.far),
                DistanceTools.getDistanceTab(context, hz, kyoto));
        assertEquals("约1小时5分钟", DistanceTools.getNewDuration(context, 65));
    }
}
