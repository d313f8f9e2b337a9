/*
 * Checks BussinessTools.google2baidu on points in three regions and the distance and duration
 * labels from DistanceTools, using Robolectric only for the Context the labels need.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WGS-84/GCJ-02 to Baidu conversion by region (mainland China, Taiwan, abroad), and the route labels. */
@RunWith(RobolectricTestRunner.class)
public class MapToolsTest {

    @Test
    public void google2baiduByRegion() {
        LatLng kyoto = new LatLng(35.01, 135.77);
        // A point outside China comes back equal to its input, so no shift is applied there.
        assertEquals(kyoto, BussinessTools.google2baidu(kyoto));
        LatLng hz = BussinessTools.google2baidu(new LatLng(30.27, 120.15));
        // Expected values hold to within 0.001 degrees on both axes.
        assertEquals(30.2760, hz.latitude, 0.001);              // only the Baidu shift
        assertEquals(120.1566, hz.longitude, 0.001);
        LatLng tpe = BussinessTools.google2baidu(new LatLng(25.03, 121.56));
        assertEquals(25.0336, tpe.latitude, 0.001);             // the GPS offset too
        assertEquals(121.5702, tpe.longitude, 0.001);
    }

    @Test
    public void distanceAndDurationLabels() {
        Context context = RuntimeEnvironment.getApplication();
        // 999 stays in metres. 1001 switches to kilometres and reads 1.1 rather than 1.0, so the
        // figure is not rounded to the nearest tenth.
        assertEquals("999米", DistanceTools.getNewDistance(context, 999));
        assertEquals("1.1公里", DistanceTools.getNewDistance(context, 1001));
        // 65 gives 1 hour 5 minutes, so the argument is in minutes.
        assertEquals("约1小时5分钟", DistanceTools.getNewDuration(context, 65));
    }
}
