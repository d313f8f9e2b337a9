/*
 * Renders a trip detail screen as one ListView built from a flat list of mixed objects: marker
 * strings, Part, Card, TripDay and TripRemarks. getItemViewType maps each object to one of nine
 * row types, and getView hands each type to its own builder, several of them in
 * GeneralComponentTools. notifyData must run before rows show content, because it caches the trip
 * id, departure time, start and return cities and part image URLs that the builders read. A single
 * RelativeLayout holds a map view supplied from outside and is returned for map rows. Schedule
 * rows work out dates from the departure time, build an HTML route line with inline icons, and
 * open other activities when tapped.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.DorrorixAppTools;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.Organization;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripInfo;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripRemarks;
import com.dorrorix.pieceful_android.lib.entity.primitive.User;
import com.dorrorix.pieceful_android.lib.ui.common.TitleLayout;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.DateUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.DeviceUtils;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.AllTripsDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripArrangementActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripDailyDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripRemarksActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Guide 的行程详情里面的Adapter
 */
public class TripDetailAdapter extends BaseAdapter {

    /**
     * Must stay equal to the number of type ids below (0 to 8), because ListView only recycles
     * views between rows whose getItemViewType value is below this count.
     */
    private final int TYPE_ITEM_COUNT = 9;

    /**
     * Row type ids. ListView hands a recycled convertView only to a row of the same type, so each
     * builder can cast convertView.getTag() to its own holder class.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_TEXT = 1;
    private final int TYPE_IMAGE = 2;
    private final int TYPE_NOTE_TITLE = 3;
    private final int TYPE_NOTE = 4;
    private final int TYPE_MAP = 5;
    private final int TYPE_SCHEDULE = 6;
    private final int TYPE_TRIP_REMARKS = 7;
    private final int TYPE_TRIP_ARRANGEMENT = 8;
    private Context mContext;
    /**
     * Holds objects of several unrelated classes, hence the wildcard. getItemViewType decides each
     * row's type from the runtime class or the marker string.
     */
    private List<?> mTripDetailList;
    /**
     * Image URLs collected from the parts in notifyData and passed to every image row.
     */
    private List<String> mPartPictureList;
    private String mTripId;
    private Trip mTrip;
    /**
     * Departure time in milliseconds, read from AllTripsDetailActivity in notifyData. A value of 0
     * or less means no date is known, and schedule rows then hide their date views.
     */
    private long mDepart;
    /**
     * Start and return cities come from TripInfo. They are left unchanged when a later notifyData
     * call brings a trip with no info.
     */
    private Destination mDepartCity;
    private Destination mBackCity;
    /**
     * One shared container, so the map view added through addMapView stays attached while the list
     * rebinds rows.
     */
    private RelativeLayout mMapLayout;

