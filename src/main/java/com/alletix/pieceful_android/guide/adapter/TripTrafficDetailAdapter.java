/*
 * Fills a ListView with the detail page of one transit leg of a trip. The rows are a header with
 * the departure and arrival places, travel mode, duration and distance, a shared map container, a
 * timing row, a route-step diagram, and image or text parts. Each row's type comes from a mixed
 * list of marker strings and Part objects. notifyData supplies the TripTransit, the picture URLs
 * and that list, and it must run before rows bind, since the row builders read tripTransit
 * directly. Tapping a header navigation button records which end was tapped, lists the usable
 * navigation apps in an action sheet, and on a choice asks for the current location. onLocation
 * then launches the chosen app toward that end and records an analytics event, with isTop,
 * position and naviSofts carrying state between these steps.
 */
package com.alletix.pieceful_android.guide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AppInstallHelp;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.LocationTools;
import com.dorrorix.pieceful_android.lib.common.tools.NaviHelp;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Arrive;
import com.dorrorix.pieceful_android.lib.entity.primitive.Depart;
import com.dorrorix.pieceful_android.lib.entity.primitive.Location;
import com.dorrorix.pieceful_android.lib.entity.primitive.LongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TransitStep;
import com.dorrorix.pieceful_android.lib.entity.primitive.Trip;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripLongTransit;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.ui.common.TitleLayout;
import com.dorrorix.pieceful_android.lib.ui.common.TrafficToolsTypeView;
import com.dorrorix.pieceful_android.lib.utils.AppUtils;
import com.dorrorix.pieceful_android.lib.utils.ComputeUtils;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.GeneralComponentTools;
import com.alletix.pieceful_android.guide.common.tools.TransitStepsTool;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the action-sheet item listener and the location listener, so one navigation
 * request at a time is tracked through the instance fields below.
 */
public class TripTrafficDetailAdapter extends BaseAdapter implements OnItemClickListener, LocationTools.OnLocationListener {
    /**
     * ListView needs every value from getItemViewType to lie between 0 and getViewTypeCount() - 1,
     * so the seven codes below must stay 0 to 6, and this count must grow with any new type.
     */
    private final int TYPE_ITEM_COUNT = 7;
	private final int TYPE_HEAD = 0;
	private final int TYPE_MAP = 1;
	private final int TYPE_TRAFFIC_INFO = 2;
	private final int TYPE_TRANSIT_STEP = 3;
	private final int TYPE_IMAGE = 4;
	private final int TYPE_TEXT = 5;
    private final int TYPE_DIVISION_LINE = 6;

	private Context context;
	private String tripId;
	/**
	 * Mixed list: String markers select the fixed rows, and Part objects select image or text
	 * rows, as mapped in getItemViewType.
	 */
	private List<?> trafficList;
	private TripTransit tripTransit;
	/**
	 * URLs of all part pictures, passed to each image row together with that row's own Part.
	 */
	private List<String> partPictureList;
	/**
	 * One container is reused for every map row, so the map view added through addMapView is not
	 * recreated when the list scrolls.
	 */
	private RelativeLayout mapLayout;

	/**
	 * Rebuilt on each header button tap; the index that the action sheet reports is looked up
	 * here, so the list must not change between the tap and onLocation.
	 */
	List<String> naviSofts = new ArrayList<>();      // 保存可使用的导航软件

    /** 标记用户点击的是最上面的导航图标 */
    private boolean isTop;
    /**
     * Index of the chosen entry in naviSofts, saved by onItemClick for use when the location
     * arrives.
     */
    private int position;

	public TripTrafficDetailAdapter(Context context, String tripId) {
		this.context = context;
		this.tripId = tripId;

		mapLayout = new RelativeLayout(context);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height taken from the
		// map view inside.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-1, -2);
		mapLayout.setLayoutParams(lp);
	}

