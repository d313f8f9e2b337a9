/*
 * Shows one accommodation entry of a trip in a ListView as a column of rows of different kinds.
 * The caller passes notifyData a mixed list of HeadImage, TitleInfo, Info, ContentJsonTitle, Part,
 * PoiAndAccoDisplayContent and Card objects plus marker strings. getItemViewType maps each element
 * to one of eleven row types by its runtime class and, for strings, by its value. getView then
 * hands the element to a builder, mostly in GeneralComponentTools; Info rows are built here by
 * getInfoView. The map row is one shared container made in the constructor and filled once through
 * addMapView, and the departure time given at construction decides whether stay days show as dates
 * or as day numbers.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.ContentJsonTitle;
import com.dorrorix.pieceful_android.lib.entity.primitive.HeadImage;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.PoiAndAccoDisplayContent;
import com.dorrorix.pieceful_android.lib.entity.primitive.TitleInfo;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.FacilityServiceUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;
import com.alletix.pieceful_android.guide.common.tools.ViewTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.PolicyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 住宿（自主酒店） 就用ListView展示
 */

public class TripAccomadationAdapter extends BaseAdapter{

    private Context context;
    /**
     * Mixed row list set by notifyData and kept by reference. It is null until that first call,
     * which getCount reports as zero rows.
     */
    private List<?> accomadationList;
    /**
     * Image URLs collected from the remarks and part lists in notifyData and handed to every image
     * row.
     */
    private List<String> partPictureList;
    private String tripId;
    /**
     * Departure timestamp in epoch milliseconds. Only a value above zero turns the check-in and
     * check-out day offsets into calendar dates.
     */
    private long depart; // 出发日期

    /**
     * Must cover the type constants 0 to 10 below, because ListView keeps one recycle pool per
     * type and getItemViewType must return values below this count.
     */
    private final int TYPE_ITEM_COUNT = 11;
    private final int TYPE_HEAD_IMAGE = 0;  // 头部图片
    private final int TYPE_TITLE = 1;     // 标题，行程
    private final int TYPE_ACCOMMODATION_INFO = 2;  // 住宿信息
    private final int TYPE_MAP = 3;         // 地图
    private final int TYPE_DISPLAY_CONTENT = 4; // 目的地，餐厅详情
    private final int TYPE_CONTENTJSON_TITLE = 5; // contentjson 标题
    private final int TYPE_IMAGE = 6;  // 图片
    private final int TYPE_TEXT = 7;  // 文字
    private final int TYPE_NOTE_TITLE = 8;  // 小贴士（游记）
    private final int TYPE_NOTE = 9;  // 小贴士（游记）
    private final int TYPE_DIVISION_LINE = 10;  // 分隔线

    /**
     * One container is returned for every map row, so the map view is attached once and is not
     * rebuilt while scrolling.
     */
    private RelativeLayout mapLayout; //存储地图界面的容器

    public TripAccomadationAdapter(Context context, String tripId, long depart) {
        this.context = context;
        this.tripId = tripId;
        this.depart = depart;

        mapLayout = new RelativeLayout(context);
        // AbsListView params are used because getView returns this container directly as a list
        // row.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mapLayout.setLayoutParams(lp);
    }