    public TripDetailAdapter(Context mContext) {
        this.mContext = mContext;
        // The container is returned directly as a list row, so it needs AbsListView layout params
        // rather than those of its child.
        mMapLayout = new RelativeLayout(mContext) ;
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT) ;
        mMapLayout.setLayoutParams(lp) ;
    }
    @Override
    public int getCount() {
        // Stays 0 until notifyData supplies a list.
        return mTripDetailList == null ? 0 : mTripDetailList.size();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = -1;
        // Marker strings are compared by content, and they are checked in this order against the
        // object's class.
        Object o = mTripDetailList.get(position);

        if (o instanceof String && TextUtils.equals(String.valueOf(o), "item_type_trip_detail_head")) {
            itemType = TYPE_HEAD;
        } else if (o instanceof Part) {
            Part part = (Part) o;
            // Only a tag equal to "img" makes an image row. Any other tag is shown as text.
            itemType = part.getTag().equals("img") ? TYPE_IMAGE : TYPE_TEXT;
        } else if (o instanceof String && TextUtils.equals(String.valueOf(o), "item_type_note_title")) {
            itemType = TYPE_NOTE_TITLE;
        }else if (o instanceof Card) {
            itemType = TYPE_NOTE;
        }else if (o instanceof String && TextUtils.equals(String.valueOf(o), "item_type_map")) {
            itemType = TYPE_MAP ;
        } else if (o instanceof TripDay) {
            itemType = TYPE_SCHEDULE;
        }else if(o instanceof TripRemarks){
            itemType = TYPE_TRIP_REMARKS;
        } else if(o instanceof String && TextUtils.equals(String.valueOf(o), "item_type_trip_arrangement")){
            itemType = TYPE_TRIP_ARRANGEMENT;
        }

        return itemType;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the list object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        // Each case casts the list object to the class that getItemViewType matched for that type.
        switch (type) {
            case TYPE_HEAD:
                view = getHeadView(position, convertView, parent);
                break;
            case TYPE_IMAGE:
                view = GeneralComponentTools.getImageView(convertView, parent, (Part) mTripDetailList.get(position), mPartPictureList);
                break;
            case TYPE_TEXT:
                view = GeneralComponentTools.getTextView(convertView, parent, (Part) mTripDetailList.get(position));
                break;
            case TYPE_SCHEDULE:
                view = getSchedule(convertView, parent, (TripDay) mTripDetailList.get(position));
                break;
            case TYPE_NOTE_TITLE:
                view = GeneralComponentTools.getNoteTitleView(convertView, parent) ;
                break;
            case TYPE_NOTE:
                view = GeneralComponentTools.getNoteView(convertView, parent, mTripId, (Card) mTripDetailList.get(position));
                break;
            case TYPE_MAP:
                // The same container instance serves every map row, and convertView is ignored.
                view = mMapLayout ;
                break;
            case TYPE_TRIP_REMARKS:
                view = getTripRemarks(convertView,parent);
                break;
            case TYPE_TRIP_ARRANGEMENT:
                view = getTripArrangement(convertView,parent);
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Reuses the remarks row layout, and TripArrangementHolder replaces its title with the
     * schedule string. The listener is set again on each bind and reads mTripId and mDepart at
     * click time, so a tap after notifyData sends the current values.
     */
    public View getTripArrangement(View convertView, final ViewGroup parent){
        TripArrangementHolder holder;
        if (convertView == null) {
            convertView = GeneralComponentTools.inflate(mContext, R.layout.item_trip_remarks);
            holder = new TripArrangementHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TripArrangementHolder) convertView.getTag();
        }
        holder.mItemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b= new Bundle();
                b.putString("param_trip_id",mTripId);
                b.putLong("param_trip_depart",mDepart);
                ActivityUtils.next(v.getContext(),TripArrangementActivity.class,b);
            }
        });
        return convertView;
    }

    /**
     * The remarks row opens TripRemarksActivity with no extras. The listener is set again on every
     * bind, whether the view is new or recycled.
     */
    public View getTripRemarks(View convertView, final ViewGroup parent) {
        TripRemarksHolder holder;
        if (convertView == null) {
            convertView = GeneralComponentTools.inflate(mContext, R.layout.item_trip_remarks);
            holder = new TripRemarksHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TripRemarksHolder) convertView.getTag();
        }
        holder.mTvTripRemarks.setClickable(true);
        holder.mTvTripRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.next(parent.getContext(), TripRemarksActivity.class);
            }
        });

        return convertView;
    }

    public View getHeadView(int position, View convertView, ViewGroup parent) {
        // holder starts as null, so this branch runs on every call: a new head layout is inflated
        // each time and convertView is not reused.
        HeadViewHolder holder = null;
        if (holder == null) {
            convertView = GeneralComponentTools.inflate(mContext, R.layout.item_head_trip_detail);
            holder = new HeadViewHolder(convertView);
            convertView.setTag(holder);
        }
        // When notifyData has not run yet, the freshly inflated head is returned without content.
        if (mTrip != null) {
            String cover = mTrip.getCover();
            if (!TextUtils.isEmpty(cover)) {
                // The cover is loaded through ImageUtils' square URL form, which matches the
                // square cover size set in HeadViewHolder.
                String newImgUrl = ImageUtils.getSquareImageUrl(mContext, cover);
                holder.mCover.setImageURI(Uri.parse(newImgUrl));
            }

            com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.mTripName, mTrip.getName());
            Organization organization = mTrip.getOrganization() ;
            User author = mTrip.getAuthor();

            // An organization account's name wins over the author's name. Either branch makes the
            // author row visible again, because HeadViewHolder starts it as INVISIBLE so it keeps
            // its space.
            if (DorrorixAppTools.isOrganizationAccount(organization)) {
                holder.mAuthor.setText(organization.getName());
                ((ViewGroup) holder.mAuthor.getParent()).setVisibility(View.VISIBLE);
            } else if (author != null && !TextUtils.isEmpty(author.getName())) {
                holder.mAuthor.setText(author.getName());
                ((ViewGroup) holder.mAuthor.getParent()).setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    private View getSchedule(View convertView, ViewGroup parent, final TripDay tripDay) {
        ScheduleWithDateViewHolder holder;
        if (convertView == null) {
            convertView = GeneralComponentTools.inflate(mContext, R.layout.item_daily_planner_type_two);
            holder = new ScheduleWithDateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleWithDateViewHolder) convertView.getTag();
        }
        holder.mTripDayDestiantion.setText("");
        // TripDay indexes start at 0, so index 0 is shown as "D1".
        holder.mTripDayIndex.setText("D" + (tripDay.getIndex() + 1));

        if (mDepart > 0) {
            // Adds whole days to the departure time. The long literals keep the product from
            // overflowing int; index 2 adds 2 × 86,400,000 ms.
            long tripDayTimeStamp = mDepart + tripDay.getIndex() * 24L * 60L * 60L * 1000L;
            Date tripDayDate = new Date(tripDayTimeStamp);
            String month = new SimpleDateFormat("M").format(tripDayDate);
            String day = new SimpleDateFormat("d").format(tripDayDate);
            // The "M" and "d" patterns give no leading zeros, so a date in March on the 7th shows
            // as "3.7/", with the weekday in the next view.
            holder.mTripDayDepart.setText(Integer.parseInt(month) + "." + day + "/");
            holder.mTripDayDepart.setVisibility(View.VISIBLE);
            holder.mTripDayDepartWeek.setText(DateUtils.getDayOfWeek(mContext, tripDayTimeStamp));
            holder.mTripDayDepartWeek.setVisibility(View.VISIBLE);
            // Colors the day label, date and weekday grey-line for past days, dark green for today
            // and grey for future days.
            DateUtils.DateComparisonResult dateResult = DateUtils.dateComparison(tripDayTimeStamp);
            switch (dateResult) {
                case PAST_TIMES:
                    holder.mTripDayIndex.setTextColor(ContextCompat.getColor(mContext, R.color.line_color));
                    holder.mTripDayDepart.setTextColor(ContextCompat.getColor(mContext, R.color.line_color));
                    holder.mTripDayDepartWeek.setTextColor(ContextCompat.getColor(mContext, R.color.line_color));
                    break;

                case TODAY:
                    holder.mTripDayIndex.setTextColor(ContextCompat.getColor(mContext, R.color.dark_green));
                    holder.mTripDayDepart.setTextColor(ContextCompat.getColor(mContext, R.color.dark_green));
                    holder.mTripDayDepartWeek.setTextColor(ContextCompat.getColor(mContext, R.color.dark_green));
                    break;

                case FUTURE:
                    holder.mTripDayIndex.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey4));
                    holder.mTripDayDepart.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey4));
                    holder.mTripDayDepartWeek.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey4));
                    break;
                default:
                    break;
            }
        } else {
            // Without a departure date only the "D" label stays, always in the future color.
            holder.mTripDayDepart.setVisibility(View.GONE);
            holder.mTripDayDepartWeek.setVisibility(View.GONE);
            holder.mTripDayIndex.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey4));
        }


        // The route HTML below uses drawable resource ids as img sources, so this getter parses
        // the id back and loads that drawable. It adds 12 px to the bound height, which changes
        // the icon's line spacing.
        final Html.ImageGetter imageGetter = new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {

                int id = Integer.parseInt(source);

                Drawable drawable = mContext.getResources().getDrawable(id);

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 12);

                return drawable;

            }

        };

        // tripDayListSize is the total number of days and position is this day's index among them.
        // The first and last day get the start and return cities.
        int tripDayListSize = tripDay.getTripDayListSize();
        final int position = tripDay.getTripDayindex();
        List<Destination> destinations = tripDay.getCities();
        if (destinations != null && destinations.size() > 0) {
            String destinationStr = "";
            String firstDestinationID = "";
            String endDestionationID = "";
            // The ids of the first and last destination, used to avoid showing the start or return
            // city twice.
            if (destinations.size() == 1) {
                firstDestinationID = destinations.get(0).getId();
                endDestionationID = destinations.get(0).getId();
            } else if (destinations.size() > 1) {
                firstDestinationID = destinations.get(0).getId();
                endDestionationID = destinations.get(destinations.size() - 1).getId();
            }
            for (int i = 0; i < destinations.size(); i++) {
                Destination destination = destinations.get(i);
                String nameCN = destination.getName_cn();
                String nameEN = destination.getName_en();
                String destinationName = BussinessTools.getName(nameCN, nameEN);
                // On the first day, a first destination with the same id (ignoring case) as the
                // start city is skipped, because the start city is put in front with its own icon
                // below.
                if (mDepartCity != null && position == 0 && !destinations.isEmpty()) {
                    if (firstDestinationID.equalsIgnoreCase(mDepartCity.getId()) && i == 0) {
                        continue;
                    }
                }
                // On the last day, the last destination is skipped when it matches the return
                // city, which is appended with its own icon below.
                if (mBackCity != null && position == tripDayListSize - 1 && !destinations.isEmpty()) {
                    if (endDestionationID.equalsIgnoreCase(mBackCity.getId()) && i == destinations.size() - 1) {
                        continue;
                    }
                }
                // "#####" marks the gap between names, and it later becomes an arrow icon.
                destinationStr = destinationStr + destinationName + "#####";
            }
            if (mDepartCity != null && position == 0) {
                // On the first day the start city is prefixed with the start icon. The separator
                // after it puts an arrow before the day's own cities.
                destinationStr = "<img src=\"" + R.drawable.ic_start + "\">  " + BussinessTools.getName(mDepartCity.getName_cn(), mDepartCity.getName_en()) + "#####" + destinationStr;
            }
            if (mBackCity != null && position == tripDayListSize - 1) {
                destinationStr = destinationStr + "<img src=\"" + R.drawable.ic_departure + "\">  " + BussinessTools.getName(mBackCity.getName_cn(), mBackCity.getName_en());
            }
            // Removes a trailing separator so the route does not end in an arrow. For a middle day
            // with cities A and B, "A#####B#####" becomes "A#####B" and then "A <arrow>  B".
            if (destinationStr.endsWith("#####")) {
                destinationStr = destinationStr.substring(0, destinationStr.length() - "#####".length());
            }
            destinationStr = destinationStr.replace("#####", " <img src=\"" + R.drawable.route_arrow + "\">  ");
            holder.mTripDayDestiantion.setText(Html.fromHtml(destinationStr, imageGetter, null));
        } else {
            // A day with no cities shows only the start city on the first day and only the return
            // city on the last day. When a one-day trip has both, the return city wins because it
            // is set last.
            if (mDepartCity != null && position == 0) {
                String departCityStr = "<img src=\"" + R.drawable.ic_start + "\">  " + BussinessTools.getName(mDepartCity.getName_cn(), mDepartCity.getName_en());
                holder.mTripDayDestiantion.setText(Html.fromHtml(departCityStr, imageGetter, null));
            } else if (position == 0) {
                holder.mTripDayDestiantion.setText("");
            }
            if (mBackCity != null && position == tripDayListSize - 1) {
                String backCityStr = "<img src=\"" + R.drawable.ic_departure + "\">  " + BussinessTools.getName(mBackCity.getName_cn(), mBackCity.getName_en());
                holder.mTripDayDestiantion.setText(Html.fromHtml(backCityStr, imageGetter, null));
            } else if (position == tripDayListSize - 1 && !(mDepartCity != null && position == 0)) {
                holder.mTripDayDestiantion.setText("");
            }
        }
        // The tap passes the day index captured above, not the list position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToScheduleDetail(position);
            }
        });
        return convertView;
    }

    /**
     * Map View
     * @param mapView
     */
    public void addMapView(View mapView) {
        // Does nothing for a null view. Only the first view is added while the container is empty,
        // so repeated calls leave the current map in place.
        if (mMapLayout == null || mapView == null ) {
            return ;
        }

        if (mMapLayout.getChildCount() == 0) {
            // The map is a square of the screen width minus 20 dp on each side, with 40 dp above
            // and below. For a 1080 px screen at density 3, the margin is 60 px and the map is 960
            // × 960 px.
            int marginLeftOrRight = DensityUtil.dip2px(mContext, 20) ;
            int marginTopOrBottom = DensityUtil.dip2px(mContext, 40) ;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getScreenWidth(mContext) - marginLeftOrRight * 2) ;

            lp.leftMargin = marginLeftOrRight ;
            lp.topMargin = marginTopOrBottom ;
            lp.rightMargin = marginLeftOrRight ;
            lp.bottomMargin = marginTopOrBottom ;

            int width = DeviceUtils.getScreenWidth(mContext);
            lp.width = width - marginLeftOrRight * 2 ;
            lp.height = width - marginLeftOrRight * 2;

            mMapLayout.addView(mapView, lp);
        }
    }

    public void removeMapView(View mapView) {
        if (mapView == null || mapView == null) {
            return ;
        } else {
            // Detaches the given view from the shared container, so a later addMapView call finds
            // it empty and can add a new map.
            mMapLayout.removeView(mapView);
        }
    }

    public void notifyData(Trip trip, List<Part> partList, List<?> tripDetailList) {
        // trip must not be null. All cached fields are set before notifyDataSetChanged, so rows
        // built by the refresh read the new trip.
        this.mTripId = trip.getId();
        this.mDepart = AllTripsDetailActivity.getDepart() ;
        TripInfo tripInfo = trip.getInfo();
        if (tripInfo != null) {
            mDepartCity = tripInfo.getDepartCity();
            mBackCity = tripInfo.getBackCity();
        }
        this.mTrip = trip;
        // Image URLs are collected from the full part list once here, not per row.
        this.mPartPictureList = GeneralComponentTools.getPartImageUrls(partList);
        this.mTripDetailList = tripDetailList;
        notifyDataSetChanged();
    }

    private void goToScheduleDetail(int position) {
        // 详情隐藏时不允许进入详情页面。
        if (mTrip.getViewConfig() == null || !mTrip.getViewConfig().isHideScheduleDetails()) {
            Bundle bundle = new Bundle();
            bundle.putString("trip_id", mTripId);
            bundle.putInt("position", position);
            bundle.putLong("depart", mDepart);
            ActivityUtils.next(mContext, TripDailyDetailActivity.class, bundle);
        }
    }

    /**
     * The cover is sized as a square as wide as the screen. The author's parent row starts
     * INVISIBLE, and getHeadView shows it only when a name is available.
     */
    public static class HeadViewHolder extends TitleLayout.HeadViewHolder {
        public View mItemView;
        public SimpleDraweeView mCover;
        public TextView mTripName;
        public TextView mAuthor;
        public TextView mEmptyTripWarn;

        public HeadViewHolder(View itemView) {
            mItemView = itemView;
            mCover = (SimpleDraweeView) itemView.findViewById(R.id.img_trip_detail_cover);
            int screenWidth = DeviceUtils.getScreenWidth(itemView.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenWidth);
            mCover.setLayoutParams(lp);

            mTripName = (TextView) itemView.findViewById(R.id.tv_trip_info_name);
            mAuthor = (TextView) itemView.findViewById(R.id.tv_trip_info_author);
            ((ViewGroup) mAuthor.getParent()).setVisibility(View.INVISIBLE);
            mEmptyTripWarn = (TextView) itemView.findViewById(R.id.tv_empty_trip_detail_warn);
        }
    }

    /**
     * Looks up the single remarks text view, which getTripRemarks makes clickable.
     */
    public static class TripRemarksHolder {
        TextView mTvTripRemarks;

        public TripRemarksHolder(View itemView) {
            mTvTripRemarks = (TextView) itemView.findViewById(R.id.tv_trip_remarks);
        }
    }

    /**
     * Shares the remarks layout and its text view id, but sets the title to the schedule string
     * and makes it clickable.
     */
    public static class TripArrangementHolder {
        TextView mItemTitle;

        public TripArrangementHolder(View itemView) {
            mItemTitle = (TextView) itemView.findViewById(R.id.tv_trip_remarks);
            mItemTitle.setClickable(true);
            mItemTitle.setText(itemView.getContext().getString(R.string.schedule));
        }
    }

    /**
     * Caches the four text views of a schedule row so a recycled row skips repeated findViewById
     * calls.
     */
    public static class ScheduleWithDateViewHolder {
        public TextView mTripDayIndex;
        public TextView mTripDayDepart;
        public TextView mTripDayDepartWeek;
        public TextView mTripDayDestiantion;

        public ScheduleWithDateViewHolder(View itemView) {
            mTripDayIndex = (TextView) itemView.findViewById(R.id.tv_trip_day_index_type_two);
            mTripDayDepart = (TextView) itemView.findViewById(R.id.tv_trip_day_date_type_two);
            mTripDayDepartWeek = (TextView) itemView.findViewById(R.id.tv_trip_day_date_type_two_week);
            mTripDayDestiantion = (TextView) itemView.findViewById(R.id.tv_trip_day_destination_type_two);
        }
    }
}