	@Override
	public int getCount() {
		// Until notifyData runs the list is null, and the adapter reports no rows.
		return (trafficList == null ? 0 : trafficList.size());
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_ITEM_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Marker strings are compared by content, not by reference; an entry that matches no
		// marker and is not a Part keeps -1, so the list should hold only these markers or Part
		// objects.
		Object obj = trafficList.get(position);
		int returnId = -1;

		if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_traffic_detail_head")) {
			returnId = TYPE_HEAD;
		} else if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_map")) {
			returnId = TYPE_MAP;
		} else if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_division_line")) {
			returnId = TYPE_DIVISION_LINE;
		} else if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_traffic_detail_info")) {
			returnId = TYPE_TRAFFIC_INFO;
		} else if (obj instanceof String && TextUtils.equals(String.valueOf(obj), "item_type_traffic_detail_step")) {
			returnId = TYPE_TRANSIT_STEP;
		} else if (obj instanceof Part) {
			Part part = (Part) obj;
			// Any Part whose tag is not exactly "img" is drawn as text; the tag must be non-null,
			// or equals throws.
			if (part.getTag().equals("img")) {
				returnId = TYPE_IMAGE;
			} else {
				returnId = TYPE_TEXT;
			}
		}

		return returnId;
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
		// Each type has its own builder; image and text rows delegate to GeneralComponentTools
		// with the Part at this position.
		int itemType = getItemViewType(position);
		View view = null;
		switch (itemType) {
		case TYPE_HEAD:
			view = getHeadView(convertView, parent);
			break;
		case TYPE_MAP:
			// The shared container is returned as it is and convertView is ignored, so only one
			// map row should appear in the list, since a view can have only one parent.
			view = mapLayout;
			break;
		case TYPE_TRAFFIC_INFO:
			view = getTrafficInfoView(convertView, parent);
			break;
		case TYPE_TRANSIT_STEP:
			view = getTransitStepView(convertView, parent);
			break;
		case TYPE_IMAGE:
			view = GeneralComponentTools.getImageView(convertView, parent, (Part) trafficList.get(position), partPictureList);
			break;
		case TYPE_TEXT:
			view = GeneralComponentTools.getTextView(convertView, parent, (Part) trafficList.get(position));
			break;
		case TYPE_DIVISION_LINE:
			view = GeneralComponentTools.getDivisionLineView(convertView, parent);
			break;
		}
		return view;
	}

    @Override
    public void onItemClick(Object o, int position) {
        // A reported index of -1 is skipped, so it starts no location request.
        if (position != -1) {
            this.position = position;
            // A new locator is made per choice, and its result comes back through onLocation on
            // this adapter.
            LocationTools locationTools = new LocationTools();
            locationTools.setOnLocationListener(this);
            locationTools.startLocation(context);
        }
    }

    @Override
    public void onLocation(LatLng startLatlng) {
        LatLng mLatLng = null;
        AgendaItem departAgendaItem = tripTransit.getStartItem();
        AgendaItem arriveAgendaItem = tripTransit.getEndItem();
        // isTop picks the target: the departure item when the upper button was tapped, otherwise
        // the arrival item.
        if (isTop) {
            mLatLng = GeneralComponentTools.getAgendaItemLatlng(departAgendaItem, true);
        } else {
            mLatLng = GeneralComponentTools.getAgendaItemLatlng(arriveAgendaItem, false);
        }
        // With no coordinate for the target, nothing launches and no event is logged.
        if (null != mLatLng) {
            // The chosen label is matched against the same string resources getNaviSoft used to
            // build the list; for example, with naviSofts {baidu_map, gaode_map}, position 1
            // reaches the third branch.
            if (naviSofts.get(position).equalsIgnoreCase(context.getResources().getString(R.string.baidu_map))) {
                NaviHelp.Instance(context).startBaiduNavi(startLatlng, mLatLng);
            } else if (naviSofts.get(position).equalsIgnoreCase(context.getResources().getString(R.string.google_map))) {
                // This launch gets only the destination, while the other two also receive the
                // current location.
                NaviHelp.Instance(context).startGoogleNavi(mLatLng);
            } else if (naviSofts.get(position).equalsIgnoreCase(context.getResources().getString(R.string.gaode_map))) {
                NaviHelp.Instance(context).startGaodeNavi(startLatlng, mLatLng);
            }

            // 记录事件
            Trip trip_db = DBGetHelper.getTrip(context, tripId, true);
            JSONObject eventObject = new JSONObject();
            try {
                eventObject.put("路书名称", trip_db.getName());
                eventObject.put("路书ID", tripId);
                eventObject.put("当前地点_维度", startLatlng.latitude);
                eventObject.put("当前地点_精度", startLatlng.longitude);

                if (isTop) {
                    if (departAgendaItem.getItemType() == Constants.AgendaItem_Poi
                            || departAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                        eventObject.put("POI名称", departAgendaItem.getPoi().getTitle());
                        eventObject.put("POI_ID", departAgendaItem.getPoi().getPoi().getId());
                    } else if (departAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                        eventObject.put("活动名称", departAgendaItem.getActivity().getActivity().getName());
                        eventObject.put("活动_ID", departAgendaItem.getActivity().getActivity().getId());
                    } else if (departAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                        TripLongTransit temp_trip_transit = departAgendaItem.getLongTransit();
                        LongTransit longTransit = temp_trip_transit.getLongTransit();
                        eventObject.put("长交通名称", longTransit.getName());
                        eventObject.put("长交通_ID", longTransit.getId());
                    }
                } else {
                    if (arriveAgendaItem.getItemType() == Constants.AgendaItem_Poi
                            || arriveAgendaItem.getItemType() == Constants.AgendaItem_Hotel) {
                        eventObject.put("POI名称", arriveAgendaItem.getPoi().getTitle());
                        eventObject.put("POI_ID", arriveAgendaItem.getPoi().getPoi().getId());
                    } else if (arriveAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
                        eventObject.put("活动名称", arriveAgendaItem.getActivity().getActivity().getName());
                        eventObject.put("活动_ID", arriveAgendaItem.getActivity().getActivity().getId());
                    } else if (arriveAgendaItem.getItemType() == Constants.AgendaItem_LongTransit) {
                        TripLongTransit temp_trip_transit = arriveAgendaItem.getLongTransit();
                        LongTransit longTransit = temp_trip_transit.getLongTransit();
                        eventObject.put("长交通名称", longTransit.getName());
                        eventObject.put("长交通_ID", longTransit.getId());
                    }
                }
            } catch (JSONException e) {
                // A failed put is only printed; the event is still tracked below with whatever
                // fields were already added.
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().track(context, "导航", eventObject);
        }
    }

    private void setIcon(final int method, ImageView mIcon, TextView mTrafficMethod) {
		// Icon and label both come from the same method code, so the header always shows a
		// matching pair.
		TrafficToolsTypeView.setImageView(mIcon, method);
		TrafficToolsTypeView.setTextView(mTrafficMethod, method);
	}

	/**
	 * Only the first view is attached; later calls are ignored while the container has a child, so
	 * repeated calls add the map once.
	 */
	public void addMapView(View view) {
		if (mapLayout != null && view != null) {
			if (mapLayout.getChildCount() == 0) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
				mapLayout.addView(view, lp);
			}
		}
	}

	/**
	 * 该方法是对用到多类型item的抽象
	 */
	public void notifyData(TripTransit tripTransit, List<Part> partList, List<?> trafficList) {
		// tripTransit must be set before notifyDataSetChanged, because header, info and step rows
		// dereference it while binding.
		this.tripTransit = tripTransit;
		this.partPictureList = GeneralComponentTools.getPartImageUrls(partList);
		this.trafficList = trafficList;
		notifyDataSetChanged();
	}

	/** 头部 */
	private View getHeadView(View convertView, ViewGroup parent) {
		// Holder pattern: a freshly inflated row gets its holder and click listeners once, and a
		// recycled row reuses both through its tag.
		HeadViewHolder mViewHolder;
		if (convertView == null) {
			// The listeners read only shared adapter state and set isTop, so binding them once per
			// inflated row is enough, even when the row is recycled.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_traffic_head, parent, false);
			mViewHolder = new HeadViewHolder(convertView);

            // 出发地的导航按钮
            mViewHolder.tvDepartNavi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickFirstNavigation();
                }
            });

            // 目的地的导航按钮
			mViewHolder.tvArriveNavi.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
                    clickSecondNavigation();
				}
			});
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (HeadViewHolder) convertView.getTag();
		}

		// 出发点
		AgendaItem departAgendaItem = tripTransit.getStartItem();
		AgendaItem arriveAgendaItem = tripTransit.getEndItem();
		// Index 0 is the name and index 1 the address; an empty part leaves its text view
		// unchanged.
		String[] startAgendaItemNameAndAddress = getAgendaItemNameAndAddress(departAgendaItem, true);
		String startPlaceName = startAgendaItemNameAndAddress[0];
		if (!TextUtils.isEmpty(startPlaceName)) {
			mViewHolder.tvDepartAgendaName.setText(startPlaceName);
		}
		String startPlaceAddress = startAgendaItemNameAndAddress[1];
		if (!TextUtils.isEmpty(startPlaceAddress)) {
			mViewHolder.tvDepartAgendaAddress.setText(startPlaceAddress);
		}

		int method = tripTransit.getMethod();
		int distance = tripTransit.getDistance();
		int duration = tripTransit.getDuration();

		// 交通方式
		setIcon(method, mViewHolder.imgTrafficMethod, mViewHolder.tvTrafficMethod);

		String shiftCode = tripTransit.getShiftCode();

		if (!TextUtils.isEmpty(shiftCode)) {
			String str = "";
			// The shift code is appended straight after the label that setIcon just wrote; for
			// example, label "Train" and code "K12" show "TrainK12", and if the label is empty
			// only the code shows.
			String strMethod = mViewHolder.tvTrafficMethod.getText().toString();
			if (!TextUtils.isEmpty(strMethod)) {
				str += strMethod;
			}
			str += shiftCode;
			mViewHolder.tvTrafficMethod.setText(str);
		}

		// 时长
		String newDuration = ComputeUtils.getDuration(context, duration);

		// 距离
		LatLng departLatlng = GeneralComponentTools.getAgendaItemLatlng(departAgendaItem, true);
		LatLng arriveLatlng = GeneralComponentTools.getAgendaItemLatlng(arriveAgendaItem, false);
		// Distance is shown only when both ends have coordinates; both are converted with
		// google2baidu and passed to getNewDistance together with the stored distance.
		boolean hasLatlng = departLatlng != null && arriveLatlng != null;
		if (hasLatlng) {
			departLatlng = BussinessTools.google2baidu(departLatlng);
			arriveLatlng = BussinessTools.google2baidu(arriveLatlng);
		}
		// A zero duration hides the line even if the formatter returns text.
		if (!TextUtils.isEmpty(newDuration) && duration != 0) {
			mViewHolder.tvTrafficDuration.setVisibility(View.VISIBLE);
			String strWhenUsed = context.getString(R.string.when_used);
			String strAbout = context.getString(R.string.about);
			mViewHolder.tvTrafficDuration.setText(strWhenUsed + ":  " + strAbout + newDuration);
		} else {
			mViewHolder.tvTrafficDuration.setVisibility(View.GONE);
		}

		String newDistance = hasLatlng ? GeneralComponentTools.getNewDistance(context, distance, departLatlng, arriveLatlng) : null;
		if (!TextUtils.isEmpty(newDistance)) {
			mViewHolder.tvTrafficDistance.setVisibility(View.VISIBLE);
			mViewHolder.tvTrafficDistance.setText(context.getString(R.string.filter_distance) + ":  " + newDistance);
		} else {
			mViewHolder.tvTrafficDistance.setVisibility(View.GONE);
		}

		// 目的点
		String[] endAgendaItemNameAndAddress = getAgendaItemNameAndAddress(arriveAgendaItem, false);
		String endPlaceName = endAgendaItemNameAndAddress[0];
		if (!TextUtils.isEmpty(endPlaceName)) {
			mViewHolder.tvArriveAgendaName.setText(endPlaceName);
		}
		String endPlaceAddress = endAgendaItemNameAndAddress[1];
		if (!TextUtils.isEmpty(endPlaceAddress)) {
			mViewHolder.tvArriveAgendaAddress.setText(endPlaceAddress);
		}
		return convertView;
	}

	/** 中间内容 */
	private View getTrafficInfoView(View convertView, ViewGroup parent) {
		TrafficInfoViewHolder mViewHolder = null;
		if (mViewHolder == null) {
			convertView = GeneralComponentTools.inflate(context, R.layout.item_traffic_info);
			mViewHolder = new TrafficInfoViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (TrafficInfoViewHolder) convertView.getTag();
		}

		int method = tripTransit.getMethod();
		TrafficToolsTypeView.setImageView(mViewHolder.mTrafficMethodIcon, method);
		String shiftCode = tripTransit.getShiftCode();
		if (!TextUtils.isEmpty(shiftCode)) {
			mViewHolder.mTrafficMethod.setText(shiftCode);
		}
		String depart = tripTransit.getDepart();
		if (!TextUtils.isEmpty(depart)) {
			// When the departure time is empty, the whole parent group of the time field is
			// hidden, not just the text; it is made visible again when a time is present.
			if (mViewHolder.mTakeOffTime.getParent() != null) {
				((ViewGroup) mViewHolder.mTakeOffTime.getParent()).setVisibility(View.VISIBLE);
			}
			mViewHolder.mTakeOffTime.setText(depart);
		} else if (mViewHolder.mTakeOffTime.getParent() != null) {
			((ViewGroup) mViewHolder.mTakeOffTime.getParent()).setVisibility(View.GONE);
		}

		// The arrival time follows the same show-or-hide rule on its own parent group.
		String arrive = tripTransit.getArrive();
		if (!TextUtils.isEmpty(arrive)) {
			if (mViewHolder.mArrivalTime.getParent() != null) {
				((ViewGroup) mViewHolder.mArrivalTime.getParent()).setVisibility(View.VISIBLE);
			}
			mViewHolder.mArrivalTime.setText(arrive);
		} else if (mViewHolder.mArrivalTime.getParent() != null) {
			((ViewGroup) mViewHolder.mArrivalTime.getParent()).setVisibility(View.GONE);
		}

		return convertView;
	}

	/** 得到交通路线的展示页面的View */
	public View getTransitStepView(View convertView, ViewGroup parent) {
		LinearLayout linStep = null;
		// A new container gets 20 dp side padding and 10 dp top and bottom padding; a recycled one
		// is a LinearLayout built here, because ListView recycles by view type.
		if (convertView == null) {
			linStep = new LinearLayout(context);
			linStep.setOrientation(LinearLayout.VERTICAL);
			int paddingLeftAndRight = DensityUtil.dip2px(context, 20.0f);
			int paddingTopAndBottom = DensityUtil.dip2px(context, 10.0f);
			linStep.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-1, -2);
			linStep.setLayoutParams(lp);
		} else {
			linStep = (LinearLayout) convertView;
		}

		// Old step views are cleared first, so a recycled container never shows two route
		// diagrams.
		linStep.removeAllViews();
		try {
			AgendaItem departAgendaItem = tripTransit.getStartItem();
			AgendaItem arriveAgendaItem = tripTransit.getEndItem();
			String departName = getAgendaItemNameAndAddress(departAgendaItem, true)[0];
			String arriveName = getAgendaItemNameAndAddress(arriveAgendaItem, false)[0];
            View transitStepsView = TransitStepsTool.getTransitStepsView(context, departName, arriveName, tripTransit.getTransitSteps());
            linStep.addView(transitStepsView);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("异常  ==  获取交通路线：" + e);
		}

		return linStep;
	}

	/** 判空：交通流程图里面的内容是否都为空 */
	public boolean isEmptyTrafficStep(TripTransit tripTransit) {
		try {

			AgendaItem departAgendaItem = tripTransit.getStartItem();
			AgendaItem arriveAgendaItem = tripTransit.getEndItem();
			String departName = getAgendaItemNameAndAddress(departAgendaItem, true)[0];
			String arriveName = getAgendaItemNameAndAddress(arriveAgendaItem, false)[0];
			List<TransitStep> transitStepList = tripTransit.getTransitSteps();
			// Returns true only when both names and the step list are all empty; any one of them
			// present gives false.
			if (TextUtils.isEmpty(departName) && TextUtils.isEmpty(arriveName) && AppUtils.isEmptyList(transitStepList)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("判断交通步骤异常");
		}

		return false;
	}

    /** 点击第一个导航按钮 */
    private void clickFirstNavigation() {
        isTop = true;
        new AlertView(context.getResources().getString(R.string.select_navi_soft), null,
                context.getResources().getString(R.string.cancel),
                null, getNaviSoft(), context, AlertView.Style.ActionSheet, this).show();
    }

    /** 点击第二个导航按钮 */
    private void clickSecondNavigation() {
        isTop = false;
        new AlertView(context.getResources().getString(R.string.select_navi_soft), null,
                context.getResources().getString(R.string.cancel),
                null, getNaviSoft(), context, AlertView.Style.ActionSheet, this).show();
    }

    /**
     * 设置可用的导航软件
     *
     * @return 可用导航软件的名称
     */
    private String[] getNaviSoft() {
        // The list is rebuilt on each tap, so the install checks reflect the apps present at that
        // moment.
        naviSofts.clear();
        // The first entry is added without any install check, so the sheet always offers at least
        // one app.
        naviSofts.add(context.getResources().getString(R.string.baidu_map));

        // 判断google是否已经安装
        if (AppInstallHelp.isInstallGoogleMap(context)) {
            naviSofts.add(context.getResources().getString(R.string.google_map));

            // 判断高德是否已经安装
            if (AppInstallHelp.isInstallGaodeMap(context)) {
                naviSofts.add(context.getResources().getString(R.string.gaode_map));
            }

        } else {

            // 判断高德是否已经安装
            if (AppInstallHelp.isInstallGaodeMap(context)) {
                naviSofts.add(context.getResources().getString(R.string.gaode_map));
            }
        }
        // naviSofts keeps the same order as this array, so the index that onItemClick receives
        // maps back to the right label.
        return naviSofts.toArray(new String[naviSofts.size()]);
    }

	/**
	 * 得到出发点和目的点的名称和地址
	 * 
	 * @param isStartAgendaItem
	 *            标识：当isStartAgendaItem为true的时候，取出发地，false的时候取目的地
	 * @return 返回的string类型数组，结构为{name,address}
	 */
	public String[] getAgendaItemNameAndAddress(AgendaItem agendaItem, boolean isStartAgendaItem) {

		// Item types not handled below leave both entries at these initial values instead of null.
		String[] result = { "", "" };
		if (agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
			TripPoi tripPoi = agendaItem.getPoi();
			result[0] = tripPoi.getTitle();
			result[1] = tripPoi.getPoi().getAddress();
		} else if (agendaItem.getItemType() == Constants.AgendaItem_Poi) {
			TripPoi tripPoi = agendaItem.getPoi();
			result[0] = tripPoi.getTitle();
			// Only this POI branch checks for a missing POI, keeping the address at its initial
			// value in that case.
			if (tripPoi.getPoi() != null) {
				result[1] = tripPoi.getPoi().getAddress();
			}
		} else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {//活动
			TripActivity tripActivity = agendaItem.getActivity();
			result[0] = tripActivity.getTitle();
			List<Location> locationList = tripActivity.getLocations();
			Location location = null;
			if (!AppUtils.isEmptyList(locationList)) {
				// As the start of a leg, an activity is left from its last location; as the end,
				// it is reached at its first. For example, with locations [A, B, C], the start
				// gives C's address and the end gives A's.
				if (isStartAgendaItem) {
                    location = locationList.get(locationList.size() - 1);
                } else {
                    location = locationList.get(0);
                }
			}
			if (location != null) {
				result[1] = location.getAddress();
			}
		} else if (agendaItem.getItemType() == Constants.AgendaItem_LongTransit) {//长交通
			TripLongTransit tripLongTransit = agendaItem.getLongTransit();
			LongTransit longTransit = tripLongTransit.getLongTransit();
			Poi poi;
			// When a long transit starts this leg, the leg begins where that transit arrives, so
			// its arrival POI is used; when it ends the leg, its departure POI is used.
			if (isStartAgendaItem) {
				Arrive arrive = longTransit.getArrive();
				poi = arrive.getPoi();
			} else {
				Depart depart = longTransit.getDepart();
				poi = depart.getPoi();
			}

			// The name comes from BussinessTools.getName over the two name fields, and the address
			// from the same POI.
			result[0] = BussinessTools.getName(poi.getName_cn(), poi.getName_en());
			result[1] = poi.getAddress();
		}
		return result;
	}

	/**
	 * Holds the header row's views; the two navigation TextViews get their click listeners in
	 * getHeadView.
	 */
	public static class HeadViewHolder extends TitleLayout.HeadViewHolder {
		public View itemView;

		public HeadViewHolder(View itemView) {
			this.itemView = itemView;
			tvDepartAgendaName = (TextView) itemView.findViewById(R.id.tv_trip_poi_name_depart);
			tvDepartAgendaAddress = (TextView) itemView.findViewById(R.id.tv_trip_poi_address_depart);
			tvDepartNavi = (TextView) itemView.findViewById(R.id.btn_trip_poi_navi_depart);

			imgTrafficMethod = (ImageView) itemView.findViewById(R.id.img_traffic_route_mode);
			tvTrafficMethod = (TextView) itemView.findViewById(R.id.tv_traffic_route_traffic_mode);
			tvTrafficDistance = (TextView) itemView.findViewById(R.id.tv_traffic_route_distance);
			tvTrafficDuration = (TextView) itemView.findViewById(R.id.tv_traffic_route_duration);

			tvArriveAgendaName = (TextView) itemView.findViewById(R.id.tv_trip_poi_name_arrive);
			tvArriveAgendaAddress = (TextView) itemView.findViewById(R.id.tv_trip_poi_address_arrive);
			tvArriveNavi = (TextView) itemView.findViewById(R.id.btn_trip_poi_navi_arrive);
		}

		public TextView tvDepartAgendaName;
		public TextView tvDepartAgendaAddress;
		public TextView tvDepartNavi;

		public ImageView imgTrafficMethod;
		public TextView tvTrafficMethod;
		public TextView tvTrafficDistance;
		public TextView tvTrafficDuration;

		public TextView tvArriveAgendaName;
		public TextView tvArriveAgendaAddress;
		public TextView tvArriveNavi;
	}

	/**
	 * Holds the timing row's views, built by findViewById once per inflated row in
	 * getTrafficInfoView.
	 */
	public static class TrafficInfoViewHolder {
		public View mItemView;

		public ImageView mTrafficMethodIcon;    // 交通方式的类型
		public TextView mTrafficMethod;         // 交通方式的名字
		public TextView mTakeOffTime;
		public TextView mArrivalTime;
        public TextView mTicketInfo;

		public TrafficInfoViewHolder(View itemView) {
			this.mItemView = itemView;
			mTrafficMethodIcon = (ImageView) itemView.findViewById(R.id.img_tag_item_traffic_info);
			mTrafficMethod = (TextView) itemView.findViewById(R.id.tv_method_item_traffic_info);
			mTakeOffTime = (TextView) itemView.findViewById(R.id.tv_take_off_time);
			mArrivalTime = (TextView) itemView.findViewById(R.id.tv_arrivals_time);
            mTicketInfo = (TextView) itemView.findViewById(R.id.tv_ticket_information);
		}
	}

}
