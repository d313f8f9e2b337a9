/*
 * Drives the mixed rows of a note detail list from one untyped list passed to notifyData.
 * getItemViewType sorts each element into one of six row kinds, by its class or by marker strings
 * for the map and divider rows. getView then builds the row through GeneralComponentTools or the
 * local address holder. The map row is the single RelativeLayout built in the constructor, which
 * addMapView fills and removeMapView empties. Image rows also receive the URLs gathered from the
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
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;

import java.util.List;

public class NoteDetailAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mPartPictureList;// part中包含的图片列表，以备大图预览
	private List<?> mNoteList;
	private RelativeLayout mMapLayout;// 用于填充地图的控件
	/**
	 * Must equal the number of type constants below (0 to 5), since ListView sizes its recycling
	 * by getViewTypeCount and expects every returned type to be below it.
	 */
	private final int TYPE_COUNT = 6;
	private final int TYPE_TITLE = 0;
	private final int TYPE_MAP = 1;
	private final int TYPE_IMG = 2;
	private final int TYPE_TEXT = 3;
    private final int TYPE_ADDRESS = 4;
    private final int TYPE_DIVISION_LINE = 5;

	public NoteDetailAdapter(Context context) {
		mContext = context;
		// Built once so every map row returns the same container, and a map view added later
		// appears wherever that row is shown.
		mMapLayout = new RelativeLayout(mContext);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		mMapLayout.setLayoutParams(lp);
	}

	@Override
	public int getCount() {
		return mNoteList == null ? 0 : mNoteList.size();
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Checks run in a fixed order: TitleInfo, then the marker strings "item_type_map" and
		// "item_type_division_line", then Part, then NoteAddress. A Part whose tag is "img"
		// becomes an image row, and any other tag a text row.
		Object obj = mNoteList.get(position);

		if (obj instanceof TitleInfo) {
			return TYPE_TITLE;
		}

		if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_map")) {
			return TYPE_MAP;
		}

		if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_division_line")) {
			return TYPE_DIVISION_LINE;
		}

		if (obj instanceof Part) {
			Part part = (Part) obj;
			return part.getTag().equals("img") ? TYPE_IMG : TYPE_TEXT;
		}

		if (obj instanceof NoteAddress) {
			return TYPE_ADDRESS;
		}

		return -1;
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
		// The type chosen here decides the cast below, so each element must be of the class that
		// getItemViewType matched it by.
		int itemType = getItemViewType(position);
		View view = null;
		switch (itemType) {
		case TYPE_TITLE:
			view = GeneralComponentTools.getTitleView(convertView, parent, (TitleInfo) mNoteList.get(position));
			break;
		case TYPE_MAP:
			// convertView is ignored here and the shared map container is returned every time.
			view = mMapLayout;
			break;
		case TYPE_IMG:
			view = GeneralComponentTools.getImageView(convertView, parent, (Part) mNoteList.get(position), mPartPictureList);
			break;
		case TYPE_TEXT:
			view = GeneralComponentTools.getTextView(convertView, parent, (Part) mNoteList.get(position));
			break;
            case TYPE_ADDRESS:
                view = getAdressView(convertView, parent, (NoteAddress)mNoteList.get(position));
                break;
            case TYPE_DIVISION_LINE:
                view = GeneralComponentTools.getDivisionLineView(convertView, parent);
                break;
		}

		return view;
	}

    // 针对Address封装的一个bean
    public static class NoteAddress {
        /**
         * Text shown as-is in the address row.
         */
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

	/**
	 * 向适配器中添加地图view
	 */
	public void addMapView(View mapView) {
		if (mMapLayout != null && mapView != null) {
			if (mMapLayout.getChildCount() == 0) {// 添加完地图以后再次添加会造成重复添加
				// A view can have only one parent, so it is detached first; adding it while still
				// attached would make addView throw IllegalStateException.
				if (mapView.getParent() != null) {
					((ViewGroup) mapView.getParent()).removeView(mapView);// 获取父容器后才能移除
				}
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				mMapLayout.addView(mapView, lp);
			}
		}
	}

	/**
	 * 移除地图view
	 */
	public void removeMapView() {
		// The map row stays in the list and shows an empty container until addMapView runs again.
		if (mMapLayout != null && mMapLayout.getChildCount() > 0) {
			mMapLayout.removeAllViews();
		}
	}

	/**
	 * partList only feeds the image URL list, while noteList becomes the rows themselves;
	 * notifyDataSetChanged then makes the list re-query count, types and views.
	 */
	public void notifyData(List<Part> partList, List<?> noteList) {
		mPartPictureList = GeneralComponentTools.getPartImageUrls(partList);
		mNoteList = noteList;
		notifyDataSetChanged();
	}

	/**
	 * Uses the same inflate-once, holder-in-tag pattern as the other rows, keyed to
	 * item_note_detail_address.
	 */
	private View getAdressView(View convertView, ViewGroup parent, NoteAddress address) {
		AddressHolder holder = null;

		if (convertView == null) {
			convertView = GeneralComponentTools.inflate(mContext, R.layout.item_note_detail_address);
			holder = new AddressHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AddressHolder) convertView.getTag();
		}

		holder.mTvAddress.setText(address.getAddress());
		return convertView;
	}

	public static class AddressHolder {
		public TextView mTvAddress;
		public AddressHolder(View itemView) {
			mTvAddress = (TextView) itemView.findViewById(R.id.tv_note_address);
		}
	}

}
