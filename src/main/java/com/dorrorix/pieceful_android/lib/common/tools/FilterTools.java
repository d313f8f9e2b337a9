/*
 * Searches and orders lists of PoiCard for display. Each method builds a new list and leaves the
 * input list untouched. The search methods use a plain, case-sensitive substring match.
 * filterByDistance sorts its copy from nearest to farthest from the given location, converting
 * each POI position through BussinessTools.google2baidu before measuring.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiCard;

import java.util.ArrayList;
import java.util.List;

public class FilterTools {
	/**
	 * 按关键字搜索card
	 * @param
	 * @return
	 */
	public static List<Card> searchCards(List<PoiCard> mAllPoiCards, String str) {
		// Matches from all POIs are flattened into one list. Each card title must be non-null, and
		// an empty str matches every card.
		List<Card> mSearchCards = new ArrayList<>();
		for (PoiCard mPoiCard:mAllPoiCards){
			if(mPoiCard.getCards() == null || mPoiCard.getCards().isEmpty())
				continue;
			else {
				for (Card mCard:mPoiCard.getCards()){
					String mCardTilte = mCard.getTitle();
					if(mCardTilte.contains(str)){
						mSearchCards.add(mCard);
					}
				}
			}
		}
		return mSearchCards;
	}
	/**
	 * 按关键字搜索poicard标题
	 * @param mAllPoiCards
	 * @param str
	 * @return
	 */
	public static List<PoiCard> filterByStr(List<PoiCard> mAllPoiCards, String str) {
		List<PoiCard> mSearchPois = new ArrayList<>();
		for (PoiCard mPoiCard:mAllPoiCards){
			// Matching uses the localized title from getName, so the same query can hit different
			// POIs under a Chinese and a non-Chinese locale.
			String name_cn = mPoiCard.getPoi().getName_cn();
			String name_en = mPoiCard.getPoi().getName_en();
			String mPoiTitle = BussinessTools.getName(name_cn,name_en);
			if(mPoiTitle.contains(str)){
				mSearchPois.add(mPoiCard);
			}
		}
		return mSearchPois;
	}
	/**
	 * 按城市筛选(view bounds)，尚未实现
	 * @param mCityID
	 * @return 总是返回 null
	 */
	public static ArrayList<PoiCard> filterByCityID(ArrayList<PoiCard> mPoiCards, String mCityID, LatLngBounds bounds) {
		return null;
	}
	
	/**
	 * 按类型筛选，尚未实现
	 * 
	 * @param tag 景点的类型
	 * @return 总是返回 null
	 */
	public static ArrayList<PoiCard> filterByTag(ArrayList<PoiCard> mPoiCards, int tag) {
		return null;
	}
	
	/**
	 * 按照热度值排序
	 * 
	 * 热度比较尚未实现，返回原顺序的副本
	 *
	 * @return 排序后的景点
	 */
	public static ArrayList<PoiCard> filterByHeat(ArrayList<PoiCard> mPoiCards) {
		ArrayList<PoiCard> mData = new ArrayList<>();
		mData.addAll(mPoiCards);
		quickSort(mData, 0, mData.size() - 1);
		return mData;
	}

	private static void quickSort(ArrayList<PoiCard> mPoiCards, int left, int right) {
		if (left < right) {
			int pivotKey = getPivotKey(mPoiCards, left, right);
			quickSort(mPoiCards, left, pivotKey - 1);
			quickSort(mPoiCards, pivotKey + 1, right);
		}
	}

	/**
	 * Returns left without moving anything, so each quickSort call only recurses on the elements
	 * after it.
	 */
	private static int getPivotKey(ArrayList<PoiCard> mPoiCards, int left, int right) {
		return left;
	}

	/**
	 * 按照距离排序
	 * @param currentLoc 当前位置
	 * @return 排序后的景点
	 */
	public static ArrayList<PoiCard> filterByDistance(ArrayList<PoiCard> mPoiCards, final LatLng currentLoc) {
		ArrayList<PoiCard> mData = new ArrayList<PoiCard>();
		mData.addAll(mPoiCards);
		// mPoiCards and mData have the same size, so this last index covers the whole copy.
		quickSortByDistance(mData, 0, mPoiCards.size() - 1, currentLoc);
		return mData;
	}

	/**
	 * 按与当前位置的距离从小到大排序
	 *
	 * @param left
	 * @param right
	 */
	private static void quickSortByDistance(ArrayList<PoiCard> mPoiCards, int left, int right, final LatLng currentLoc) {

		if (left < right) {
			int pivotKey = getPivotKeyByDistance(mPoiCards, left, right, currentLoc);
			quickSortByDistance(mPoiCards, left, pivotKey - 1, currentLoc);
			quickSortByDistance(mPoiCards, pivotKey + 1, right, currentLoc);
		}
	}

	/**
	 * Same hole-style partition as the DistanceTools sorts, but ascending. Cards nearer than the
	 * pivot end up before the returned index and farther ones after it. A distance is recomputed
	 * every time an index moves, and each computation includes a coordinate conversion.
	 */
	private static int getPivotKeyByDistance(ArrayList<PoiCard> mPoiCards, int left, int right, final LatLng currentLoc) {
		final PoiCard pivotValue = mPoiCards.get(left);
		double pivotDistance = getDistance(pivotValue, currentLoc);
		while (left < right) {
			PoiCard rightPoiCard = mPoiCards.get(right);
			double rightDistance = getDistance(rightPoiCard, currentLoc);

			while (left < right && rightDistance >= pivotDistance) {
				right--;
				rightPoiCard = mPoiCards.get(right);
				rightDistance = getDistance(rightPoiCard, currentLoc);
			}
			mPoiCards.set(left, rightPoiCard);

			PoiCard leftPoiCard = mPoiCards.get(left);
			double leftDistance = getDistance(leftPoiCard, currentLoc);
			while (left < right && leftDistance <= pivotDistance) {
				left++;
				leftPoiCard = mPoiCards.get(left);
				leftDistance = getDistance(leftPoiCard, currentLoc);
			}
			mPoiCards.set(right, leftPoiCard);
		}
		mPoiCards.set(left, pivotValue);
		return left;
	}

	private static double getDistance(PoiCard mPoiCard, LatLng mLatLng) {
		double lng = mPoiCard.getPoi().getLongitude();
		double lat = mPoiCard.getPoi().getLatitude();
		LatLng latLng = new LatLng(lat, lng);
		// Only the POI side is converted. currentLoc is used as given, so it must already be in
		// Baidu coordinates.
		return DistanceUtil.getDistance(BussinessTools.google2baidu(latLng), mLatLng);
	}

}
