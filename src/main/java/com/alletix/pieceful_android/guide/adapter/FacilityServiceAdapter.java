/*
 * Shows a list of facility codes as icon-and-label rows. Each string in the list is parsed as an
 * integer type, FacilityServiceUtils turns that type into an image resource and a tag name, and
 * getView binds both into a recycled item_img_text_tag row. The row's views are cached in an
 * ImageTextHolder stored in the row's tag.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.FacilityServiceUtils;
import com.alletix.pieceful_android.guide.R;

import java.util.List;

public class FacilityServiceAdapter extends BaseAdapter {

	private Context context;
	private List<String> hotelfacilityList;

	public FacilityServiceAdapter(Context context, List<String> hotelfacilityList) {
		this.context = context;
		this.hotelfacilityList = hotelfacilityList;
	}
	
	
	/**
	 * Converts a fixed 24dp to pixels for the current screen, e.g. 48px at a density factor of 2.
	 */
	public int getItemHeight(){
		return   DensityUtil.dip2px(context, 24);
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the list shows no rows.
		return hotelfacilityList == null ? 0 : hotelfacilityList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder = null;
		// Only a new row is inflated and gets its holder set as the tag; a recycled row reuses
		// that holder, so findViewById runs once per row.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_text_tag, parent, false);
			holder = new ImageTextHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}

		// Each entry must be a decimal integer string, otherwise Integer.parseInt throws
		// NumberFormatException.
		int type = Integer.parseInt(hotelfacilityList.get(position));
		FacilityServiceUtils.FacilityInfo info = FacilityServiceUtils.getFacilityService(context, type);
		holder.img.setImageResource(info.getImageId());
		holder.tv.setText(info.getTagName());

		return convertView;
	}

	public static class ImageTextHolder {
		public View itemView;
		public ImageView img;
		public TextView tv;

		public ImageTextHolder(View itemView) {
			this.itemView = itemView;
			this.img = (ImageView) itemView.findViewById(R.id.img_imgtext_image);
			this.tv = (TextView) itemView.findViewById(R.id.tv_imgtext_name);
		}
	}
}
