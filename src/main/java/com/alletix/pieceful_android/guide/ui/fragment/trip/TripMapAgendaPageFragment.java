/*
 * Builds one info page for an agenda item shown under a trip map. onCreateView reads the trip id,
 * the AgendaItem and display flags from the arguments; initView picks the title, content, cover,
 * tag icon and navigation target by item type, then shows or hides the text, cover and navigate
 * button. Tapping the page either finishes the host activity or opens the item's detail screen
 * through gotoDetail. A long-transit item can describe its departure point, its arrival point or
 * the whole journey, chosen by isDepart and isAllLongTransit.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.ActivityUtils;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.PoiDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripAccomadationActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripActivityDetailActivity;
import com.alletix.pieceful_android.guide.ui.activity.trip.TripLongTransitActivity;
import com.alletix.pieceful_android.guide.ui.common.MapNaviView;

/**
 * 地图下方的行程项信息页
 * 行程项类型：1 景点，2 活动，3 住宿，4 交通
 */
public class TripMapAgendaPageFragment extends BaseFragment {

    private String mTripId;
    private AgendaItem mAgendaItem;
    // 从详情页进入地图的，点击返回详情页
    private boolean isReturn;
    /**
     * When true the page gets no click listener, so it never leads to a detail screen.
     */
    private boolean mHideAgendaDetails;
    // 交通：null 未指定，true 出发地，false 到达地
    private Boolean isDepart;
    // 交通：同时显示出发地和到达地
    private boolean isAllLongTransit;

    /**
     * All input comes through setArguments, read in onCreateView.
     */
    public TripMapAgendaPageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // "trip_id" and "agenda_item" are expected, and the item is dereferenced without a null
        // check; the other flags default to false. "isDepart" is read with getSerializable, so a
        // missing key stays null, which is handled differently from false.
        Bundle bundle = getArguments();
        mTripId = bundle.getString("trip_id");
        mAgendaItem = (AgendaItem) bundle.getSerializable("agenda_item");
        isReturn = bundle.getBoolean("is_return", false);
        mHideAgendaDetails = bundle.getBoolean("hideAgendaDetails", false);
        isDepart = (Boolean) bundle.getSerializable("isDepart");
        isAllLongTransit = bundle.getBoolean("isAllLongTransit", false);

        View view = inflater.inflate(R.layout.fragment_trip_map_page, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        SimpleDraweeView imgCover = (SimpleDraweeView) view.findViewById(R.id.img_map_page_cover);
        ImageView imgTag = (ImageView) view.findViewById(R.id.img_map_page_tag);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_map_page_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_map_page_content);
        Button btnNavi = (Button) view.findViewById(R.id.btn_map_page_navi);

        String title = null;
        String content = null;
        String cover = null;
        Poi naviPoi = null;
        Activity naviActivity = null;

