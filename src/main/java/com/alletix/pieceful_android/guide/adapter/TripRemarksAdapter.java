/*
 * Shows a trip's remarks from a mixed list of TitleInfo headers, Part text or image blocks, a
 * note-title marker string and Card notes. getItemViewType maps each element to one of five row
 * types, and getView builds every row through GeneralComponentTools. notifyData supplies the list
 * and the image URLs for image rows.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;

import java.util.List;

/**
 * 早知道路书 -- 备注Adapter
 */
public class TripRemarksAdapter extends BaseAdapter {

    private Context context;        //上下文
    private String tripId;

    private List<String> partPictureList;   //轨迹图片集合

    /**
     * Null until notifyData, so getCount reports 0 until then.
     */
    private List<?> remarksList;   //攻略

    /**
     * Must equal the number of row types, since ListView expects view types 0 to 4 here.
     */
    private final int ITEM_COUNT = 5;           // item数量
    private final int ITEM_TYPE_HEAD = 0;       // 头布局
    private final int ITEM_TYPE_TEXT = 1;       // 文本内容
    private final int ITEM_TYPE_IMAGE = 2;      // 图片内容
    private final int ITEM_TYPE_NOTE_TITLE = 3; // 笔记标题
    private final int ITEM_TYPE_NOTE = 4;       // 笔记

    public TripRemarksAdapter(Context context, String tripId) {
        this.context = context;
        this.tripId = tripId;
    }

    @Override
    public int getCount() {
        return remarksList == null ? 0 : remarksList.size();
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = remarksList.get(position);
        if (item instanceof TitleInfo)
            return ITEM_TYPE_HEAD;          //头布局
        else if (item instanceof Part) {
            Part part = (Part) item;
            // A part tagged "img" becomes an image row and any other tag a text row; a null tag
            // throws.
            if (part.getTag().equals("img"))
                return ITEM_TYPE_IMAGE;
            else
                return ITEM_TYPE_TEXT;
        } else if (item instanceof String && TextUtils.equals(String.valueOf(item), "item_type_note_title"))
            return ITEM_TYPE_NOTE_TITLE;
        else if (item instanceof Card)
            return ITEM_TYPE_NOTE;
        // An element that matches no type falls through to -1.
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
        int itemType = getItemViewType(position);
        View view = null;
        switch (itemType) {
            case ITEM_TYPE_HEAD:        //头布局
                view = GeneralComponentTools.getTitleView(convertView, parent, (TitleInfo)remarksList.get(position));
                break;
            case ITEM_TYPE_TEXT:
                view = GeneralComponentTools.getTextView(convertView, parent, (Part) remarksList.get(position));
                break;
            case ITEM_TYPE_IMAGE:        //多图
                view = GeneralComponentTools.getImageView(convertView, parent, (Part) remarksList.get(position), partPictureList);
                break;
            case ITEM_TYPE_NOTE_TITLE:
                view = GeneralComponentTools.getNoteTitleView(convertView, parent);
                break;
            case ITEM_TYPE_NOTE:
                // Note rows also receive tripId along with their card.
                view = GeneralComponentTools.getNoteView(convertView, parent, tripId, (Card) remarksList.get(position));
                break;
        }
        return view;
    }

    /**
     * Replaces the row list, recomputes the image URLs from the parts, and triggers a redraw; it
     * must run before any rows appear.
     */
    public void notifyData(List<Part> partList, List<?> remarksList) {
        this.partPictureList = GeneralComponentTools.getPartImageUrls(partList);
        this.remarksList = remarksList;
        notifyDataSetChanged();
    }

}
