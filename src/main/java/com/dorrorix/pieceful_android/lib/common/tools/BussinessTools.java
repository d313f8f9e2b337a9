/*
 * Static helpers that pick a display name or picture with a fallback, move coordinates between the
 * map library's coordinate systems, copy entity fields into TripPoi items and frame a BaiduMap.
 * getName depends on isZh, and poi2TripPoi uses getName for its title. Elsewhere in the package,
 * FilterTools and NaviHelp pass points through google2baidu before measuring or routing. The class
 * holds no state.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import java.util.Locale;

public class BussinessTools {
	
	// 获取 Name（中英文）
	public static String getName(String name_cn, String name_en) {
		// The preferred name falls back to the other one when it is null or empty. For example, a
		// non-Chinese locale with name_en "" and name_cn "故宫" yields "故宫".
		boolean isZh = isZh();
		String name = null;
		if (isZh) {
			name = TextUtils.isEmpty(name_cn) ? name_en : name_cn;
		} else {
			name = TextUtils.isEmpty(name_en) ? name_cn : name_en;
		}
		return name;
	}
	
	// 判断地区语言是否为中文
	public static boolean isZh() {
		Locale lu = Locale.getDefault();
		String language = lu.getLanguage();
		// getLanguage returns only the language part, so zh_CN and zh_TW both give "zh" and count
		// as Chinese.
		return language.endsWith("zh");
	}
	
	//获取背包图片
	public static String getBackpackPic(String covers, String maps) {
		// The cover wins, and maps is used only when covers is null or empty.
		return TextUtils.isEmpty(covers) ? maps : covers;
	}

	public static LatLng google2baidu(LatLng sourceLatLng){
			LogUtils.e(sourceLatLng.latitude + "");
			LogUtils.e(sourceLatLng.longitude + "");

			CoordinateConverter converter = new CoordinateConverter();
			// Inside the area reported by ChinaMapHelp, the boxes tagged "hk" and "mo" convert
			// from GPS and everything else from COMMON. Outside it, only the box tagged "taiwan"
			// converts from GPS, and any other point is returned unchanged.
			if(ChinaMapHelp.isInsideChina(sourceLatLng.latitude,sourceLatLng.longitude)){
				if(sourceLatLng.latitude > 22.22 && sourceLatLng.latitude < 22.54
						&& sourceLatLng.longitude > 113.31 && sourceLatLng.longitude < 114.30){
					converter.from(CoordinateConverter.CoordType.GPS);
					LogUtils.e("hk");
				} else if(sourceLatLng.latitude > 22.179 && sourceLatLng.latitude < 22.214516
						&& sourceLatLng.longitude > 113.534 && sourceLatLng.longitude < 113.560) {
					converter.from(CoordinateConverter.CoordType.GPS);
					LogUtils.e("mo");

				} else {
					converter.from(CoordinateConverter.CoordType.COMMON);
					LogUtils.e("china");
				}
				// coord must be set after from and before convert. The point that convert returns
				// replaces the argument.
				converter.coord(sourceLatLng);
				sourceLatLng = converter.convert();
			}else {
				if(sourceLatLng.latitude > 20.45 && sourceLatLng.latitude < 25.56
						&& sourceLatLng.longitude > 119.18 && sourceLatLng.longitude < 124.34){
					converter.from(CoordinateConverter.CoordType.GPS);
					converter.coord(sourceLatLng);
					LogUtils.e("taiwan");
					sourceLatLng = converter.convert();
				} else {
					LogUtils.e("other");
				}
			}
		return sourceLatLng;
	}

	public static LatLng baidu2google(LatLng sourceLatLng){
			// Subtracts fixed offsets, turns the result into radius and angle with small sine and
			// cosine corrections, then back to lng and lat. There is no region check.
			double x = sourceLatLng.longitude - 0.0065, y = sourceLatLng.latitude - 0.006;
			double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
			double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
			double lng = z * Math.cos(theta);
			double lat = z * Math.sin(theta);
			return new LatLng(lat, lng);
	}
	//转化为TripPoi
	public static TripPoi poi2TripPoi(Poi p){
		// The original Poi is kept on the item, so callers can reach fields that are not copied
		// here.
		TripPoi point = new TripPoi();
		point.setTitle(getName(p.getName_cn(), p.getName_en()));
		point.setType(p.getType());
		point.setLatitude(p.getLatitude());
		point.setLongitude(p.getLongitude());
		point.setPoi(p);
		return point;
	}

	public static TripPoi tripAccomadation2TripPoi(TripAccomadation tripAccomadation){
		// Also copies id, brief and cover, which poi2TripPoi leaves unset, and stores the hotel as
		// the item's poi.
		TripPoi tripPoi = new TripPoi();
		tripPoi.setId(tripAccomadation.getId());
		tripPoi.setTitle(tripAccomadation.getTitle());
		tripPoi.setType(tripAccomadation.getType());
		tripPoi.setLatitude(tripAccomadation.getLatitude());
		tripPoi.setLongitude(tripAccomadation.getLongitude());
		tripPoi.setPoi(tripAccomadation.getHotel());
        tripPoi.setBrief(tripAccomadation.getBrief());
        tripPoi.setCover(tripAccomadation.getCover());
		return tripPoi;
	}

	/**
	 * 将百度地图视图设置为指定范围，然后缩小0.8级
	 * @param baiduMap
	 * @param builder
	 */
	public static void baiduMapBoundZoom(BaiduMap baiduMap, LatLngBounds.Builder builder){
		// Fit the bounds first, then zoom out 0.8 of a level so that edge points get a margin.
		// Reversing the calls would let the bounds update override the zoom.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
		baiduMap.setMapStatus(mapStatusUpdate);
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy(-0.8f);
		baiduMap.setMapStatus(msu);
	}

	public static String getTransitDays(Context context, String departTime, int duration) {
		return "";
	}
     
}
