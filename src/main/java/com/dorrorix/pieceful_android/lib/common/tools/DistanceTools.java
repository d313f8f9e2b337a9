/*
 * Turns distances in metres and durations in minutes into localized display strings, and pads a
 * list of points so a map fitted to them leaves a margin. Every km value goes through
 * DorrorixAppTools.format, which rounds up to one decimal. The two distance-tab methods measure
 * with the Baidu DistanceUtil. The padding uses two in-place descending quicksorts, one by
 * latitude and one by longitude.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dorrorix.pieceful_android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class DistanceTools {
	/** 1000km */
	public static final double MAX_DISTANCE = 1000 * 1000;
	/** 1km */
	public static final double MIN_DISTANCE = 1000;
	
	/**
	 * 根据规则将指定的 distance 转换为字符串
	 * 1> [0 - 1000) 中显示为米
	 * 2> [1000 - ∞) 中显示为 km（小数点后一位，向上舍入）
	 * @param mContext
	 * @param distance
	 * @return
	 */
	public static String getNewDistance(Context mContext, int distance) {
		String mStrMeter = mContext.getString(R.string.meter);
		String mStrKm = mContext.getString(R.string.Km);
		
		String newDistance;
		// 999 gives "999" plus the meter string. 1201 gives 1.201, which is rounded up to "1.3"
		// plus the Km string.
		if (distance < MIN_DISTANCE) {
			newDistance = distance + mStrMeter;
		} else {
			newDistance = DorrorixAppTools.format(((double)distance / 1000)) + mStrKm;
		}
		
		return newDistance;
	}

	public static String getNewDuration(Context mContext, int duration) {
		String mStrAbout = mContext.getString(R.string.about2);
		String mStrDays = mContext.getString(R.string.days);
		String mStrHours = mContext.getString(R.string.hours);
		String mStrMinutes = mContext.getString(R.string.minutes);

		// Both constants count minutes, so duration is taken in minutes. For example, 1500 gives 1
		// day with 60 left, then 1 hour and 0 minutes, shown as the day part plus the hour part.
		int DAY_MILLIS = 24 * 60;
		int HOUR_MILLIS = 60;
		String newDuration;
		int days = duration / DAY_MILLIS;
		int hours = (duration % DAY_MILLIS) / HOUR_MILLIS;
		int minutes = (duration % DAY_MILLIS) % HOUR_MILLIS;
		// Zero parts are left out. A duration of 0 reaches the last branch and shows "0" with the
		// minutes string.
		if (days != 0) {
			if (hours != 0 && minutes != 0) {
				newDuration = days + mStrDays + hours + mStrHours + minutes + mStrMinutes;
			} else if (hours == 0 && minutes != 0) {
				newDuration = days + mStrDays + minutes + mStrMinutes;
			} else if (hours != 0 && minutes == 0) {
				newDuration = days + mStrDays + hours + mStrHours;
			} else {
				newDuration = days + mStrDays;
			}
		} else {
			if (hours != 0) {
				newDuration = hours + mStrHours;
				if (minutes != 0) {
					newDuration += minutes + mStrMinutes;
				}
			} else {
				newDuration = minutes + mStrMinutes;
			}
		}
		return mStrAbout + newDuration;
	}
	
	
	/**
	 * 获取两点之间的距离
	 * @param place0
	 * @param place1
	 * @return
	 */
	public static String getDistanceTab(Context context, LatLng place0, LatLng place1) {
		String mTab;
		double mDistance = DistanceUtil.getDistance(place0, place1);
		
		// The km and m labels here are literal text rather than string resources as in
		// getTripDistance.
		if (mDistance > MAX_DISTANCE) { //大于 1000km
			mTab = context.getString(R.string.far);
		} else if (mDistance <= MAX_DISTANCE && mDistance >= MIN_DISTANCE) { //[1km ~ 1000km]
			mTab = DorrorixAppTools.format(mDistance / 1000) + " km";
		} else { //小于 1km
			// The cast truncates, so 999.9 m shows as "999 m".
			mTab = (int)mDistance + " m";
		}
		return mTab;
	}

	public static String getTripDistance(Context context, LatLng place0, LatLng place1){
		String mTab;
		double mDistance = DistanceUtil.getDistance(place0, place1);

		// Unlike getDistanceTab there is no far label, so any distance of at least 1 km is shown
		// in km.
		if(mDistance >= MIN_DISTANCE){
			mTab = DorrorixAppTools.format(mDistance / 1000) + context.getString(R.string.Km);
		}else {
			mTab = (int) mDistance + context.getString(R.string.meter);

		}
		return mTab;
	}
	/**
	 * 根据路线，获取所有poi 的LatLngBounds
	 * @param points
	 * @return
	 */
	public static List<LatLng> getLatlngBoundsByPoints(final List<LatLng> points) {
		//最大纬度，最小纬度
		ArrayList<LatLng> mData = new ArrayList<LatLng>();
		// Works on a copy, so the caller's list keeps its order. The result holds all n input
		// points plus four extra, n+4 in total. points must be non-empty, because get(0) on an
		// empty copy throws.
		mData.addAll(points);
		quickSortByLatitude(mData, 0, mData.size() - 1);
		LatLng maxlatLng = mData.get(0);
		LatLng minlatLng = mData.get(mData.size() - 1);
		// These extra points push the northern and southern extremes 0.001 degrees outward, so
		// bounds built from the list get a margin.
		mData.add(new LatLng(maxlatLng.latitude + 0.001, maxlatLng.longitude));
		mData.add(new LatLng(minlatLng.latitude + -0.001, minlatLng.longitude));

		//最大经度，最小经度
		quickSortByLongitude(mData, 0, mData.size() - 1);
		LatLng maxlatLng2 = mData.get(0);
		LatLng minlatLng2 = mData.get(mData.size() - 1);
		mData.add(new LatLng(maxlatLng2.latitude, maxlatLng2.longitude + 0.001));
		mData.add(new LatLng(minlatLng2.latitude, minlatLng2.longitude + -0.001));
		return mData;
	}

	/**
	 * 按纬度从大到小排序
	 *
	 * @param points
	 * @param left
	 * @param right
	 */
	private static void quickSortByLatitude(ArrayList<LatLng> points, int left, int right) {
		if (left < right) {
			int pivotKey = getPivotKeyByLatitude(points, left, right);
			quickSortByLatitude(points, left, pivotKey - 1);
			quickSortByLatitude(points, pivotKey + 1, right);
		}
	}

	/**
	 * Hole-style partition around the first element. From the right, entries with latitude <=
	 * pivot are skipped and the first greater one fills the hole at left. Then from the left,
	 * entries >= pivot are skipped and the first smaller one fills the hole at right. The pivot
	 * goes into the last hole, whose index is returned with larger latitudes before it.
	 */
	private static int getPivotKeyByLatitude(ArrayList<LatLng> points, int left, int right) {
		LatLng latLng = points.get(left);
		while (left < right) {
			while (left < right && points.get(right).latitude <= latLng.latitude) {
				right--;
			}
			points.set(left, points.get(right));
			while (left < right && points.get(left).latitude >= latLng.latitude) {
				left++;
			}
			points.set(right, points.get(left));
		}
		points.set(left, latLng);
		return left;
	}

	/**
	 * 按经度从大到小排序
	 *
	 * @param points
	 * @param left
	 * @param right
	 */
	private static void quickSortByLongitude(ArrayList<LatLng> points, int left, int right) {
		if (left < right) {
			int pivotKey = getPivotKeyByLongitude(points, left, right);
			quickSortByLongitude(points, left, pivotKey - 1);
			quickSortByLongitude(points, pivotKey + 1, right);
		}
	}

	/**
	 * Same partition as getPivotKeyByLatitude, keyed on longitude.
	 */
	private static int getPivotKeyByLongitude(ArrayList<LatLng> points, int left, int right) {
		LatLng latLng = points.get(left);
		while (left < right) {
			while (left < right && points.get(right).longitude <= latLng.longitude) {
				right--;
			}
			points.set(left, points.get(right));
			while (left < right && points.get(left).longitude >= latLng.longitude) {
				left++;
			}
			points.set(right, points.get(left));
		}
		points.set(left, latLng);
		return left;
	}
}