    @Override
    public int getCount() {
        return accomadationList == null ? 0 : accomadationList.size();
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
        // Class checks run in a fixed order. String rows are told apart by value: "item_type_map",
        // "item_type_division_line" and "item_type_note_title" select the map, divider and
        // note-title rows. Anything unmatched gets -1, which no case in getView handles.
        int type = -1;

        Object object = accomadationList.get(position);

        if (object instanceof HeadImage) {
            type = TYPE_HEAD_IMAGE;
        } else if (object instanceof TitleInfo) {
            type = TYPE_TITLE;
        } else if (object instanceof Info) {
            type = TYPE_ACCOMMODATION_INFO;
        } else if(object instanceof ContentJsonTitle) {
            type = TYPE_CONTENTJSON_TITLE;
        } else if (object instanceof Part) {
            Part part = (Part)object;
            // A Part tagged "img" becomes an image row; a Part with any other tag becomes a text
            // row.
            type = part.getTag().equals("img") ? TYPE_IMAGE :  TYPE_TEXT;
        } else {
            type = (object instanceof String && TextUtils.equals(String.valueOf(object), "item_type_map"))? TYPE_MAP :
                                    (object instanceof String && TextUtils.equals(String.valueOf(object), "item_type_division_line"))? TYPE_DIVISION_LINE :
                                    object instanceof PoiAndAccoDisplayContent ? TYPE_DISPLAY_CONTENT :
                                        object instanceof String && TextUtils.equals(String.valueOf(object), "item_type_note_title") ? TYPE_NOTE_TITLE :
                                            object instanceof Card ? TYPE_NOTE : -1;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        // ListView hands in a convertView taken from this same type's pool, so each builder may
        // reuse it for the same kind of row.
        final int viewItemType = getItemViewType(position);
        switch (viewItemType) {
            case TYPE_HEAD_IMAGE:
                view = GeneralComponentTools.getHeadImageView(convertView, parent, (HeadImage)accomadationList.get(position));
                break;

            case TYPE_TITLE:
                view = GeneralComponentTools.getTitleView(convertView, parent, (TitleInfo) accomadationList.get(position));
                break;

            case TYPE_ACCOMMODATION_INFO:
                view = getInfoView(convertView, parent, (Info)accomadationList.get(position));
                break;

            case TYPE_MAP:
                // The shared map container is returned whatever convertView holds.
                view = mapLayout;
                break;

            case TYPE_DISPLAY_CONTENT:
                view = GeneralComponentTools.getInfoView(convertView, parent, (PoiAndAccoDisplayContent)accomadationList.get(position));
                break;

            case TYPE_CONTENTJSON_TITLE:
                view = GeneralComponentTools.getContentJsonTitleView(convertView, parent, (ContentJsonTitle) accomadationList.get(position));
                break;

            case TYPE_IMAGE:
                view = GeneralComponentTools.getImageView(convertView, parent, (Part)accomadationList.get(position), partPictureList);
                break;

            case TYPE_TEXT:
                view = GeneralComponentTools.getTextView(convertView, parent, (Part) accomadationList.get(position));
                break;

            case TYPE_NOTE_TITLE:
                view = GeneralComponentTools.getNoteTitleView(convertView, parent);
                break;

            case TYPE_NOTE:
                view = GeneralComponentTools.getNoteView(convertView, parent, tripId, (Card) accomadationList.get(position));
                break;

            case TYPE_DIVISION_LINE:
                view = GeneralComponentTools.getDivisionLineView(convertView, parent);
                break;
        }

        return view;
    }

    /**
     * 获取住宿信息
     */
    public View getInfoView(View convertView, ViewGroup parent, final Info info) {

        // Builds a vertical LinearLayout in code on first use, or reuses the recycled one. It then
        // refills the layout from the given Info on every call.
        LinearLayout linInfo = null;
        if(null == convertView) {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 动态创建
            linInfo = new LinearLayout(context);
            linInfo.setOrientation(LinearLayout.VERTICAL);

            int paddingLeftAndRight = DensityUtil.dip2px(context, 20);
            int paddingTopAndBottom = DensityUtil.dip2px(context, 10);
            linInfo.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
            linInfo.setLayoutParams(lp);
        } else {
            linInfo = (LinearLayout)convertView;
        }

        // Clearing is needed because a recycled layout still holds the key/value rows of the Info
        // it showed before.
        linInfo.removeAllViews();

        // 入住、退房日期索引
        int checkInDay = info.getCheckInDay();
        int checkOutDay = info.getCheckOutDay();

        // 入住、退房日期
        String checkInTime = "";
        String checkOutTime = "";

        // Day indices are zero-based offsets from departure. For example, checkInDay 2 gives
        // depart + 2 × 86,400,000 ms, formatted as the date two days after departure. Without a
        // departure, the same index is shown as the number 3 placed between the R.string.No and
        // R.string.day texts.
        if (depart > 0) {
            // The 24L literal makes the product a long, so large day counts cannot overflow int
            // arithmetic.
            long checkIn = depart + (checkInDay * 24L * 60L * 60L * 1000L);
            long checkOut = depart + (checkOutDay * 24L * 60L * 60L * 1000L);
            checkInTime = getTime(checkIn);
            checkOutTime = getTime(checkOut);
        } else {
            checkInTime = context.getString(R.string.No) + (checkInDay+1) + context.getString(R.string.day);
            checkOutTime = context.getString(R.string.No) + (checkOutDay+1) + context.getString(R.string.day);
        }

        // 入住时间
        final ViewTools.KeyValueHolder checkInDayHolder = ViewTools.getKeyValueView(context);
        checkInDayHolder.tvName.setText(context.getString(R.string.checkInTime));
        checkInDayHolder.tvValue.setText(checkInTime);
        linInfo.addView(checkInDayHolder.itemView);


        // 退房时间
        final ViewTools.KeyValueHolder checkOutDayHolder = ViewTools.getKeyValueView(context);
        checkOutDayHolder.tvName.setText(context.getString(R.string.checkOutTime));
        checkOutDayHolder.tvValue.setText(checkOutTime);
        linInfo.addView(checkOutDayHolder.itemView);

        // 星级
        int starCount = info.getStar();
        // The star row is added only for a positive star count.
        if(starCount > 0) {
            final ViewTools.KeyGridViewHolder startHolder = ViewTools.getKeyGridview(context);
            startHolder.tvName.setText(context.getString(R.string.hotel_star));

            // The grid is sized to exactly starCount icons with gaps only between them. For
            // example, with a 40 px star, a 30 px space and 3 stars, the width is (40+30)*3 - 30 =
            // 180 px and the height is 40 px.
            startHolder.gridView.setNumColumns(5);
            ImageViewAdapter starAdapter = new ImageViewAdapter(context, starCount);
            startHolder.gridView.setAdapter(starAdapter);
            int space = DensityUtil.dip2px(context, 10);
            int gridViewWidth = (starAdapter.getStarSize()+space)*starCount - space;
            int gridViewHeight = starAdapter.getStarSize();
            LinearLayout.LayoutParams lpGrid = new LinearLayout.LayoutParams(gridViewWidth, gridViewHeight);
            lpGrid.leftMargin = space;
            startHolder.gridView.setLayoutParams(lpGrid);

            linInfo.addView(startHolder.itemView);
        }

        // 酒店服务
        final List<String> hotelfacilityList = info.getHotelfacilityList();
        // A null or empty facility list leaves the facility row out.
        if(!AppUtils.isEmptyList(hotelfacilityList)) {
            final ViewTools.KeyLinHolder serviceHolder = ViewTools.getKeyLinView(context);
            serviceHolder.tvName.setText(context.getString(R.string.facility_service));
            // Posted because the facility layout is sized from linContent.getWidth(), which is 0
            // until the container has been laid out. The facility view is therefore added after
            // this method has returned.
            serviceHolder.linContent.post(new Runnable() {
                @Override
                public void run() {
                    View facilityView = FacilityServiceUtils.getFacilityServiceView(context, hotelfacilityList, serviceHolder.linContent.getWidth());
                    serviceHolder.linContent.addView(facilityView);
                }
            });

            linInfo.addView(serviceHolder.itemView);
        }

        // 酒店政策（清单）
        if(!TextUtils.isEmpty(info.getPolicy())) {
            final ViewTools.KeyValueHolder policyHolder = ViewTools.getKeyValueView(context);
            policyHolder.tvName.setText(context.getString(R.string.hotel_policy));
            policyHolder.tvValue.setText(ViewTools.getImageString(context, context.getString(R.string.click_to_view)));
            policyHolder.tvValue.setTextColor(ContextCompat.getColor(context, R.color.dark_green));
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.arrow_right_accomadation);
            rightDrawable.setColorFilter(ContextCompat.getColor(context, R.color.dark_green), PorterDuff.Mode.MULTIPLY);
            // setCompoundDrawables draws nothing without bounds. The arrow is given a 10sp square
            // so it scales with the user's font size.
            rightDrawable.setBounds(0, 0, DensityUtil.sp2px(context, 10), DensityUtil.sp2px(context, 10));
            policyHolder.tvValue.setCompoundDrawables(null, null, rightDrawable, null);
            policyHolder.tvValue.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));

