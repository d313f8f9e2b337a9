/*
 * Renders one trip day as a ListView of mixed rows: a header with day paging, rich-text parts, a
 * note title, notes, agenda items and transits between items. notifyData stores the mixed list
 * together with image URLs taken from the parts. getItemViewType then classifies each element by
 * its runtime class, and further by Part tag or by AgendaItem item type. getView dispatches to a
 * per-type builder that reuses convertView through a holder kept in the view tag. Two flags fixed
 * at construction turn off navigation to detail screens and switch transit rows to a compact
 * layout.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.DistanceTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.ui.common.ArrowShadowView;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.common.TitleLayout;
import com.dorrorix.pieceful_android.lib.ui.common.TrafficToolsTypeView;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.ComputeUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.PoiDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripAccomadationActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripActivityDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripDailyDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripLongTransitActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripTrafficDetailActivity;

import java.util.List;

public class TripDailyDetailAdapter extends BaseAdapter{

    /**
     * Must equal the number of distinct TYPE_ values (ten here, 0 through 9), because the ListView
     * recycler sizes its per-type scrap lists from getViewTypeCount and expects every type
     * returned by getItemViewType to be below it.
     */
    private final int TYPE_COUNT = 10;
    private final int TYPE_HEAD = 0;
    private final int TYPE_IMAGE = 1;
    private final int TYPE_TEXT = 2;
    private final int TYPE_NOTE_TITLE = 3;
    private final int TYPE_NOTE = 4;
    private final int TYPE_TRIP_POI = 5;
    private final int TYPE_ACTIVITY = 6;
    private final int TYPE_TRIPACCOMADATION = 7;
    private final int TYPE_LONG_TRANSIT = 8;
    private final int TYPE_TRAFFIC = 9;
    /**
     * Image URLs rebuilt from the Part list on every notifyData call, then handed to each image
     * row builder along with that row's Part.
     */
    private List<String> mPartPictureList;
    /**
     * Elements can be TripDailyHeadInfo, Part, the note-title marker String, Card, AgendaItem or
     * TripTransit, in display order. The field stays null until notifyData runs, and getCount
     * reports 0 until then.
     */
    private List<?> mTripDailyList;
    private Context mContext;
    /**
     * 20 dp converted to pixels once. initAgendaItem uses it as the side padding and doubles it
     * (40 dp) for the top padding of a day's first item and the bottom padding of its last item.
     */
    private int mAgendaItemPadding;
    /**
     * Localized prefix read once and placed before each long-transit duration and before the
     * estimated distance shown for transits that have no id.
     */
    private String mStrAbout;
    private String mTripId;
    /**
     * When true, agenda rows get no listener that opens a detail screen. The flag is also passed
     * on to the transit detail screen.
     */
    private boolean hideAgendaDetails = false;
    /**
     * When true, a transit with coordinates shows its method icon inline, and the tappable mode
     * block is hidden. A transit without coordinates never shows the mode block in this case.
     */
    private boolean hideTransitDetails = false;

    /**
     * Header rows only work when the context is a TripDailyDetailActivity, because the page
     * buttons cast mContext to it. Rows stay empty until notifyData supplies data.
     */
    public  TripDailyDetailAdapter(Context context, String tripId, boolean hideAgendaDetails, boolean hideTransitDetails) {
        super();
        mContext = context;
        mTripId = tripId;
        this.hideAgendaDetails = hideAgendaDetails;
        this.hideTransitDetails = hideTransitDetails;
        mAgendaItemPadding = DensityUtil.dip2px(mContext, 20);
        mStrAbout = mContext.getString(R.string.about);
    }

    @Override
    public int getCount() {
        return mTripDailyList == null ? 0 : mTripDailyList.size();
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
        return TYPE_COUNT;
    }

    /**
     * Checks are made in order by instanceof. A Part is an image row only when its tag is exactly
     * "img"; any other tag renders as text. A String counts only if it is exactly the note-title
     * marker. Any element that matches nothing, including an AgendaItem whose item type is not one
     * of the four listed constants, keeps itemType -1, which no case in getView handles.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = mTripDailyList.get(position);
        int itemType = -1;
        if (obj instanceof TripDailyHeadInfo) {
            itemType = TYPE_HEAD;
        } else if (obj instanceof Part) {
            Part part = (Part)obj;
            itemType = part.getTag().equals("img")? TYPE_IMAGE : TYPE_TEXT;
        } else if (obj instanceof String) {
            // String.valueOf plus TextUtils.equals makes this an exact, case-sensitive match
            // against the marker.
            if (TextUtils.equals(String.valueOf(obj), "item_type_note_title")) {
                itemType = TYPE_NOTE_TITLE;
            }
        } else if (obj instanceof Card) {
            itemType = TYPE_NOTE;
        } else if (obj instanceof AgendaItem) {
            AgendaItem agendaItem = (AgendaItem)obj;
            switch (agendaItem.getItemType()) { // 1:poi, 2:activity, 3:accomadation, 4:longTransit
                case Constants.AgendaItem_Poi:
                    itemType = TYPE_TRIP_POI;
                    break;
                case Constants.AgendaItem_Activity:
                    itemType = TYPE_ACTIVITY;
                    break;
                case Constants.AgendaItem_Hotel:
                    itemType = TYPE_TRIPACCOMADATION;
                    break;
                case Constants.AgendaItem_LongTransit:
                    itemType = TYPE_LONG_TRANSIT;
                    break;
            }
        } else if (obj instanceof TripTransit) {
            itemType = TYPE_TRAFFIC;
        }
        return itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // The type is recomputed here so each cast below matches the class that getItemViewType
        // checked. The recycler only passes a convertView that was built for the same type, so the
        // holder stored in its tag matches the builder.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEAD:
                itemView = getHeadView(convertView, parent, (TripDailyHeadInfo)mTripDailyList.get(position));
                break;
            case TYPE_IMAGE:
                // Image and text parts, the note title and notes are built by
                // GeneralComponentTools. Only the header, agenda and transit rows are built in
                // this class.
                itemView = GeneralComponentTools.getImageView(convertView, parent, (Part)mTripDailyList.get(position), mPartPictureList);
                break;
            case TYPE_TEXT:
                itemView = GeneralComponentTools.getTextView(convertView, parent, (Part)mTripDailyList.get(position));
                break;
            case TYPE_NOTE_TITLE:
                itemView = GeneralComponentTools.getNoteTitleView(convertView, parent);
                break;
            case TYPE_NOTE:
                itemView = GeneralComponentTools.getNoteView(convertView, parent, mTripId, (Card)mTripDailyList.get(position));
                break;
            case TYPE_TRIP_POI:
                itemView = getTripPoiView(convertView, parent, (AgendaItem)mTripDailyList.get(position));
                break;
            case TYPE_ACTIVITY:
                itemView = getTripActivityView(convertView, parent, (AgendaItem)mTripDailyList.get(position));
                break;
            case TYPE_TRIPACCOMADATION:
                itemView = getTripAccomadationView(convertView, parent, (AgendaItem)mTripDailyList.get(position));
                break;
            case TYPE_LONG_TRANSIT:
                itemView = getLongTransitView(convertView, parent, (AgendaItem)mTripDailyList.get(position));
                break;
            case TYPE_TRAFFIC:
                itemView = getTrafficView(convertView, parent, (TripTransit)mTripDailyList.get(position));
                break;
        }
        return itemView;
    }

    /**
     * On first use this inflates the header layout and stores a HeadViewHolder in the tag. Later
     * binds read the holder back instead of repeating the findViewById lookups.
     */
    private View getHeadView(View convertView, ViewGroup parent, TripDailyHeadInfo tripDailyHeadInfo) {
        HeadViewHolder holder = null;
        if (convertView == null) {
            convertView = GeneralComponentTools.inflate(
                    mContext, R.layout.head_trip_daily_detail);
            holder = new HeadViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeadViewHolder) convertView.getTag();
        }

        String leftTripDayIndex = tripDailyHeadInfo.getLeftTripDayIndex();
        String tripDayIndex = tripDailyHeadInfo.getTripDayIndex();
        String rightTripDayIndex = tripDailyHeadInfo.getRightTripDayIndex();
        String date = tripDailyHeadInfo.getDate();
        String dayOfWeek = tripDailyHeadInfo.getDayOfWeek();
        Spanned destination = tripDailyHeadInfo.getDestination();
        // An empty left or right index hides that page button entirely. For example, a first day
        // that has no left neighbour shows only the right button.
        if (TextUtils.isEmpty(leftTripDayIndex)) {
            holder.mPageLeft.setVisibility(View.GONE);
        } else {
            holder.mPageLeft.setVisibility(View.VISIBLE);
            holder.mPageLeftIndex.setText(leftTripDayIndex);
        }
        if (!TextUtils.isEmpty(tripDayIndex)) {
            holder.mTripDayIndex.setText(tripDayIndex);
        }
        if (TextUtils.isEmpty(rightTripDayIndex)) {
            holder.mPageRight.setVisibility(View.GONE);
        } else {
            holder.mPageRight.setVisibility(View.VISIBLE);
            holder.mPageRightIndex.setText(rightTripDayIndex);
        }
        // An empty date hides the date view. A non-empty date is written here and may be replaced
        // just below.
        if (TextUtils.isEmpty(date)) {
            holder.mTripDayDate.setVisibility(View.GONE);
        } else {
            holder.mTripDayDate.setVisibility(View.VISIBLE);
            holder.mTripDayDate.setText(date);
        }
        // This overwrites the date set above only when both parts exist, joining them with two
        // spaces. If the day of week is empty, the date stands alone; if the date is empty, the
        // day of week is never shown.
        if (!TextUtils.isEmpty(dayOfWeek) && !TextUtils.isEmpty(date)) {
            holder.mTripDayDate.setText(date + "  " + dayOfWeek);
        }
        // TextUtils.isEmpty takes a CharSequence, so the Spanned destination is checked directly
        // without converting it to a String.
        if (TextUtils.isEmpty(destination)) {
            holder.mTripDayDestination.setVisibility(View.GONE);
        } else {
            holder.mTripDayDestination.setVisibility(View.VISIBLE);
            holder.mTripDayDestination.setText(destination);
        }
        // Both listeners are rebound on every bind. A click casts mContext to
        // TripDailyDetailActivity and asks it to move one day left or right, so any other context
        // type throws ClassCastException on click.
        holder.mPageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TripDailyDetailActivity)mContext).leftPage();
            }
        });
        holder.mPageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TripDailyDetailActivity)mContext).rightPage();
            }
        });
        return convertView;
    }

    /**
     * Must be called before the list is shown. The list is stored by reference, not copied.
     * notifyDataSetChanged makes the ListView call getCount, getItemViewType and getView again for
     * visible rows.
     */
    public void notifyData(List<Part> partList, List<?> tripDailyList) {
        mPartPictureList = GeneralComponentTools.getPartImageUrls(partList);
        mTripDailyList = tripDailyList;
        notifyDataSetChanged();
    }

    /**
     * Shared by the POI, activity and accommodation builders, which all use the
     * item_trip_day_detail_poi layout. Callers return holder.itemView because a newly inflated
     * view is only reachable through the holder. Each of these kinds has its own view type, so a
     * recycled view only comes back to the builder that made it, and styling specific to one kind
     * does not carry over to another.
     */
    private AgendaItemViewHolder getAgendaItemHolder(View convertView) {
        AgendaItemViewHolder holder;
        if (convertView == null) {
            View view = GeneralComponentTools.inflate(mContext, R.layout.item_trip_day_detail_poi);
            holder = new AgendaItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AgendaItemViewHolder) convertView.getTag();
        }
        return holder;
    }

    /**
     * Binds the title, a type icon chosen by LocationTagView from the POI's type, and the brief,
     * which is hidden when empty. Padding and arrow are applied last, through initAgendaItem.
     */
    private View getTripPoiView(View convertView, ViewGroup parent, AgendaItem agendaItem) {
        final TripPoi tripPoi = agendaItem.getPoi();
        AgendaItemViewHolder holder = getAgendaItemHolder(convertView);
        holder.mTvAgendaItemName.setText(tripPoi.getTitle());
        int tag = tripPoi.getType();
        LocationTagView.setImageView(holder.mImgTag, tag);
        String content = tripPoi.getBrief();
        if (TextUtils.isEmpty(content)) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(content);
        }
        // Both the content block and the cover image open PoiDetailActivity with the trip id and
        // the POI id under "trip_poi_id".
        if (!hideAgendaDetails) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_id", mTripId);
                    bundle.putString("trip_poi_id", tripPoi.getId());
                    ActivityUtils.next(mContext, PoiDetailActivity.class, bundle);
                }
            };
            holder.mLinContent.setOnClickListener(clickListener);
            holder.mImgHead.setOnClickListener(clickListener);
        } else {
            // When details are hidden, the listeners are cleared explicitly, so a recycled view
            // does not keep a listener that still points at the previous POI.
            holder.mLinContent.setOnClickListener(null);
            holder.mImgHead.setOnClickListener(null);
        }

        // The cover URL is passed through ImageUtils.getNewImageUrl before loading. If the result
        // is empty, the image is cleared with resource 0.
        String converPic = tripPoi.getCover();
        converPic = ImageUtils.getNewImageUrl(mContext, converPic);
        holder.mImgHead.setImageURI(Uri.parse(converPic));
        if (!TextUtils.isEmpty(converPic)) {
            holder.mImgHead.setImageURI(Uri.parse(converPic));
        } else if (TextUtils.isEmpty(converPic)) {
            holder.mImgHead.setImageResource(0);
        }
        initAgendaItem(agendaItem, holder.itemView, holder.mArrowBackground);
        return holder.itemView;
    }

    /**
     * Unlike POI rows, the tag icon is fixed: an activity icon on a circular yellow-brown
     * background. The divider line is recoloured to match at the end.
     */
    private View getTripActivityView(View convertView, ViewGroup parent, AgendaItem agendaItem) {
        final TripActivity tripActivity = agendaItem.getActivity();
        AgendaItemViewHolder holder = getAgendaItemHolder(convertView);
        holder.mImgTag.setBackgroundResource(R.drawable.shape_circle_yellobrown);
        holder.mImgTag.setImageResource(R.drawable.location_tag_activity);
        initAgendaItem(agendaItem, holder.itemView, holder.mArrowBackground);
        holder.mTvAgendaItemName.setText(tripActivity.getTitle());
        String content = tripActivity.getBrief();
        if (TextUtils.isEmpty(content)) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(content);
        }

        View.OnClickListener clickListener = null;
        if (!hideAgendaDetails) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_id", mTripId);
                    // The activity id travels under the same "trip_poi_id" key that POI rows use.
                    bundle.putString("trip_poi_id", tripActivity.getId());
                    ActivityUtils.next(mContext, TripActivityDetailActivity.class, bundle);
                }
            };
            holder.mLinContent.setOnClickListener(clickListener);
            holder.mImgHead.setOnClickListener(clickListener);
        }
        // clickListener is still null when details are hidden, so these calls also clear any
        // listener left on a recycled view.
        holder.mLinContent.setOnClickListener(clickListener);
        holder.mImgHead.setOnClickListener(clickListener);

        String converPic = tripActivity.getCover();
        converPic = ImageUtils.getNewImageUrl(mContext, converPic);
        holder.mImgHead.setImageURI(Uri.parse(converPic));
        if (!TextUtils.isEmpty(converPic)) {
            holder.mImgHead.setImageURI(Uri.parse(converPic));
        } else if (TextUtils.isEmpty(converPic)) {
            holder.mImgHead.setImageResource(0);
        }

        // Applied on every bind. A recycled activity view always comes back to this builder, so
        // the colour is consistent across rows.
        holder.mViewLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorYellobrown));
        return holder.itemView;
    }

    /**
     * Uses its own item_long_transit layout and is inflated against parent, so the parent's layout
     * params apply. Padding and arrow come from initAgendaItem, as for the other agenda rows.
     */
    private View getLongTransitView(View convertView, ViewGroup parent, AgendaItem agendaItem) {
        final TripLongTransit tripLongTransit = agendaItem.getLongTransit();
        LongTransitHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_long_transit, parent, false);
            holder = new LongTransitHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LongTransitHolder)convertView.getTag();
        }

        initAgendaItem(agendaItem, convertView, holder.mArrowBackground);
        // Navigation uses the clicked view's context rather than mContext. The long-transit id
        // goes under "tripLongTransitId".
        if (!hideAgendaDetails) {
            convertView.setClickable(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_id", mTripId);
                    bundle.putString("tripLongTransitId", tripLongTransit.getId());
                    ActivityUtils.next(v.getContext(), TripLongTransitActivity.class, bundle);
                }
            });
        }

        // The whole route block is skipped when there is no LongTransit. Depart and arrive are
        // dereferenced without checks, so a LongTransit must carry both.
        LongTransit longTransit = tripLongTransit.getLongTransit();
        if (longTransit != null) {
             Depart depart = longTransit.getDepart();
             Destination departCity = depart.getCity();
             // Each text is cleared before its conditional set, so a recycled row does not show
             // the previous item's city or address when the new item has none.
             holder.mTvDepartCity.setText("");
             if (departCity != null) {
                 com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.mTvDepartCity);
                 // The displayed name comes from getName_cn and getName_en through
                 // BussinessTools.getName. The same pattern repeats for the depart address and the
                 // arrival city and address.
                 holder.mTvDepartCity.setText(BussinessTools.getName(departCity.getName_cn(), departCity.getName_en()));
             }
             Poi departPoi = depart.getPoi();
             holder.mTvDepartAddress.setText("");
             if (departPoi != null) {
                 com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.mTvDepartAddress);
                 holder.mTvDepartAddress.setText(BussinessTools.getName(departPoi.getName_cn(), departPoi.getName_en()));
             }
             String departTime = depart.getTime();
             // An empty depart time gives an empty string. Otherwise the text is the departure
             // label, a full-width colon and the hours:minutes part.
             holder.mTvDepartTime.setText(getLongTransitDepartTime(mContext, departTime));

             TrafficToolsTypeView.setImageView(holder.mImgRouteMode, longTransit.getMethod());
             String longTransitName = longTransit.getName();
             com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.mTvTrafficAddress);
             com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.mTvTrafficAddress, longTransitName);
             int duration = longTransit.getDuration();
             holder.mTvTrafficUsedTime.setText("");
             // Only a positive duration is shown. The text is the when_used label, a full-width
             // colon, the "about" prefix and the output of ComputeUtils.getDuration; zero or a
             // negative value leaves the view blank.
             if (duration > 0) {
                 com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.mTvTrafficUsedTime, mContext.getString(R.string.when_used) + "：" +
                 mStrAbout + ComputeUtils.getDuration(mContext, duration));
             }
             Arrive arrive = longTransit.getArrive();
             Destination arriveCity = arrive.getCity();
             Poi arrivePoi = arrive.getPoi();
             String arriveTime = arrive.getTime();

            holder.mTvBackCity.setText("");
            if (arriveCity != null) {
                 com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.mTvBackCity);
                 holder.mTvBackCity.setText(BussinessTools.getName(arriveCity.getName_cn(), arriveCity.getName_en()));
             }
             holder.mTvBackAddress.setText("");
             if (arrivePoi != null) {
                 com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.mTvBackAddress);
                 holder.mTvBackAddress.setText(BussinessTools.getName(arrivePoi.getName_cn(), arrivePoi.getName_en()));
             }
             // Rendered as HTML, so the text from BussinessTools.getTransitDays, computed from the
             // depart time and duration, appears in a smaller size after the arrival time. If the
             // arrival time is empty, only the small text remains.
             holder.mTvBackTime.setText(Html.fromHtml(getLongTransitArriveTime(mContext, arriveTime) + "<small>" +
                     BussinessTools.getTransitDays(parent.getContext(), departTime, longTransit.getDuration()) +
                     "</small>"));
        }
        return convertView;
    }

    /**
     * Splits on ":" and keeps only the first two fields, dropping any seconds. For example,
     * "14:30:00" becomes the arrival label, "：" and "14:30". A non-empty time needs at least one
     * colon, or the index [1] throws ArrayIndexOutOfBoundsException. An empty or null time returns
     * "".
     */
    public static String getLongTransitArriveTime(Context context, String arriveTime) {
        String time = "";
        if (!TextUtils.isEmpty(arriveTime)) {
            String[] arriveTimeArray = arriveTime.split(":");
            time = context.getString(R.string.arrival_time) + "：" + arriveTimeArray[0] + ":" + arriveTimeArray[1];
        }
        return time;
    }

    /**
     * Same rule as the arrival formatter, but with the departure label. For example, "08:05"
     * becomes the departure label, "：" and "08:05".
     */
    public static String getLongTransitDepartTime(Context context, String departTime) {
        String time = "";
        if (!TextUtils.isEmpty(departTime)) {
            String[] departTimeArray = departTime.split(":");
            time = context.getString(R.string.departure_time) + "：" + departTimeArray[0] +  ":" + departTimeArray[1];
        }
        return time;
    }

    /**
     * Start and end agenda items are captured as finals so the click handler can pass them to the
     * detail screen. All visibility decisions for the row are left to bindTrafficMode.
     */
    private View getTrafficView(View convertView, ViewGroup parent, final TripTransit tripTransit) {
        TrafficViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_day_detail_traffic, parent, false);
            holder = new TrafficViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TrafficViewHolder)convertView.getTag();
        }

        final AgendaItem startAgendaItem = tripTransit.getStartItem();
        final AgendaItem endAgendaItem = tripTransit.getEndItem();

        // A listener is attached only for a transit that has an id. Without an id there is nothing
        // for the detail screen to load.
        if (!TextUtils.isEmpty(tripTransit.getId())) {
            final String tripTansitId = tripTransit.getId();
            holder.mLinTrafficMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(tripTansitId)) {
                        trafficDetial(mTripId, tripTansitId, startAgendaItem, endAgendaItem);
                    }
                }
            });
        }
        bindTrafficMode(tripTransit, holder);
        return convertView;
    }

    /**
     * Only reached when both coordinates exist and the transit has an id. In the compact mode,
     * mImgWalk is reused to show the method icon itself, and the tappable mode block is hidden.
     */
    private void setTripTransitData(TripTransit tripTransit, LatLng startLatLng, LatLng endLatLng, TrafficViewHolder holder) {
        int method = tripTransit.getMethod();
        int distance = tripTransit.getDistance();
        int duration = tripTransit.getDuration();
        if (hideTransitDetails) {
            holder.mLinTrafficDistanceDuration.setVisibility(View.VISIBLE);
            holder.mImgWalk.setVisibility(View.VISIBLE);
            holder.mLinTrafficMode.setVisibility(View.GONE);
            TrafficToolsTypeView.setImageView(holder.mImgWalk, method);
            holder.mTvDistanceAndDuration.setPadding(DensityUtil.dip2px(mContext, 10), 0, 0, 0);

            String newDistanceAndDuration = getTrafficInfo(distance, duration, startLatLng, endLatLng);
            holder.mTvDistanceAndDuration.setText(newDistanceAndDuration);
        } else {
            // setIcon picks which of the walk image and the mode block is visible. The padding
            // below then lines the text up with that choice.
            setIcon(holder, method);

            String newDistanceAndDuration = getTrafficInfo(distance, duration, startLatLng, endLatLng);

            // Method 0 shows no icon at all (see setIcon), so its text gets a 77 dp left offset.
            // Every other method gets 10 dp.
            if (method == 3 || method == 4 || method == 5) {
                holder.mTvDistanceAndDuration.setPadding(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
            } else if (method == 0) {
                holder.mTvDistanceAndDuration.setPadding(DensityUtil.dip2px(mContext, 77), 0, 0, 0);
            } else {
                holder.mTvDistanceAndDuration.setPadding(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
            }

            // 走路
            if (method == 5) {
                holder.mTvDistanceAndDuration.setText(mContext.getString(R.string.walk) + newDistanceAndDuration);
            } else {
                holder.mTvDistanceAndDuration.setText(newDistanceAndDuration);
            }
        }
    }

    /**
     * Joins the formatted distance and duration, keeping whichever exist. For example, "1.2km" and
     * "15min" give "1.2km\n15min", while an empty distance and "15min" give just "15min". The
     * helpers receive the raw values and, for distance, the two coordinates as well.
     */
    private String getTrafficInfo(int distance, int duration, LatLng startLatLng, LatLng endLatLng) {
        String newDistanceAndDuration;
        String newDistance= GeneralComponentTools.getNewDistance(mContext, distance, startLatLng, endLatLng);
        String newDuration = GeneralComponentTools.getNewDuration(mContext, duration);
        if (newDistance.equalsIgnoreCase("") && newDuration.equalsIgnoreCase("")) {
            newDistanceAndDuration = "";
        } else if (!newDistance.equalsIgnoreCase("") && newDuration.equalsIgnoreCase("")){
            newDistanceAndDuration = newDistance;
        } else if (newDistance.equalsIgnoreCase("") && !newDuration.equalsIgnoreCase("")) {
            newDistanceAndDuration = newDuration;
        } else if (!newDistance.equalsIgnoreCase("") && !newDuration.equalsIgnoreCase("")) {
            newDistanceAndDuration = newDistance + "\n" + newDuration;
        } else {
            newDistanceAndDuration = "";
        }
        return newDistanceAndDuration;
    }

    /**
     * Four cases. With coordinates and an id, the full transit data is shown. With coordinates but
     * no id, only an estimated distance is shown. Without coordinates, the distance block is
     * hidden, and the mode icon is shown only when there is an id and details are not hidden.
     */
    private void bindTrafficMode(TripTransit tripTransit, TrafficViewHolder holder) {
        final AgendaItem startAgendaItem = tripTransit.getStartItem();
        AgendaItem endAgendaItem = tripTransit.getEndItem();
        LatLng startLatLng = GeneralComponentTools.getAgendaItemLatlng(startAgendaItem, true);
        LatLng endLatLng = GeneralComponentTools.getAgendaItemLatlng(endAgendaItem, false);
        if (startLatLng != null && endLatLng != null) {
            // Both points pass through BussinessTools.google2baidu before any distance is computed
            // or handed to the helpers.
            startLatLng = BussinessTools.google2baidu(startLatLng);
            endLatLng = BussinessTools.google2baidu(endLatLng);
            if (!TextUtils.isEmpty(tripTransit.getId())) {
                setTripTransitData(tripTransit, startLatLng, endLatLng, holder);
            } else {
                holder.mLinTrafficDistanceDuration.setVisibility(View.VISIBLE);
                holder.mImgWalk.setVisibility(View.GONE);
                holder.mLinTrafficMode.setVisibility(View.GONE);
                String distance = DistanceTools.getTripDistance(mContext, startLatLng, endLatLng);
                // This relies on DistanceTools writing zero as exactly "0" followed by the
                // localized meter string. In that case the whole distance block is hidden, instead
                // of showing the "about" prefix with zero.
                if (distance.equalsIgnoreCase("0" + mContext.getString(R.string.meter))) {
                    holder.mLinTrafficDistanceDuration.setVisibility(View.GONE);
                }
                holder.mTvDistanceAndDuration.setPadding(DensityUtil.dip2px(mContext, 77), 0, 0, 0);
                holder.mTvDistanceAndDuration.setText(mStrAbout + distance);
            }
        } else {
            // When this branch hides mLinTrafficMode, the row cannot be tapped, because the click
            // listener lives on that block.
            if (!TextUtils.isEmpty(tripTransit.getId()) && !hideTransitDetails) {
                setIcon(holder, tripTransit.getMethod());
            } else {
                holder.mLinTrafficMode.setVisibility(View.GONE);
            }
            holder.mLinTrafficDistanceDuration.setVisibility(View.GONE);
        }
    }

    /**
     * The first item gets 40 dp of top padding and the last item gets 40 dp of bottom padding; the
     * sides always get 20 dp. The arrow is drawn only when another item follows. For example, a
     * middle item has 20/0/20/0 dp padding and shows the arrow.
     */
    private void initAgendaItem(AgendaItem agendaItem, View convertView, ArrowShadowView arrowBackground) {
        if (agendaItem.isFirstItem() && agendaItem.isEndItem()) { //该天只有一个agendaItem
            convertView.setPadding(mAgendaItemPadding, mAgendaItemPadding * 2, mAgendaItemPadding, mAgendaItemPadding * 2);
            arrowBackground.showNoArrow();
        } else if (agendaItem.isFirstItem() && !agendaItem.isEndItem()) {
            convertView.setPadding(mAgendaItemPadding, mAgendaItemPadding * 2, mAgendaItemPadding, 0);
            arrowBackground.showArrow();
        } else if (!agendaItem.isFirstItem() && agendaItem.isEndItem()) {
            convertView.setPadding(mAgendaItemPadding, 0, mAgendaItemPadding, mAgendaItemPadding * 2);
            arrowBackground.showNoArrow();
        } else {
            convertView.setPadding(mAgendaItemPadding, 0, mAgendaItemPadding, 0);
            arrowBackground.showArrow();
        }
    }

    /**
     * Accommodation data is read from agendaItem.getPoi(), the same accessor POI rows use. The
     * title is set through the library's own TextUtils.setText, not the android one.
     */
    private View getTripAccomadationView(View convertView, ViewGroup parent, AgendaItem agendaItem) {
        final TripPoi tripAccomadation = agendaItem.getPoi();
        AgendaItemViewHolder holder = getAgendaItemHolder(convertView);
        initAgendaItem(agendaItem, holder.itemView, holder.mArrowBackground);
        // The last item shows the moon block and hides the sun block; a first item that is not
        // last shows the sun block. An item that is both first and last takes the moon case,
        // because isEndItem is tested first.
        if (agendaItem.isEndItem()) {
            holder.mLinMoon.setVisibility(View.VISIBLE);
            holder.mLinSun.setVisibility(View.GONE);
        } else if (agendaItem.isFirstItem()) {
            holder.mLinSun.setVisibility(View.VISIBLE);
            holder.mLinMoon.setVisibility(View.GONE);
        }
        com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.mTvAgendaItemName, tripAccomadation.getTitle());
        int tag = tripAccomadation.getType();
        LocationTagView.setImageView(holder.mImgTag, tag);

        String content = tripAccomadation.getBrief();
        if (TextUtils.isEmpty(content)) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(content);
        }

        View.OnClickListener clickListener = null;
        if (!hideAgendaDetails) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("trip_id", mTripId);
                    // The id goes under "trip_accomadation_id" for TripAccomadationActivity.
                    bundle.putString("trip_accomadation_id", tripAccomadation.getId());
                    ActivityUtils.next(mContext, TripAccomadationActivity.class, bundle);
                }
            };
        }
        // clickListener stays null when details are hidden, so these calls also clear listeners
        // left on recycled views.
        holder.mLinContent.setOnClickListener(clickListener);
        holder.mImgHead.setOnClickListener(clickListener);

        String converPic = tripAccomadation.getCover();
        converPic = ImageUtils.getNewImageUrl(mContext, converPic);
        holder.mImgHead.setImageURI(Uri.parse(converPic));
        if (!TextUtils.isEmpty(converPic)) {
            holder.mImgHead.setImageURI(Uri.parse(converPic));
        } else if (TextUtils.isEmpty(converPic)) {
            holder.mImgHead.setImageResource(0);
        }
        return holder.itemView;
    }

    /**
     * Both agenda items are put in the bundle with putSerializable, which requires AgendaItem to
     * be Serializable. The hide flag is forwarded so the detail screen can apply the same
     * restriction.
     */
    private void trafficDetial(String tripId, String tripTransitId, AgendaItem startAgendaItem, AgendaItem endAgendaItem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hideAgendaDetails", hideAgendaDetails);
        bundle.putString("trip_id", tripId);
        bundle.putString("trip_transit_id", tripTransitId);
        bundle.putSerializable("start_AgendaItem", startAgendaItem);
        bundle.putSerializable("end_AgendaItem", endAgendaItem);
        ActivityUtils.next(mContext, TripTrafficDetailActivity.class, bundle);
    }

    /**
     * Method 0 hides both the walk image and the mode block; method 5 shows only the walk image.
     * Any other method gets its icon from TrafficToolsTypeView inside the mode block, which is the
     * only tappable part of a transit row.
     */
    private void setIcon(TrafficViewHolder holder, int method) {
        if (method == 0) {
            holder.mLinTrafficDistanceDuration.setVisibility(View.VISIBLE);
            holder.mImgWalk.setVisibility(View.GONE);
            holder.mLinTrafficMode.setVisibility(View.GONE);
        } else if (method == 5) {
            holder.mLinTrafficDistanceDuration.setVisibility(View.VISIBLE);
            holder.mImgWalk.setVisibility(View.VISIBLE);
            holder.mLinTrafficMode.setVisibility(View.GONE);
        } else {
            TrafficToolsTypeView.setImageView(holder.mImgTrafficMode, method);
            holder.mLinTrafficDistanceDuration.setVisibility(View.VISIBLE);
            holder.mImgTrafficMode.setVisibility(View.VISIBLE);
            holder.mLinTrafficMode.setVisibility(View.VISIBLE);
            holder.mImgWalk.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the header's views once, so rebinding a recycled header only sets text, visibility
     * and listeners.
     */
    public static class HeadViewHolder extends TitleLayout.HeadViewHolder {

        public TextView mTripDayIndex;
        public TextView mTripDayDate;
        public TextView mTripDayDestination;
        public LinearLayout mPageLeft;
        public TextView  mPageLeftIndex;
        public LinearLayout mPageRight;
        public TextView  mPageRightIndex;

        public HeadViewHolder(View itemView) {
            mTripDayIndex = (TextView)itemView.findViewById(R.id.tv_trip_daily_detail_index);
            mTripDayDate = (TextView)itemView.findViewById(R.id.tv_trip_daily_detail_date);
            mTripDayDestination = (TextView)itemView.findViewById(R.id.tv_trip_daily_detail_destination);
            mPageLeft = (LinearLayout)itemView.findViewById(R.id.lin_page_left);
            mPageLeftIndex = (TextView) itemView.findViewById(R.id.tv_page_left);
            mPageRight = (LinearLayout)itemView.findViewById(R.id.lin_page_right);
            mPageRightIndex = (TextView) itemView.findViewById(R.id.tv_page_right);
        }
    }


    /**
     * One holder type serves POI, activity and accommodation rows. It keeps the root view because
     * the builders return holder.itemView.
     */
    public static class AgendaItemViewHolder {

        public ImageView mImgTag;
        public TextView mTvAgendaItemName;
        public SimpleDraweeView mImgHead;
        public View mViewLine;
        public LinearLayout mLinContent;
        public TextView mTvContent;
        public ArrowShadowView mArrowBackground;
        public LinearLayout mLinMoon;
        public LinearLayout mLinSun;
        public View itemView;

        public AgendaItemViewHolder(View itemView) {
            this.itemView = itemView;
            mImgTag = (ImageView) itemView.findViewById(R.id.img_tag_item_trip_day);
            mTvAgendaItemName = (TextView)itemView.findViewById(R.id.tv_trip_day_poi_name);
            mImgHead = (SimpleDraweeView) itemView.findViewById(R.id.img_trip_day_poi);
            mViewLine = itemView.findViewById(R.id.view_trip_day_poi_line);
            mLinContent = (LinearLayout)itemView.findViewById(R.id.lin_content);
            mTvContent = (TextView)itemView.findViewById(R.id.tv_content);
            mArrowBackground = (ArrowShadowView)itemView.findViewById(R.id.shadow_item_trip_day_detail_poi);
            mLinMoon = (LinearLayout)itemView.findViewById(R.id.lin_activity_item_trip_day_detail_traffic);
            mLinSun = (LinearLayout)itemView.findViewById(R.id.lin_sun_item_trip_day_detail_traffic);

            // The name is drawn with fake bold on its Paint, set once here. Rebinding only changes
            // the text, so the bold style survives.
            mTvAgendaItemName.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * A transit row's shown parts are the distance block, the tappable mode block with its icon,
     * and a separate walk image. bindTrafficMode and setIcon switch between them.
     */
    public static class TrafficViewHolder {
        public LinearLayout mLinTrafficDistanceDuration;
        public LinearLayout mLinTrafficMode;
        public ImageView mImgTrafficMode;
        public ImageView mImgWalk;
        public TextView mTvDistanceAndDuration;

        public TrafficViewHolder(View itemView) {
            mLinTrafficDistanceDuration = (LinearLayout)itemView.findViewById(R.id.lin_traffic_distance_duration);
            mLinTrafficMode = (LinearLayout)itemView.findViewById(R.id.lin_traffic_mode);
            mImgTrafficMode = (ImageView)itemView.findViewById(R.id.img_traffic_mode);
            mImgWalk = (ImageView)itemView.findViewById(R.id.img_walk);
            mTvDistanceAndDuration = (TextView)itemView.findViewById(R.id.tv_distance_and_duration);
        }
    }

    /**
     * Cached views for the long-transit layout, grouped into departure, route and arrival, as the
     * existing comments mark. The arrow shadow view is bound last.
     */
    public static class LongTransitHolder {
        // 出发点
        public LinearLayout mLinMoon;
        public TextView mTvDepartCity;
        public TextView mTvDepartAddress;
        public TextView mTvDepartTime;

        // 交通信息
        public ImageView mImgRouteMode;
        public TextView mTvTrafficAddress;
        public TextView mTvTrafficUsedTime;

        // 目的地
        public TextView mTvBackCity;
        public TextView mTvBackAddress;
        public TextView mTvBackTime;

        public ArrowShadowView mArrowBackground;

        public LongTransitHolder(View itemView) {
            mLinMoon = (LinearLayout)itemView.findViewById(R.id.lin_moon_item_long_transit);
            mTvDepartCity = (TextView) itemView.findViewById(R.id.long_transit_depart_city);
            mTvDepartAddress = (TextView) itemView.findViewById(R.id.long_transit_depart_address);
            mTvDepartTime = (TextView) itemView.findViewById(R.id.long_transit_depart_time);

            mImgRouteMode = (ImageView) itemView.findViewById(R.id.img_long_transit_route_mode);
            mTvTrafficAddress = (TextView) itemView.findViewById(R.id.long_transit_tranffic_address);
            mTvTrafficUsedTime = (TextView) itemView.findViewById(R.id.long_transit_tranffic_used_time);

            mTvBackCity = (TextView) itemView.findViewById(R.id.long_transit_back_city);
            mTvBackAddress = (TextView) itemView.findViewById(R.id.long_transit_back_address);
            mTvBackTime = (TextView)itemView.findViewById(R.id.long_transit_back_time);

            mArrowBackground = (ArrowShadowView) itemView.findViewById(R.id.shadow_item_long_transit);
        }
    }

    /**
     * Data for the single header row. Every field starts as null, and getHeadView hides the page
     * buttons, the date or the destination whenever the matching value is null or empty.
     */
    public static class TripDailyHeadInfo {
        private String leftTripDayIndex = null; // 左边tripday index，可能为空
        private String tripDayIndex = null; // 当前tripday index
        private String rightTripDayIndex = null; // 右边tripday index，可能为空
        private String date = null; // 日期
        private String dayOfWeek = null; // 星期
        private Spanned destination = null; // 该天的目的地

        public String getLeftTripDayIndex() {
            return leftTripDayIndex;
        }
        public String getDayOfWeek() {
            return dayOfWeek;
        }
        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }
        public void setLeftTripDayIndex(String leftTripDayIndex) {
            this.leftTripDayIndex = leftTripDayIndex;
        }
        public String getTripDayIndex() {
            return tripDayIndex;
        }
        public void setTripDayIndex(String tripDayIndex) {
            this.tripDayIndex = tripDayIndex;
        }
        public String getRightTripDayIndex() {
            return rightTripDayIndex;
        }
        public void setRightTripDayIndex(String rightTripDayIndex) {
            this.rightTripDayIndex = rightTripDayIndex;
        }
        public String getDate() {
            return date;
        }
        public void setDate(String date) {
            this.date = date;
        }
        public Spanned getDestination() {
            return destination;
        }
        public void setDestination(Spanned destination) {
            this.destination = destination;
        }
    }


}