        // Poi and Hotel items both read a TripPoi; a hotel always gets the hotel tag, while a
        // POI's tag follows its type and stays as in the layout when the type is null. Any other
        // item type leaves every value null: the title is blank, and content, cover and navigation
        // are hidden.
        int itemType = mAgendaItem.getItemType();
        if (itemType == Constants.AgendaItem_Poi || itemType == Constants.AgendaItem_Hotel) {
            TripPoi tripPoi = mAgendaItem.getPoi();
            title = tripPoi.getTitle();
            content = tripPoi.getBrief();
            cover = tripPoi.getCover();
            Integer type = tripPoi.getType();
            if (itemType == Constants.AgendaItem_Hotel) {
                imgTag.setImageResource(R.drawable.location_tag_hotel);
            } else if (type != null) {
                LocationTagView.setImageView(imgTag, type);
            }
            naviPoi = tripPoi.getPoi();
        } else if (itemType == Constants.AgendaItem_Activity) {
            TripActivity tripActivity = mAgendaItem.getActivity();
            title = tripActivity.getTitle();
            content = tripActivity.getBrief();
            cover = tripActivity.getCover();
            imgTag.setImageResource(R.drawable.location_tag_activity);
            // An activity is navigated to through its Activity object rather than a Poi.
            naviActivity = tripActivity.getActivity();
        } else if (itemType == Constants.AgendaItem_LongTransit) {
            LongTransit longTransit = mAgendaItem.getLongTransit().getLongTransit();
            imgTag.setImageResource(R.drawable.location_tag_traffic);
            // A missing departure or arrival leg gives a null Poi and an empty name, so the
            // whole-journey text reads, for example, "A → " with nothing after the arrow.
            Poi departPoi = longTransit.getDepart() == null ? null : longTransit.getDepart().getPoi();
            Poi arrivePoi = longTransit.getArrive() == null ? null : longTransit.getArrive().getPoi();
            String departName = departPoi == null ? "" : BussinessTools.getName(departPoi.getName_cn(), departPoi.getName_en());
            String arriveName = arrivePoi == null ? "" : BussinessTools.getName(arrivePoi.getName_cn(), arrivePoi.getName_en());
            // isAllLongTransit overrides isDepart; a null isDepart also shows the whole journey,
            // navigating to the departure. True puts the departure name in the title and the
            // transit name in the content, and false does the same for the arrival. The unboxing
            // in the next branch is only reached when isDepart is non-null.
            if (isAllLongTransit || isDepart == null) {
                title = longTransit.getName();
                content = departName + " → " + arriveName;
                naviPoi = departPoi;
            } else if (isDepart) {
                title = departName;
                content = longTransit.getName();
                naviPoi = departPoi;
            } else {
                title = arriveName;
                content = longTransit.getName();
                naviPoi = arrivePoi;
            }
        }

        tvTitle.setText(title);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        // The cover key goes through ImageUtils.getNewImageUrl before Fresco loads it; with no
        // cover the image view is hidden.
        if (!TextUtils.isEmpty(cover)) {
            imgCover.setImageURI(Uri.parse(ImageUtils.getNewImageUrl(getContext(), cover)));
        } else {
            imgCover.setVisibility(View.GONE);
        }

        // 导航
        final Poi poi = naviPoi;
        // Final copies let the click listener capture the targets. With neither target, for
        // example a whole-journey transit with no departure leg, the navigate button is hidden.
        final Activity activity = naviActivity;
        if (poi == null && activity == null) {
            btnNavi.setVisibility(View.GONE);
        } else {
            btnNavi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MapNaviView(getContext()).show(mTripId, poi, activity);
                }
            });
        }

        // 查看详情
        if (!mHideAgendaDetails) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDetail();
                }
            });
        }
    }

    private void gotoDetail() {
        // Ends the host activity and starts no new screen.
        if (isReturn) {
            getActivity().finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("trip_id", mTripId);
        // Each type puts its id under the key its target activity defines; a hotel uses the
        // TripPoi id like a POI but opens the accommodation screen, and a long transit sends the
        // id of the wrapper returned by getLongTransit. Unknown types do nothing.
        switch (mAgendaItem.getItemType()) {
            case Constants.AgendaItem_Poi:
                bundle.putString(PoiDetailActivity.TRIP_POI_ID, mAgendaItem.getPoi().getId());
                ActivityUtils.next(getContext(), PoiDetailActivity.class, bundle);
                break;
            case Constants.AgendaItem_Activity:
                bundle.putString(TripActivityDetailActivity.TRIP_ACTIVITY_ID, mAgendaItem.getActivity().getId());
                ActivityUtils.next(getContext(), TripActivityDetailActivity.class, bundle);
                break;
            case Constants.AgendaItem_Hotel:
                bundle.putString(TripAccomadationActivity.TRIP_ACCOMADATION_ID, mAgendaItem.getPoi().getId());
                ActivityUtils.next(getContext(), TripAccomadationActivity.class, bundle);
                break;
            case Constants.AgendaItem_LongTransit:
                bundle.putString(TripLongTransitActivity.PARAM_TRIP_LONG_TRANSIT_ID, mAgendaItem.getLongTransit().getId());
                ActivityUtils.next(getContext(), TripLongTransitActivity.class, bundle);
                break;
        }
    }
}