            linInfo.addView(policyHolder.itemView);

            // 跳转到政策明细
            policyHolder.tvValue.setClickable(true);
            // Opens PolicyActivity with this Info's accommodation id under the key
            // "trip_accomadation_id". The id is read at tap time from the Info captured for this
            // bind.
            policyHolder.tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_accomadation_id", info.getAccomadationId());
                    ActivityUtils.next(v.getContext(), PolicyActivity.class, bundle);
                }
            });
        }

        return linInfo;
    }

    /**
     * 时间戳转换为日期（yyyy-MM-dd）
     */
    private String getTime(Long time) {
        // Formats in the device's default time zone, so the same timestamp can fall on a different
        // calendar day in another zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * 添加地图界面
     */
    public void addMapView(View mapView) {
        // Only the first non-null map view is kept; later calls do nothing while the container
        // already has a child. A view still attached elsewhere is detached first, because Android
        // lets a view have only one parent.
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
    public synchronized void notifyData(List<Part> remarksList, List<Part> partList, List<?> accomadationList) {
        // Remarks are added before parts, so image URLs follow that order. Either list may be null
        // or empty.
        List<Part> contentJsonList = new ArrayList<>();
        if(!AppUtils.isEmptyList(remarksList)) {
            contentJsonList.addAll(remarksList);
        }

        if(!AppUtils.isEmptyList(partList)) {
            contentJsonList.addAll(partList);
        }

        // 图片URL
        partPictureList = GeneralComponentTools.getPartImageUrls(contentJsonList);

        // Replaces the row list, then asks the ListView to rebind its visible rows through
        // getView.
        this.accomadationList = accomadationList;
        notifyDataSetChanged();
    }

    /**
     * Data for one accommodation-info row, set by the caller; getInfoView reads all six fields.
     */
    public static class Info {
        private String accomadationId;      // 自主酒店id
        /**
         * Zero-based day offset from departure, shown as a date or as day checkInDay+1.
         */
        private int checkInDay;        // 入住时间，行程中相隔天数
        private int checkOutDay;       // 退房时间，行程中相隔天数
        /**
         * Zero or less hides the star row; a positive value is the number of star icons shown.
         */
        private int star;               // 星级
        /**
         * Keys passed to FacilityServiceUtils to build the facility row.
         */
        private List<String> hotelfacilityList;  // 设施服务key

        /**
         * Only checked for emptiness in this adapter, to decide whether the policy link row
         * appears.
         */
        private String policy;           // 酒店政策文本

        public String getAccomadationId() {
            return accomadationId;
        }

        public void setAccomadationId(String accomadationId) {
            this.accomadationId = accomadationId;
        }

        public int getCheckInDay() {
            return checkInDay;
        }

        public void setCheckInDay(int checkInDay) {
            this.checkInDay = checkInDay;
        }

        public int getCheckOutDay() {
            return checkOutDay;
        }

        public void setCheckOutDay(int checkOutDay) {
            this.checkOutDay = checkOutDay;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public List<String> getHotelfacilityList() {
            return hotelfacilityList;
        }

        public void setHotelfacilityList(List<String> hotelfacilityList) {
            this.hotelfacilityList = hotelfacilityList;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }
    }
}
