/*
 * Shows a long-transit overview as a list built from a mixed list of marker strings,
 * ContentJsonTitle titles and Part text or image blocks, supplied through notifyData.
 * getItemViewType maps each element to one of six row types. getView builds the header row itself,
 * returns one shared map container, and passes the other rows to GeneralComponentTools. Tapping a
 * navigation icon in the header records which end was tapped, shows an app picker built by
 * getNaviSoft, and requests a location fix. onLocation then opens the chosen map app toward the
 * departure or arrival POI and logs an analytics event.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AppInstallHelp;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.LocationTools;
import com.dorrorix.pieceful_android.lib.common.tools.NaviHelp;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.ContentJsonTitle;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.Destination;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.ui.common.TitleLayout;
import com.dorrorix.pieceful_android.lib.ui.common.TrafficToolsTypeView;
import com.dorrorix.pieceful_android.lib.utils.ComputeUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.ImageUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 早知道路书 -- 概览 交通Adapter
 */
public class TripLongTransitAdapter extends BaseAdapter implements OnItemClickListener, LocationTools.OnLocationListener {

    private Context context;        //上下文
    private String tripId;
    /**
     * Source for the header row and for both navigation destinations; only notifyData sets it, and
     * it stays null until then.
     */
    private TripLongTransit tripLongTransit;
    /**
     * A single container that every map row returns, so the map view stays attached across list
     * refreshes; addMapView puts the map inside it.
     */
    private RelativeLayout mapLayout;

    /**
     * Mixed element list that decides both the row count and each row's type; it is null before
     * notifyData, so getCount reports 0 until then.
     */
    private List<?> longTriansitList;       //机票路线

    /**
     * Image URLs collected from every part; each image row receives the whole list along with its
     * own part.
     */
    private List<String> partPictureList;   //轨迹图片集合

    /**
     * Must equal the number of row types, because ListView needs getItemViewType to return values
     * from 0 to getViewTypeCount() - 1, which here is 0 to 5.
     */
    private final int ITEM_COUNT = 6;                   // item类型的总数
    private final int TYPE_TITLE = 0;                   // 头布局
    private final int TYPE_MAP = 1;
    private final int TYPE_REMARKS = 2;                // title
    private final int TYPE_REMARKS_IMAGE = 3;                 // 多图
    private final int TYPE_REMARKS_TEXT = 4;          //文字
    private final int TYPE_DIVISION_LINE = 5;         //阴影分割线

    public TripLongTransitAdapter(Context context, String tripId) {
        this.context = context;
        this.tripId = tripId;

        mapLayout = new RelativeLayout(context);
        // The container is returned directly as a list row, so it needs AbsListView layout params
        // rather than params for some other parent.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );
        mapLayout.setLayoutParams(lp);
    }

    @Override
    public int getCount() {
        return longTriansitList == null ? 0 : longTriansitList.size();
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Marker strings must match exactly, so "item_type_map" gives TYPE_MAP. An element that
        // matches no check falls through to -1.
        Object item = longTriansitList.get(position);
        if (item instanceof String && TextUtils.equals(String.valueOf(item), "item_type_longtraffic_detail_head"))
            return TYPE_TITLE;
        else if (item instanceof String && TextUtils.equals(String.valueOf(item), "item_type_map"))
            return TYPE_MAP;
        else if (item instanceof String && TextUtils.equals(String.valueOf(item), "item_type_division_line"))
            return TYPE_DIVISION_LINE;
        else if (item instanceof ContentJsonTitle)
            return TYPE_REMARKS;
        else if (item instanceof Part) {
            Part part = (Part) item;
            // A part tagged "img" becomes an image row and a part with any other tag becomes a
            // text row; getTag is dereferenced, so a part with a null tag throws here.
            if (part.getTag().equals("img"))
                return TYPE_REMARKS_IMAGE;
            else
                return TYPE_REMARKS_TEXT;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        // Rows never call getItem; getView reads longTriansitList directly by position.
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
            case TYPE_TITLE:        //头布局
                view = getHeadView(convertView, parent);
                break;
            case TYPE_MAP:
                // The same mapLayout instance is returned for every map row, and convertView is
                // ignored.
                view = mapLayout;
                break;
            case TYPE_REMARKS:
                view = GeneralComponentTools.getContentJsonTitleView(convertView, parent, (ContentJsonTitle) longTriansitList.get(position));
                break;
            case TYPE_REMARKS_IMAGE:        //多图
                view = GeneralComponentTools.getImageView(convertView, parent, (Part) longTriansitList.get(position), partPictureList);
                break;
            case TYPE_REMARKS_TEXT:     //文字
                view = GeneralComponentTools.getTextView(convertView, parent, (Part) longTriansitList.get(position));
                break;
            case TYPE_DIVISION_LINE:
                view = GeneralComponentTools.getDivisionLineView(convertView, parent);
        }
        return view;
    }

