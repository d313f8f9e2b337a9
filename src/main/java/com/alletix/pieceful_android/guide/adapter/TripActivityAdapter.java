/*
 * Shows one activity entry of a trip in a ListView. notifyData stores a mixed list of HeadImage,
 * TitleInfo, ActivityInfo, Part and Card objects plus marker strings. getItemViewType sorts each
 * element into one of nine row types, and getView passes it to the matching builder. Most rows
 * come from GeneralComponentTools; the tinted title row and the purchase-note row are built here.
 * The map row is a single container made in the constructor and filled once by addMapView.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.HeadImage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;

import java.util.List;

/**
 *
 * 活动 就用ListView展示
 */

public class TripActivityAdapter extends BaseAdapter{

    private Context context;
    /**
     * Mixed row list set by notifyData; getCount reports zero rows while it is null.
     */
    private List<?> activityList;
    private List<String> partPictureList;
    private String tripId;

    /**
     * Must cover the type constants 0 to 8, because ListView keeps one recycle pool per type.
     */
    private final int TYPE_ITEM_COUNT = 9;
    private final int TYPE_HEAD_IMAGE = 0;  // 头部图片
    private final int TYPE_TITLE = 1;     // 标题
    private final int TYPE_MAP = 2;     // 地图
    private final int TYPE_INFO = 3; // 详情
    private final int TYPE_TEXT = 4;  // 文字
    private final int TYPE_IMAGE = 5;  // 图片
    private final int TYPE_NOTE_TITLE = 6;  // 小贴士（游记）
    private final int TYPE_NOTE = 7;  // 小贴士（游记）
    private final int TYPE_DIVISION_LINE = 8;  // 分隔线

    /**
     * Returned for every map row, so the map view added through addMapView is attached only once.
     */
    private RelativeLayout mapLayout; //存储地图界面的容器

    public TripActivityAdapter(Context context, String tripId) {
        this.context = context;
        this.tripId = tripId;

        mapLayout = new RelativeLayout(context);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mapLayout.setLayoutParams(lp);
    }

    @Override
    public int getCount() {
        return activityList == null ? 0 : activityList.size();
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
    public int getViewTypeCount() {
        return TYPE_ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order. "item_type_map", "item_type_division_line" and
        // "item_type_note_title" strings pick the map, divider and note-title rows, and an
        // unmatched element gets -1.
        int type = -1;

        Object object = activityList.get(position);

        if(object instanceof HeadImage) {
            type = TYPE_HEAD_IMAGE;
        } else if(object instanceof TitleInfo) {
            type = TYPE_TITLE;
        } else if(object instanceof String && TextUtils.equals(String.valueOf(object), "item_type_map")) {
            type = TYPE_MAP;
        } else if(object instanceof String && TextUtils.equals(String.valueOf(object), "item_type_division_line")) {
            type = TYPE_DIVISION_LINE;
        } else if(object instanceof ActivityInfo) {
            type = TYPE_INFO;
        } else if (object instanceof Part) {
            Part part = (Part) object;
            // Parts tagged "img" become image rows; parts with any other tag become text rows.
            type = part.getTag().equals("img") ? TYPE_IMAGE : TYPE_TEXT;
        } else {
            type = (object instanceof String && TextUtils.equals(String.valueOf(object), "item_type_note_title")) ? TYPE_NOTE_TITLE :
                                    object instanceof Card ? TYPE_NOTE : -1;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        final int viewItemType = getItemViewType(position);
        switch (viewItemType) {
            case TYPE_HEAD_IMAGE:
                view = GeneralComponentTools.getHeadImageView(convertView, parent, (HeadImage)activityList.get(position));
                break;

            case TYPE_TITLE:
                view = getTitleView(convertView, parent, (TitleInfo)activityList.get(position));
                break;

            case TYPE_MAP:
                view = mapLayout;
                break;

            case TYPE_INFO:
                view = getInfoView(convertView, parent, (ActivityInfo)activityList.get(position));
                break;

            case TYPE_IMAGE:
                view = GeneralComponentTools.getImageView(convertView, parent, (Part)activityList.get(position), partPictureList);
                break;

            case TYPE_TEXT:
                view = GeneralComponentTools.getTextView(convertView, parent, (Part) activityList.get(position));
                break;

            case TYPE_NOTE_TITLE:
                view = GeneralComponentTools.getNoteTitleView(convertView, parent);
                break;

            case TYPE_NOTE:
                view = GeneralComponentTools.getNoteView(convertView, parent, tripId, (Card) activityList.get(position));
                break;

            case TYPE_DIVISION_LINE:
                view = GeneralComponentTools.getDivisionLineView(convertView, parent);
                break;
        }


        return view;
    }

    /**
     * Reuses the TitleViewHolder kept in a recycled view's tag, or inflates
     * item_accomadation_title and stores a new holder. Padding, the yellow-brown tint and the
     * activity icon are set again on every bind, so a recycled title always shows the activity
     * styling.
     */
    public static View getTitleView(View convertView, ViewGroup parent, TitleInfo titleInfo) {
        GeneralComponentTools.TitleViewHolder holder;
        if(null == convertView) {
            convertView = GeneralComponentTools.inflate(parent.getContext(), R.layout.item_accomadation_title);
            holder = new GeneralComponentTools.TitleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GeneralComponentTools.TitleViewHolder)convertView.getTag();
        }

        Context context = parent.getContext();
        int paddingLeftAndRight = DensityUtil.dip2px(context, 20);
        int paddingBottom = DensityUtil.dip2px(context, 15);
        // Top padding is 30dp against 15dp at the bottom, which puts more space above the title
        // than below it.
        holder.itemView.setPadding(paddingLeftAndRight, DensityUtil.dip2px(context, 30), paddingLeftAndRight, paddingBottom);

        // 活动标题使用专属颜色和图标
        holder.imgTag.setColorFilter(ContextCompat.getColor(parent.getContext(), R.color.colorYellobrown));
        holder.tvTitle.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorYellobrown));
        holder.imgTag.setImageResource(R.drawable.location_tag_activity);

