/*
 * Shows a trip's intercity transport and hotel plan as one ListView. The list holds, in order, a
 * marker string and then TripLongTransit or TripAccomadation rows. getItemViewType sorts each
 * element into one of four row types, and getView sends it to a builder for that type; both header
 * types share one layout. Row dates are the trip start, read from the hosting
 * TripArrangementActivity, plus whole days per trip-day index. notifyData swaps the list in and
 * redraws the rows.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripAccomadation;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.utils.ComputeUtils;
import com.dorrorix.pieceful_android.lib.utils.DateUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.ViewUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripArrangementActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 行程安排（城际交通、酒店安排）适配器
 */
public class TripArrangementAdapter extends BaseAdapter {

    /**
     * Mixed, untyped elements (marker strings and trip entries); null counts as zero rows.
     */
    private List list;

    /**
     * Must stay equal to the number of type constants below, because ListView expects every
     * getItemViewType result to be less than this count.
     */
    private int itemTypeCount = 4;

    private final int ITEM_TYPE_LONGTRANSIT_HEAD = 0;

    private final int ITEM_TYPE_LONGTRANSIT = 1;

    private final int ITEM_TYPE_ACCOMADATION_HEAD = 2;

    private final int ITEM_TYPE_ACCOMADATION = 3;

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from list by position, so no item or id is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return itemTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Markers are matched by string value, not by reference. Any other element throws, so
        // callers may only put the two marker strings and the two entry types in the list.
        Object o = list.get(position);
        int type = -1;
        if (o instanceof String && TextUtils.equals((String) o, "longTransit_head"))
            type = ITEM_TYPE_LONGTRANSIT_HEAD;
        else if (o instanceof TripLongTransit)
            type = ITEM_TYPE_LONGTRANSIT;
        else if (o instanceof String && TextUtils.equals((String) o, "accomadation_head"))
            type = ITEM_TYPE_ACCOMADATION_HEAD;
        else if (o instanceof TripAccomadation)
            type = ITEM_TYPE_ACCOMADATION;
        else throw new RuntimeException("行程安排，Item类型判断出错");
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView from a row of the same type, so each builder can
        // cast the view tag to its own holder.
        int itemType = getItemViewType(position);
        View contentView = null;
        switch (itemType) {
            case ITEM_TYPE_LONGTRANSIT_HEAD:
                contentView = getLongTransitHead(convertView, parent, parent.getContext().getString(R.string.intercityTraffic));
                // Both headers use the same layout and differ only in title and top padding: 80dp
                // for transport, 20dp for hotels. Padding is set on every bind, so a reused header
                // always gets the right value.
                int dip80 = DensityUtil.dip2px(parent.getContext(), 80f);
                contentView.setPadding(contentView.getPaddingLeft(), dip80, contentView.getPaddingRight(), contentView.getPaddingBottom());
                break;
            case ITEM_TYPE_LONGTRANSIT:
                TripLongTransit tripLongTransit = (TripLongTransit) list.get(position);
                contentView = getLongTransit(convertView, parent, tripLongTransit);
                break;
            case ITEM_TYPE_ACCOMADATION_HEAD:
                contentView = getLongTransitHead(convertView, parent, parent.getContext().getString(R.string.hotelArrangement));
                int dip20 = DensityUtil.dip2px(parent.getContext(), 20f);
                contentView.setPadding(contentView.getPaddingLeft(), dip20, contentView.getPaddingRight(), contentView.getPaddingBottom());
                break;
            case ITEM_TYPE_ACCOMADATION:
                TripAccomadation tripAccomadation = (TripAccomadation) list.get(position);
                contentView = getHotel(convertView, parent, tripAccomadation);
                break;
            default:
                break;
        }
        return contentView;
    }

    public class HeadHolder {

        public TextView tvTripArrangementHead;

        /**
         * Stores itself as the view tag so a reused row can get it back without another lookup;
         * the fields are then used as set, so inject must fill them from contentView.
         */
        public HeadHolder(View contentView) {
            contentView.setTag(this);
            ViewUtils.inject(this, contentView);
        }
    }

    private View getLongTransitHead(View convertView, ViewGroup parent, String titleName) {
        HeadHolder headHolder = null;
        // A new row is inflated and bound once; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_arrangement_head, parent, false);
            headHolder = new HeadHolder(convertView);
        } else {
            headHolder = (HeadHolder) convertView.getTag();
        }
        headHolder.tvTripArrangementHead.setText(titleName);
        return convertView;
    }


    public class LongTransitHolder {

        public TextView tvTripArrangementTransitTripDayIndex;

        public TextView tvTripArrangementTransitDate;

        public TextView tvTripArrangementTransitDayOfWeek;

        public TextView tvTripArrangementTransitName;

        public TextView tvTripArrangementTransitDepartDes;

        public TextView tvTripArrangementTransitDepartDate;

        public TextView tvTripArrangementTransitEndDes;

        public TextView tvTripArrangementTransitEndDate;

        public TextView tvTripArrangementTransitTimeConsuming;

        public LongTransitHolder(View contentView) {
            contentView.setTag(this);
            ViewUtils.inject(this, contentView);
        }
    }

    /**
     * Adds tripDayIndex whole days to the start and formats the result as month.day, in the
     * default locale and time zone. For example, index 2 adds 2 × 86,400,000 ms. The 24L literal
     * makes the product long, so large indexes do not overflow int.
     */
    private String convertDateToStr(long depart, int tripDayIndex) {
        long timeMillis = depart + tripDayIndex * 24L * 60L * 60L * 1000L;
        Date departDate = new Date(timeMillis);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        return format.format(departDate);
    }

    private View getLongTransit(View convertView, ViewGroup parent, TripLongTransit tripLongTransit) {
        LongTransitHolder longTransitHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_arrangement_long_transit, parent, false);
            longTransitHolder = new LongTransitHolder(convertView);
        } else {
            longTransitHolder = (LongTransitHolder) convertView.getTag();
        }
        LongTransit longTransit = tripLongTransit.getLongTransit();
        // Works only when the list's context is TripArrangementActivity; any other context fails
        // the cast.
        long depart = ((TripArrangementActivity) parent.getContext()).getTripDepart();
        int tripDayIndex = tripLongTransit.getTripDayIndex();
        //D1
        longTransitHolder.tvTripArrangementTransitTripDayIndex.setText("D" + (tripDayIndex + 1));
        // A start time of zero or below counts as unknown, so both date fields are cleared and no
        // stale text from a recycled row stays behind.
        if (depart > 0) {
            //11.22
            longTransitHolder.tvTripArrangementTransitDate.setText(convertDateToStr(depart, tripDayIndex));
            // Same day offset as in convertDateToStr, computed again to get the weekday.
            long timeMillis = depart + tripDayIndex * 24L * 60L * 60L * 1000L;
            //星期一
            longTransitHolder.tvTripArrangementTransitDayOfWeek.setText(DateUtils.getDayOfWeek(parent.getContext(), timeMillis));
        } else {
            longTransitHolder.tvTripArrangementTransitDate.setText("");
            longTransitHolder.tvTripArrangementTransitDayOfWeek.setText("");
        }
        //交通名称
        longTransitHolder.tvTripArrangementTransitName.setText(longTransit.getName());
        Depart departInfo = longTransit.getDepart();

        // The place name is optional. A missing poi clears the field instead of keeping a recycled
        // value.
        Poi departPoi = departInfo.getPoi();
        if (departPoi != null) {
            //出发地
            String departName = BussinessTools.getName(departPoi.getName_cn(), departPoi.getName_en());
            longTransitHolder.tvTripArrangementTransitDepartDes.setText(departName);
        } else {
            longTransitHolder.tvTripArrangementTransitDepartDes.setText("");
        }

        // The raw departure time also feeds the day-count suffix on the arrival line below.
        String departTime = departInfo.getTime();
        //出发时间：09:44
        String longTransitDepartTime = getLongTransitDepartTime(parent.getContext(), departTime);
        longTransitHolder.tvTripArrangementTransitDepartDate.setText(longTransitDepartTime);

        Arrive arrive = longTransit.getArrive();
        arrive.getCity();
        // Arrival is handled like departure: a null poi blanks the destination name.
        Poi arrivePoi = arrive.getPoi();

        String arriveTime = arrive.getTime();
        //到达目的地
        if (arrivePoi != null) {
            String arriveName = BussinessTools.getName(arrivePoi.getName_cn(), arrivePoi.getName_en());
            longTransitHolder.tvTripArrangementTransitEndDes.setText(arriveName);
        } else {
            longTransitHolder.tvTripArrangementTransitEndDes.setText("");
        }
        //到达时间+1天
        String longTransitTime = getLongTransitArriveTime(parent.getContext(), arriveTime);
        // Arrival text and a smaller suffix are joined as HTML. The suffix comes from
        // BussinessTools.getTransitDays, using departure time and duration.
        longTransitHolder.tvTripArrangementTransitEndDate.setText(Html.fromHtml(longTransitTime + "<small>" + BussinessTools.getTransitDays(parent.getContext(), departTime, longTransit.getDuration()) + "</small>"));

        int duration = longTransit.getDuration();
        // A duration of zero or less shows nothing; a positive one is prefixed with the "about"
        // string and formatted by ComputeUtils.
        if (duration > 0) {
            Context context = parent.getContext();
            longTransitHolder.tvTripArrangementTransitTimeConsuming.setText(context.getString(R.string.about) + ComputeUtils.getDuration(context, duration));
        } else {
            longTransitHolder.tvTripArrangementTransitTimeConsuming.setText("");
        }
        return convertView;
    }


    /**
     * Keeps only the first two colon-separated parts after the label, so "09:44:00" becomes
     * "09:44". Null or empty input returns "". Non-empty input must contain at least one colon.
     */
    public static String getLongTransitDepartTime(Context context, String time) {
        String str = "";
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split(":");
            str = context.getString(R.string.departure_time) + "：" + split[0] + ":" + split[1];
        }
        return str;
    }

    /**
     * Same trimming as the departure time, with the arrival label.
     */
    public static String getLongTransitArriveTime(Context context, String time) {
        String str = "";
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split(":");
            str = context.getString(R.string.arrival_time) + "：" + split[0] + ":" + split[1];
        }
        return str;
    }


    public class HotelHolder {

        /**
         * Holds the day range, city name with an optional departure icon, date range and hotel
         * title for one accommodation row.
         */
        public TextView tvTripArrangementHotelTripDayIndex;

        public TextView tvTripArrangementHotelDesName;

        public TextView tvTripArrangementHotelDate;

        public TextView tvTripArrangementHotelName;

        public HotelHolder(View contentView) {
            contentView.setTag(this);
            ViewUtils.inject(this, contentView);
        }
    }

    private View getHotel(View convertView, ViewGroup parent, TripAccomadation tripAccomadation) {
        HotelHolder hotelHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_arrangement_hotel, parent, false);
            hotelHolder = new HotelHolder(convertView);
        } else {
            hotelHolder = (HotelHolder) convertView.getTag();
        }
        // Trip start from the same activity as the transport rows; zero or below leaves the date
        // range empty.
        long timeMillis = ((TripArrangementActivity) parent.getContext()).getTripDepart();
        //D1-D2
        hotelHolder.tvTripArrangementHotelTripDayIndex.setText("D" + (tripAccomadation.getStartTripDayIndex() + 1) + "-D" + (tripAccomadation.getEndTripDayIndex() + 1));
        //目的地
        hotelHolder.tvTripArrangementHotelDesName.setText(tripAccomadation.getBelongCityName());

        // The departure icon is shown only for a stay that starts on the first trip day, and only
        // when the activity's flag is on. The else branch clears the icon, so recycled rows do not
        // keep it.
        if (tripAccomadation.getStartTripDayIndex() == 0 && ((TripArrangementActivity) parent.getContext()).isShowDepartFlag()){
            hotelHolder.tvTripArrangementHotelDesName.setCompoundDrawablePadding(DensityUtil.dip2px(parent.getContext(),5f));
            Drawable drawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_departure);
            // setCompoundDrawables draws using the drawable's current bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            hotelHolder.tvTripArrangementHotelDesName.setCompoundDrawables(drawable, null,null,null);
        }else{
            hotelHolder.tvTripArrangementHotelDesName.setCompoundDrawables(null, null,null,null);
        }


        //08.16-08.17
        String dateStr = "";
        if (timeMillis > 0) {

            // Start and end are separate day offsets from the trip start. For example, indexes 3
            // and 5 give dates three and five days after the start, joined by a hyphen.
            long startTimeMillis = timeMillis + tripAccomadation.getStartTripDayIndex() * 24L * 60L * 60L * 1000L;
            SimpleDateFormat format1 = new SimpleDateFormat("MM.dd");
            dateStr += format1.format(new Date(startTimeMillis));

            long endTimeMillis = timeMillis + tripAccomadation.getEndTripDayIndex() * 24L * 60L * 60L * 1000L;
            SimpleDateFormat format2 = new SimpleDateFormat("MM.dd");
            dateStr = dateStr + "-" + format2.format(new Date(endTimeMillis));
        }

        hotelHolder.tvTripArrangementHotelDate.setText(dateStr);
        //酒店名稱
        hotelHolder.tvTripArrangementHotelName.setText(tripAccomadation.getTitle());
        return convertView;
    }

    /**
     * Keeps the caller's list reference, not a copy, and notifies ListView so it asks again for
     * count, types and views.
     */
    public void notifyData(List list) {
        this.list = list;
        super.notifyDataSetChanged();
    }
}
