/*
 * Drives the mixed rows of a point-of-interest detail list from one untyped list passed to
 * notifyData. getItemViewType sorts each element into one of nine row kinds, by its class or by
 * three marker strings. getView builds each row through GeneralComponentTools and passes the
 * stored tripId to the related-note rows. Every map row returns the single RelativeLayout built in
 * the constructor, which addMapView fills once. Image rows also receive the URLs gathered from the
 * parts.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.HeadImage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiAndAccoDisplayContent;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;

import java.util.List;

/**
 * poi活动住宿详情列表适配器
 *
 */
public class PoiDetailAdapter extends BaseAdapter {

	private Context context;
	private List<String> partPictureList;// part中包含的图片列表，以备大图预览
	private List<?> poiList = null;
	private RelativeLayout mapLayout;// 用于填充地图的控件
	/**
	 * Must equal the number of type constants below (0 to 8), because ListView expects every value
	 * from getItemViewType to be below getViewTypeCount.
	 */
	private final int TYPE_ITEM_COUNT = 9;

	/**
	 * Passed unchanged to each related-note row when it is built.
	 */
	private String tripId;

	// item类型定义
	// poi详情页头部图片
	private final int TYPE_HEAD_IMAGE = 0;

	// 标题
	private final int TYPE_TITLE = 1;

	// 地图
	private final int TYPE_MAP = 2;

	// 地址、电话
	private final int TYPE_INFO = 3;

	// 分隔线
	private final int TYPE_DIVISION_LINE = 4;

	// 富文本中的文字
	private final int TYPE_TEXT = 5;

	// 富文本中的图片
	private final int TYPE_IMAGE = 6;

	// 相关游记标题
	private final int TYPE_NOTE_TITLE = 7;

	// 相关游记
	private final int TYPE_NOTE = 8;

	public PoiDetailAdapter(Context context, String tripId) {
		this.context = context;
		this.tripId = tripId;
		// Built once so all map rows share one container, into which addMapView later places the
		// map.
		mapLayout = new RelativeLayout(context);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		mapLayout.setLayoutParams(lp);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return poiList == null ? 0 : poiList.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		return TYPE_ITEM_COUNT;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// Checks run in a fixed order: HeadImage, TitleInfo, the map and divider marker strings,
		// PoiAndAccoDisplayContent, Part, the "item_type_note_title" marker, then Card. A Part
		// whose tag is "img" becomes an image row, and any other tag a text row.
		Object obj = poiList.get(position);

		if (obj instanceof HeadImage) {
			return TYPE_HEAD_IMAGE;
		}

		if (obj instanceof TitleInfo) {
			return TYPE_TITLE;
		}

		if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_map")) {
			return TYPE_MAP;
		}

		if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_division_line")) {
			return TYPE_DIVISION_LINE;
		}

		if (obj instanceof PoiAndAccoDisplayContent) {
			return TYPE_INFO;
		}

		if (obj instanceof Part) {
			Part part = (Part) obj;
			return part.getTag().equals("img") ? TYPE_IMAGE : TYPE_TEXT;
		}

		if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_note_title")) {
			return TYPE_NOTE_TITLE;
		}

		if (obj instanceof Card) {
			return TYPE_NOTE;
		}

		return -1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type chosen here decides the cast below, so each element must be of the class that
		// getItemViewType matched it by.
		int itemType = getItemViewType(position);
		View view = null;
		switch (itemType) {
		case TYPE_HEAD_IMAGE:
			view = GeneralComponentTools.getHeadImageView(convertView, parent, (HeadImage) poiList.get(position));
			break;
		case TYPE_TITLE:
			view = GeneralComponentTools.getTitleView(convertView, parent, (TitleInfo) poiList.get(position));
			break;
		case TYPE_MAP:
			// convertView is ignored and the shared map container is returned for every map row.
			view = mapLayout;
			break;
		case TYPE_INFO:
			view = GeneralComponentTools.getInfoView(convertView, parent, (PoiAndAccoDisplayContent) poiList.get(position));
			break;
		case TYPE_DIVISION_LINE:
			view = GeneralComponentTools.getDivisionLineView(convertView, parent);
			break;
		case TYPE_TEXT:
			view = GeneralComponentTools.getTextView(convertView, parent, (Part) poiList.get(position));
			break;
		case TYPE_IMAGE:
			view = GeneralComponentTools.getImageView(convertView, parent, (Part) poiList.get(position), partPictureList);
			break;
		case TYPE_NOTE_TITLE:
			// The note title row takes no data, only the recycled view and parent.
			view = GeneralComponentTools.getNoteTitleView(convertView, parent);
			break;
		case TYPE_NOTE:
			// The trip id goes with each Card so the note row is built for the current trip.
			view = GeneralComponentTools.getNoteView(convertView, parent, tripId, (Card) poiList.get(position));
			break;
		}

		return view;
	}

	/**
	 * 向适配器中添加地图view
	 */
	public void addMapView(View mapView) {
		if (mapLayout != null && mapView != null) {
			if (mapLayout.getChildCount() == 0) {// 添加完地图以后再次添加会造成重复添加
				// A view can have only one parent, so it is detached first; adding it while still
				// attached would make addView throw IllegalStateException.
				if (mapView.getParent() != null) {
					((ViewGroup) mapView.getParent()).removeView(mapView);// 获取父容器后才能移除
				}
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				mapLayout.addView(mapView, lp);
			}
		}
	}

	/**
	 * The lock is this adapter, and only this method takes it; it replaces the image URLs and rows
	 * together, then asks the list to refresh.
	 */
	public synchronized void notifyData(List<Part> partList, List<?> poiList) {
		partPictureList = GeneralComponentTools.getPartImageUrls(partList);
		this.poiList = poiList;
		notifyDataSetChanged();
	}

}