        // Written with its full name because android.text.TextUtils already takes that simple name
        // in this file.
        com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.tvTitle, titleInfo.getTitle());

        return convertView;
    }

    /**
     * 添加地图界面
     */
    public void addMapView(View mapView) {
        // Keeps only the first non-null map view. A view that still has a parent is detached
        // first, since a view can belong to only one parent.
        if (mapLayout != null && mapView != null && mapLayout.getChildCount() == 0) {
            if (mapView.getParent() != null) {
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mapLayout.addView(mapView, lp);
        }
    }

    /**
     * 数据更新
     */
    public synchronized void notifyData(List<Part> partList, List<?> activityList) {
        // 图片URL
        partPictureList = GeneralComponentTools.getPartImageUrls(partList);

        // Stored by reference. Image URLs come from partList alone.
        this.activityList = activityList;
        notifyDataSetChanged();
    }

    private View getInfoView(View convertView, ViewGroup parent, ActivityInfo activityInfo) {
        DescriptionHolder holder = null;
        // 始终重新创建视图，不复用 convertView
        if(true) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(com.alletix.pieceful_android.guide.R.layout.item_activity_info, parent, false);
            holder = new DescriptionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DescriptionHolder) convertView.getTag();
        }

        // A null or empty purchase note hides the whole block. Otherwise the block is cleared and
        // given exactly one name/value row.
        Context context = parent.getContext();
        // 购买须知
        String purchaseNote = activityInfo.getPurchaseNote();
        if(TextUtils.isEmpty(purchaseNote)) {
            holder.linInfos.setVisibility(View.GONE);
        } else {
            holder.linInfos.setVisibility(View.VISIBLE);
            holder.linInfos.removeAllViews();

            // Inflated without a parent, so the layout parameters from the item's XML root are
            // dropped and LinearLayout defaults apply when the view is added.
            View infoView = LayoutInflater.from(context).inflate(R.layout.item_info, null);
            TextView tvName = (TextView)infoView.findViewById(R.id.info_name);
            TextView tvValue = (TextView)infoView.findViewById(R.id.info_value);
            tvName.setText(context.getString(R.string.purchase_notes));
            tvValue.setText(purchaseNote);

            holder.linInfos.addView(infoView);
        }

        return convertView;
    }

    /**
     * Holds the purchase note for the info row; a null or empty note hides that row's content.
     */
    public static class ActivityInfo {
        public String purchaseNote; // 购买须知

        public String getPurchaseNote() {return purchaseNote;}
        public void setPurchaseNote(String purchaseNote) {this.purchaseNote = purchaseNote;}
    }

    /**
     * Caches the lin_infos_activity container of item_activity_info; getInfoView stores the holder
     * in the row's tag.
     */
    public static class DescriptionHolder {
        public View itemView;
        public LinearLayout linInfos;

        public DescriptionHolder(View itemView) {
            this.itemView = itemView;
            linInfos = (LinearLayout) itemView.findViewById(R.id.lin_infos_activity);
        }
    }
}
