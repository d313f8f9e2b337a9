/*
 * Supplies a list or grid with starCount identical star icons, each a square ImageView of
 * getStarSize pixels; rows carry no data item, so getItem returns null and the item id is simply
 * the position.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrorix.pieceful_android.lib.utils.DensityUtil;

/**
 * 酒店星级：显示starCount个相同的星星图标
 */
public class ImageViewAdapter extends BaseAdapter {

	private Context context;
	private int starCount;

	public ImageViewAdapter(Context context, int starCount) {
		this.context = context;
		this.starCount = starCount;
	}

	/**
	 * 一个星星的边长（像素）
	 */
	public int getStarSize() {
		return DensityUtil.dip2px(context, 14);
	}

	@Override
	public int getCount() {
		return starCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// A recycled view already has its size, scale type and icon, so only a newly created view
		// is set up; every row looks the same whatever its position.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(getStarSize(), getStarSize()));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageResource(android.R.drawable.btn_star_big_on);
		}
		return imageView;
	}
}