    /**
     * 头布局
     * @Title: getHeadView
     * @param convertView
     * @param parent
     * @return View
     */
    private View getHeadView(View convertView, ViewGroup parent) {
        HeadViewHolder holder;
        // Inflates the header and caches its child views in a holder only the first time; a
        // recycled header reuses that holder through the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_long_transit_title, parent, false);
            holder = new HeadViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeadViewHolder) convertView.getTag();
        }

        // Without transit data the view is returned unchanged, so a recycled header keeps whatever
        // it showed before.
        if (tripLongTransit == null || tripLongTransit.getLongTransit() == null)
            return holder.itemView;

        int imgSize = DensityUtil.dip2px(context, 70.0F);      //各个机场名称左边的图片大小

        LongTransit longTransit = tripLongTransit.getLongTransit();
        // Only tripLongTransit and its LongTransit are null-checked; depart, its city and its POI
        // are dereferenced directly and must be present.
        Depart depart = longTransit.getDepart();

        Destination departCity = depart.getCity();
        Poi departPoi = depart.getPoi();

        //出发城市、机场图片
        String departImgUrl = departPoi.getCoverPic();
        // The image is set only when a cover URL exists, sized to the 70 dp square computed above;
        // otherwise a recycled row keeps its earlier image.
        if (!TextUtils.isEmpty(departImgUrl)) {
            String newDepartImgUrl = ImageUtils.replaceSize(departImgUrl, imgSize, imgSize);//将字符串中图片string，替换为规定的size
            holder.imgDepartCity.setImageURI(Uri.parse(newDepartImgUrl));
        }
        //出发城市和机场名称
        com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.tvDepartCityName, BussinessTools.getName(departCity.getName_cn(), departCity.getName_en()));  //出发城市名称
        com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.tvDepartPoiName);
        com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.tvDepartPoiName, BussinessTools.getName(departPoi.getName_cn(), departPoi.getName_en()));    //出发机场名称

        //出发时间
        holder.tvDepartTime.setText(TripDailyDetailAdapter.getLongTransitDepartTime(context, depart.getTime()));

        // The listener is replaced on every bind, and the click path sets isTop to true so
        // onLocation later targets the departure POI.
        holder.imgDepartNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFirstNavigation();     //第一个导航
            }
        });

        //交通
        String longTransitName = longTransit.getName();         //交通方式的自定义名称:往返机票

        TrafficToolsTypeView.setImageView(holder.imgTranfficMode, longTransit.getMethod());
        com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.tvTranfficName);
        com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.tvTranfficName, longTransitName);
        int duration = longTransit.getDuration();
        // Shows the travel time only when the duration is positive; otherwise the text is cleared
        // so a recycled row does not show a stale value.
        if (duration > 0)
            com.dorrorix.pieceful_android.lib.utils.TextUtils.setText(holder.tvTranfficUseTime,
                    context.getString(R.string.when_used)+ "：" + context.getString(R.string.about) + ComputeUtils.getDuration(context, duration));
        else
            holder.tvTranfficUseTime.setText("");

        //到达
        Arrive arrive = longTransit.getArrive();
        Destination arriveCity = arrive.getCity();
        Poi arrivePoi = arrive.getPoi();                /*到达机场*/
        String arriveTime = arrive.getTime();

        //到达城市、机场图片
        String arriveImgUrl = arrivePoi.getCoverPic();
        if (!TextUtils.isEmpty(arriveImgUrl)) {
            String newArriveImgUrl = ImageUtils.replaceSize(arriveImgUrl, imgSize, imgSize);//将字符串中图片string，替换为规定的size
            holder.imgArriveCity.setImageURI(Uri.parse(newArriveImgUrl));
        }
        //到达城市、机场
        holder.tvArriveCityName.setText(BussinessTools.getName(arriveCity.getName_cn(), arriveCity.getName_en()));
        com.dorrorix.pieceful_android.lib.utils.TextUtils.fontWeight(holder.tvArrivePoiName);
        holder.tvArrivePoiName.setText(BussinessTools.getName(arrivePoi.getName_cn(), arrivePoi.getName_en()));


        //到达时间
        holder.tvArriveTime.setText(Html.fromHtml(
                TripDailyDetailAdapter.getLongTransitArriveTime(context, arriveTime)
                        + "<small>"
                        + BussinessTools.getTransitDays(parent.getContext(), depart.getTime(), longTransit.getDuration())
                        + "</small>"));

        // Tapping this icon sets isTop to false so navigation targets the arrival POI.
        holder.imgArriveNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSecondNavigation();        //第二个导航
            }
        });

        // This is the same view the holder stores as itemView.
        return convertView;
    }

    /**
     * Holds the header's child views, looked up once per inflated header so rebinding needs no
     * findViewById calls.
     */
    public static class HeadViewHolder extends TitleLayout.HeadViewHolder{
        public View itemView;

        public SimpleDraweeView imgDepartCity;              //出发城市图片
        public TextView tvDepartCityName;               //出发城市
        public TextView tvDepartPoiName;                //出发机场
        public TextView tvDepartTime;               //出发时间
        private ImageView imgDepartNavigation;         //出发导航

        public ImageView imgTranfficMode;           //交通方式
        public TextView tvTranfficName;             //交通方式名称
        public TextView tvTranfficUseTime;          //交通所花的时间

        public SimpleDraweeView imgArriveCity;              //到达城市图片
        public TextView tvArriveCityName;               //到达城市
        public TextView tvArrivePoiName;                //到达机场
        public TextView tvArriveTime;               //到达时间
        private ImageView imgArriveNavigation;         //到达导航

        public HeadViewHolder(View view) {
            itemView = view;
            imgDepartCity = (SimpleDraweeView) view.findViewById(R.id.img_depart_long_transit);
            tvDepartCityName = (TextView) view.findViewById(R.id.tv_departCity_triplongtransit_detail);
            tvDepartPoiName = (TextView) view.findViewById(R.id.tv_departPoi_triplongtransit_detail);
            tvDepartTime = (TextView) view.findViewById(R.id.tv_departTime_triplongtransit_detail);
            imgDepartNavigation = (ImageView) view.findViewById(R.id.img_depart_navigation);

            imgTranfficMode = (ImageView) view.findViewById(R.id.img_traffic_mode_triplongtransit_detail);
            tvTranfficName = (TextView) view.findViewById(R.id.img_traffic_name_triplongtransit_detail);
            tvTranfficUseTime = (TextView) view.findViewById(R.id.tv_traffic_use_time_triplongtransit_detail);

            imgArriveCity = (SimpleDraweeView) view.findViewById(R.id.img_arrive_city_triplongtransit_detail);
            tvArriveCityName = (TextView) view.findViewById(R.id.tv_arrive_city_triplongtransit_detail);
            tvArrivePoiName = (TextView) view.findViewById(R.id.tv_arrive_poi_triplongtransit_detail);
            tvArriveTime = (TextView) view.findViewById(R.id.tv_arrive_time_triplongtransit_detail);
            imgArriveNavigation = (ImageView) view.findViewById(R.id.img_arrive_navigation);
        }
    }

    /**
     * Records which navigation icon was tapped, true for departure and false for arrival.
     * onLocation reads it later, after the asynchronous location fix.
     */
    private boolean isTop = true;

    /**
     * 第一个导航点击事件
     */
    private void clickFirstNavigation() {
        // The flag must be set before the picker appears, because the picker's callback and the
        // location callback both rely on it.
        isTop = true;
        /*弹出导航软件选择框*/
        AlertView alertView = new AlertView(context.getResources().getString(R.string.select_navi_soft), null,
                context.getResources().getString(R.string.cancel), null, getNaviSoft(),
                context, AlertView.Style.ActionSheet, this);
        alertView.show();
    }

    /**
     * 第二个导航点击事件
     */
    private void clickSecondNavigation() {
        isTop = false;
        /*弹出导航软件选择框*/
        AlertView alertView = new AlertView(context.getResources().getString(R.string.select_navi_soft), null,
                context.getResources().getString(R.string.cancel), null, getNaviSoft(),
                context, AlertView.Style.ActionSheet, this);
        alertView.show();
    }

    /**
     * Adds the map only while the container is empty, so later calls keep the first map view; a
     * null view is ignored.
     */
    public void addMapView(View mapView) {
        if (mapLayout != null && mapView != null) {
            int childCount = mapLayout.getChildCount();
            if (childCount == 0) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mapLayout.addView(mapView, lp);
            }
        }
    }

    /*地图导航*/
    List<String> naviSofts = new ArrayList<>();

    /**
     * Baidu is always first, then Google if installed, then Gaode if installed. For example, with
     * Google absent and Gaode installed the list is [Baidu, Gaode], and choosing index 1 opens
     * Gaode.
     */
    private String[] getNaviSoft() {
        naviSofts.clear();
        naviSofts.add(context.getResources().getString(R.string.baidu_map));

        if (AppInstallHelp.isInstallGoogleMap(context)) {
            naviSofts.add(context.getResources().getString(R.string.google_map));
            if (AppInstallHelp.isInstallGaodeMap(context))
                naviSofts.add(context.getResources().getString(R.string.gaode_map));
        } else {
            if (AppInstallHelp.isInstallGaodeMap(context))
                naviSofts.add(context.getResources().getString(R.string.gaode_map));
        }
        return naviSofts.toArray(new String[naviSofts.size()]);
    }

    /**
     * The picker index of the chosen app, kept until onLocation runs.
     */
    private int position;
    @Override
    public void onItemClick(Object o, int position) {
        // A position of -1 is ignored, so no location request is made and nothing is stored.
        if(position == -1) return;
        this.position = position;
        /*开启地图定位，获取当前位置信息*/
        LocationTools locationTools = new LocationTools();
        locationTools.setOnLocationListener(this);
        locationTools.startLocation(context);
    }

    @Override
    public void onLocation(LatLng startLatlng) {
        if (tripLongTransit == null || tripLongTransit.getLongTransit() == null)
            return;

        LongTransit longTransit = tripLongTransit.getLongTransit();

        LatLng destLatlng = null;
        // The destination is the coordinate of whichever POI was tapped, chosen by isTop.
        if (isTop) {
            Depart depart = longTransit.getDepart();
            Poi departPoi = depart.getPoi();

            destLatlng = new LatLng(departPoi.getLatitude(), departPoi.getLongitude());

        } else {
            Arrive arrive = longTransit.getArrive();
            Poi arrivePoi = arrive.getPoi();

            destLatlng = new LatLng(arrivePoi.getLatitude(), arrivePoi.getLongitude());
        }

        // Matches the stored name against the localized app names. Baidu and Gaode get both start
        // and destination, while Google gets only the destination.
        if (naviSofts.get(position).equalsIgnoreCase(context.getResources().getString(R.string.baidu_map))) {
            NaviHelp.Instance(context).startBaiduNavi(startLatlng, destLatlng);
        } else if (naviSofts.get(position).equalsIgnoreCase(context.getResources().getString(R.string.google_map))) {
            NaviHelp.Instance(context).startGoogleNavi(destLatlng);
        } else if (naviSofts.get(position).equalsIgnoreCase(context.getResources().getString(R.string.gaode_map))) {
            NaviHelp.Instance(context).startGaodeNavi(startLatlng, destLatlng);
        }

        // 统计
        Trip trip_db = DBGetHelper.getTrip(context, tripId, true);

        // Event properties are the trip name and ID, the current latitude and longitude, and the
        // target POI's name and ID.
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("路书名称", trip_db.getName());
            eventObject.put("路书ID", tripId);

            eventObject.put("当前地点_维度", startLatlng.latitude);
            eventObject.put("当前地点_精度", startLatlng.longitude);

            if (isTop) {
                Depart depart = longTransit.getDepart();
                Poi departPoi = depart.getPoi();
                eventObject.put("POI名称", BussinessTools.getName(departPoi.getName_cn(), departPoi.getName_en()));
                eventObject.put("POI_ID", departPoi.getId());
            } else {
                Arrive arrive = longTransit.getArrive();
                Poi arrivePoi = arrive.getPoi();
                eventObject.put("POI名称", BussinessTools.getName(arrivePoi.getName_cn(), arrivePoi.getName_en()));
                eventObject.put("POI_ID", arrivePoi.getId());
            }

        } catch (JSONException e) {
            // On a JSON error the event is still tracked, carrying only the properties added
            // before the failure.
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(context, "导航", eventObject);
    }

    /**
     * The only way to load data. It replaces the header data and the row list, recomputes the
     * image URLs from the parts, and triggers a redraw.
     */
    public void notifyData(TripLongTransit tripLongTransit, List<Part> partList, List<?> longTriansitList) {
        this.tripLongTransit = tripLongTransit;
        this.partPictureList = GeneralComponentTools.getPartImageUrls(partList);
        this.longTriansitList = longTriansitList;
        notifyDataSetChanged();
    }
}
