/*
 * Shows one transit leg of a trip on a Mapbox map, using data taken from the hosting
 * TransitMapboxMapActivity in onAttach. onCreateView builds the MapView and asks for the map
 * asynchronously. onMapReady then places a marker for every agenda item, adds one agenda page per
 * item to the activity and fits the camera to all of them. It then draws the stored transit
 * polyline and dotted lines through multi-location activities. If the stored transit does not
 * match the start and end items, it requests a route from GoogleMapApi, and success() draws the
 * result. locationPoi later rebuilds the markers so that a different item is highlighted.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.common.PolyLineTools.PolylineDecoder;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.primitive.Activity;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.Poi;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripTransit;
import com.dorrorix.pieceful_android.lib.network.api.BaseApi;
import com.dorrorix.pieceful_android.lib.network.api.GoogleMapApi;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.common.tools.MapboxTools;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.TransitMapboxMapActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.TripMapAgendaPageFragment;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationListener;
import com.mapbox.mapboxsdk.location.LocationServices;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.LineString;
import com.mapbox.services.commons.models.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通路线地图
 */

public class TransitMapFragment extends BaseFragment implements BaseApi.ApiHandle,
                                                                OnMapReadyCallback,
                                                                MapboxMap.InfoWindowAdapter {
	/**
	 * Built in code in onCreateView rather than inflated; each fragment lifecycle callback below
	 * forwards to it, as MapView requires.
	 */
	private MapView mMapView;
	/**
	 * Stays null until onMapReady, so public entry points check it before touching the map.
	 */
	private MapboxMap mMapboxMap;
	private LocationServices mLocationServices;
	/**
	 * The single pending one-shot listener, if any; it is cleared after its first fix and in
	 * onDestroyView.
	 */
	private LocationListener mLocationListener;
	private AgendasMapConstract.Presenter mPresenter;
	private MapboxTools mMapboxTools;
	private TransitMapboxMapActivity mMapActivity;
	/**
	 * Agenda items in page order; the loop index over this list serves as both the page index and
	 * the marker highlight position.
	 */
	private List<AgendaItem> mAgendaItemList;
	private boolean mHideAgendaDetails;
	protected String mTripId;
	/**
	 * Marker titles act as kind tags that getInfoWindow reads back to choose the tag image.
	 */
	private final String MARKER_TITILE_POI = "poi";
	private final String MARKER_TITLE_ACTIVITY = "activity";
	/**
	 * Suffix that keeps GeoJSON source and layer ids unique; the first dotted line uses
	 * "line-source0" and "linelayer0", the next "line-source1" and "linelayer1".
	 */
	private int mLayerNum;
	private TripTransit mTripTransit;
	/**
	 * The start and end of the leg; requestGoogleLine compares them with mTripTransit and uses
	 * them as route endpoints.
	 */
	private AgendaItem mStartAgendaItem;
	private AgendaItem mEndAgendaItem;

	/**
	 * mPoints must exist before initData appends to it, so it is created here.
	 */
	public TransitMapFragment() {
		mPoints = new ArrayList<>();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a TransitMapboxMapActivity; the cast throws ClassCastException
		// otherwise, and every field below depends on it.
		mMapActivity = (TransitMapboxMapActivity) context;
		mAgendaItemList = mMapActivity.getAgendaItems();
		mTripId = mMapActivity.getTripId();
		mHideAgendaDetails = mMapActivity.isHideAgendaDetails();
		mMapboxTools = mMapActivity.getMapboxTools();
		mTripTransit = mMapActivity.getTripTransit();
		mStartAgendaItem = mMapActivity.getStartAgendaItem();
		mEndAgendaItem = mMapActivity.getEndAgendaItem();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		mMapView = new MapView(getContext());
		// The MapView's onCreate must run before getMapAsync; onMapReady is called back later with
		// the ready map.
		mMapView.onCreate(savedInstanceState);
		mMapView.getMapAsync(this);
		return mMapView;
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mMapView.onLowMemory();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes a listener still waiting for its first fix, so it cannot animate the camera of a
		// destroyed map.
		if (mLocationListener != null && mLocationServices != null) {
			mLocationServices.removeLocationListener(mLocationListener);
			mLocationListener = null;
		}
		mMapView.onDestroy();
	}

	@Nullable
	@Override
	public View getInfoWindow(@NonNull final Marker marker) {
		// A fresh view is inflated for every marker; because addMark gives each marker a
		// transparent 1 px icon, this view is what the user actually sees as the marker.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.map_trip_marker, null);

		final ImageView imgMarker = (ImageView) view.findViewById(R.id.marker);
		TextView markerNumber = (TextView) view.findViewById(R.id.marker_number);
		markerNumber.setVisibility(View.GONE);

		ImageView tagView = (ImageView) view.findViewById(R.id.marker_tag);
		// For poi markers the snippet holds the poi type, written as a decimal string by addMark,
		// which parseInt turns back into the tag to show.
		if (marker.getTitle().equals(MARKER_TITILE_POI)) {
			int tag = Integer.parseInt(marker.getSnippet());
			LocationTagView.setImageView(tagView, tag);
			imgMarker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the marker image hands its coordinates to the activity.
					mMapActivity.showMarkers(marker.getPosition());
				}
			});

		} else if (marker.getTitle().equals(MARKER_TITLE_ACTIVITY)) {
			tagView.setImageResource(R.drawable.location_tag_activity);
			imgMarker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mMapActivity.showMarkers(marker.getPosition());
				}
			});

		}
		return view;
	}

	@Override
	public void onMapReady(MapboxMap mapboxMap) {
		mMapboxMap = mapboxMap;
		// Keeping markers selected on map taps and allowing many open windows lets every marker's
		// info window, and so every visible marker, stay on screen together.
		mapboxMap.getUiSettings().setDeselectMarkersOnTap(false);
		mapboxMap.setAllowConcurrentMultipleOpenInfoWindows(true);
		mapboxMap.setInfoWindowAdapter(this);

		mLocationServices = LocationServices.getLocationServices(getContext());
		// initData places the markers and fits the camera; initLine then draws the route lines on
		// the same map.
		initData();

		initLine();
	}

	@SuppressWarnings("MissingPermission")
	private void enableLocation(boolean enabled) {
		// Only the true case does anything; passing false leaves location tracking as it is.
		if (enabled) {
			// If we have the last location of the user, we can move the camera to that position.
			Location lastLocation = mLocationServices.getLastLocation();
			// The last known location may be null, in which case only the listener below moves the
			// camera, once a fix arrives.
			if (lastLocation != null) {
				CameraPosition cameraPosition = new CameraPosition.Builder()
				   .target(new LatLng(lastLocation))
				   .zoom(16)
				   .build();
				mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
			}

			// Drops any earlier listener so only one is registered at a time.
			if (mLocationListener != null) {
				mLocationServices.removeLocationListener(mLocationListener);
			}
			mLocationListener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					CameraPosition cameraPosition = new CameraPosition.Builder()
					   .target(new LatLng(location))
					   .zoom(16)
					   .build();
					mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
					// One-shot: after centring on the first fix at zoom 16, the listener
					// unregisters itself and clears the field.
					mLocationServices.removeLocationListener(this);
					mLocationListener = null;
				}
			};
			mLocationServices.addLocationListener(mLocationListener);
			mMapboxMap.setMyLocationEnabled(enabled);
		}
	}

	public void showMyLoction() {
		// mLocationServices is assigned in the same onMapReady call as mMapboxMap, so the non-null
		// map check also guards it.
		if (mMapboxMap != null && mLocationServices.areLocationPermissionsGranted()) {
			enableLocation(true);
		}
	}

	/**
	 * Returns null when the fragment is not added, the map is not ready, the context is missing,
	 * or neither poi nor activity is given; poi wins when both are passed.
	 */
	public Marker addMark(@Nullable Poi poi, @Nullable Activity activity, LatLng point) {
		Marker marker = null;
		Context context = getContext();
		if (isAdded() && mMapboxMap != null && context != null) {
			// create custom marker icon
			IconFactory iconFactory = IconFactory.getInstance(context);
			// A transparent 1 px icon hides the default pin so that only the info window built by
			// getInfoWindow shows.
			Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.transparent_1_px);
			Icon icon = iconFactory.fromDrawable(iconDrawable);

			// add marker to map
			if (poi != null) {
				marker = mMapboxMap.addMarker(new MarkerOptions()
				   .position(point)
				   .title(MARKER_TITILE_POI)
				   .snippet(String.valueOf(poi.getType()))
				   .icon(icon));

			} else if (activity != null) {
				marker = mMapboxMap.addMarker(new MarkerOptions()
				   .position(point)
				   .title(MARKER_TITLE_ACTIVITY)
				   .icon(icon));

			}

			// select marker
			mMapboxMap.selectMarker(marker);

			if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
				// Clears any click listener on the window's root view, leaving only the image
				// listener set in getInfoWindow.
				marker.getInfoWindow().getView().setOnClickListener(null);
			}
		}

		return marker;
	}

	/**
	 * Every coordinate of every agenda item, collected by initData so the camera can fit the whole
	 * list.
	 */
	private List<LatLng> mPoints;

	/**
	 * For each item: collects its coordinates, creates its page fragment, then adds its markers
	 * with position 0, so item 0 is the highlighted one and the others are greyed.
	 */
	private void initData() {
		for (int i = 0; i < mAgendaItemList.size(); i++) {
			AgendaItem agendaItem = mAgendaItemList.get(i);

			// item types 1 and 3 carry a poi, type 2 carries an activity
			if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
				// Poi and hotel items contribute one point; an activity contributes one point per
				// location.
				Poi poi = agendaItem.getPoi().getPoi();
				mPoints.add(new LatLng(poi.getLatitude(), poi.getLongitude()));

			} else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
				Activity activity = agendaItem.getActivity().getActivity();
				for (com.dorrorix.pieceful_android.lib.entity.primitive.Location location : activity.getLocations()) {
					mPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
				}
			}

			// One page per agenda item, added in list order, so page index i matches agenda index
			// i passed to setMarker.
			final TripMapAgendaPageFragment tripMapAgendaPageFragment = new TripMapAgendaPageFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("hideAgendaDetails", mHideAgendaDetails);
			bundle.putString("trip_id", mTripId);
			bundle.putSerializable("agenda_item", agendaItem);
			tripMapAgendaPageFragment.setArguments(bundle);
			mMapActivity.addFragmentList(tripMapAgendaPageFragment);

			setMarker(i, agendaItem, 0);
		}
		// The adapter is notified once, after all pages are added, rather than per item.
		mMapActivity.notifyFragmentListAdapter();
		// The two LatLngs returned by computeMapboxRange become the corners of the bounds; the
		// camera then jumps to them with no animation and 80 dp padding.
		LatLng[] newPoints = mMapboxTools.computeMapboxRange(mPoints);
		LatLngBounds bounds = new LatLngBounds.Builder()
		   .include(newPoints[0])
		   .include(newPoints[1])
		   .build();
		mMapboxMap.easeCamera(CameraUpdateFactory
		   .newLatLngBounds(bounds, DensityUtil.dip2px(getContext(), 80)), 0);
	}

	/**
	 * i is the item's index and position the index to highlight. When they are equal the camera is
	 * moved to the item; otherwise its markers are greyed. With four items and position 2, item 2
	 * is framed and items 0, 1 and 3 turn grey.
	 */
	private void setMarker(final int i,
						   final AgendaItem agendaItem,
						   int position) {
		// Rebuilds the item's coordinates with the same rules as initData, giving one marker per
		// point.
		List<LatLng> points_agenda = new ArrayList<>();
		if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
			Poi poi = agendaItem.getPoi().getPoi();
			points_agenda.add(new LatLng(poi.getLatitude(), poi.getLongitude()));

		} else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
			for (com.dorrorix.pieceful_android.lib.entity.primitive.Location location : agendaItem.getActivity().getActivity().getLocations()) {
				points_agenda.add(new LatLng(location.getLatitude(), location.getLongitude()));
			}
		}

		for (final LatLng latLng : points_agenda) {
			Bundle b = new Bundle();
			b.putInt("poi_position", i);

			Marker marker = null;
			if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
				Poi poi = agendaItem.getPoi().getPoi();
				marker = addMark(poi, null, latLng);

			} else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
				//Set Activity Marker
				Activity activity = agendaItem.getActivity().getActivity();
				marker = addMark(null, activity, latLng);
			}
			// A poi or a single-location activity is centred at zoom 17; an activity with two or
			// more locations is framed by bounds like those in initData.
			if (position == i) {
				if (agendaItem.getItemType() == Constants.AgendaItem_Poi || agendaItem.getItemType() == Constants.AgendaItem_Hotel) {
					//Set Normal Marker
					moveToLocation(latLng);

				} else if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
					//Set Activity Marker
					if (points_agenda.size() == 1) {
						moveToLocation(latLng);
					} else if (points_agenda.size() >= 2) {
						LatLng[] newPoints = mMapboxTools.computeMapboxRange(points_agenda);
						LatLngBounds bounds = new LatLngBounds.Builder()
						   .include(newPoints[0])
						   .include(newPoints[1])
						   .build();
						mMapboxMap.easeCamera(CameraUpdateFactory
						   .newLatLngBounds(bounds, DensityUtil.dip2px(getContext(), 80)), 0);
					}
				}
			} else {
				// The grey-out edits the already-open info window view, so it only applies when
				// addMark returned a marker whose window view exists.
				if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
					View markerInfoWindow = marker.getInfoWindow().getView();
					ImageView markView = (ImageView) markerInfoWindow.findViewById(R.id.marker);
					ImageView tagView = (ImageView) markerInfoWindow.findViewById(R.id.marker_tag);
					markView.setImageResource(R.drawable.marker_grey);
					// SRC_IN keeps the tag image's shape but replaces all its colours with the
					// grey.
					tagView.setColorFilter(getResources().getColor(R.color.marker_grey), PorterDuff.Mode.SRC_IN);
				}
			}
		}
	}

	/**
	 * Centres on the point at zoom 17, animated over 1000 ms.
	 */
	private void moveToLocation(LatLng latLng) {
		CameraPosition cameraPosition = new CameraPosition.Builder()
		   .target(latLng)
		   .zoom(17)
		   .build();
		mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
	}

	private void initLine() {
		// Decodes the stored transit polyline; a line is drawn only when it has at least two
		// points.
		List<LatLng> points = PolylineDecoder.decodePolyWithMapbox(mTripTransit.getPolyline());
		if (points.size() >= 2 && mMapboxMap != null) {
			LatLng[] pointsArray = points.toArray(new LatLng[points.size()]);
			mMapboxMap.addPolyline(new PolylineOptions()
			   .add(pointsArray)
			   .color(ContextCompat.getColor(
			      mMapActivity,
			      R.color.dark_green))
			   .width(Constants.lineWidthMapbox));
		}

		// Each activity with two or more locations also gets a dotted line through its locations
		// in list order.
		for (AgendaItem agendaItem : mAgendaItemList) {
			if (agendaItem.getItemType() == Constants.AgendaItem_Activity) {
				List<Position> routeCoordinates = new ArrayList<>();
				for (com.dorrorix.pieceful_android.lib.entity.primitive.Location location : agendaItem.getActivity().getActivity().getLocations()) {
					// GeoJSON positions take longitude first, the reverse of LatLng's order.
					routeCoordinates.add(Position.fromCoordinates(location.getLongitude(), location.getLatitude()));
				}

				if (routeCoordinates.size() >= 2) {
					addDottedLine(routeCoordinates);
				}
			}
		}
		// Runs last, so a fetched route is drawn after the stored line and the dotted lines.
		requestGoogleLine();
	}

	/**
	 * Each call adds a new source and layer pair whose ids carry mLayerNum, since ids in a style
	 * must be distinct.
	 */
	private void addDottedLine(List<Position> routeCoordinates) {
		if (mMapboxMap != null) {
			LineString lineString = LineString.fromCoordinates(routeCoordinates);
			FeatureCollection featureCollection = FeatureCollection
			   .fromFeatures(new Feature[]{Feature.fromGeometry(lineString)});
			Source source = new GeoJsonSource("line-source" + mLayerNum, featureCollection);
			mMapboxMap.addSource(source);

		/*
		  The LineLayer has a dasharray property which can be used to create dashed lines when used with a GeoJsonSource.
		  Multiple numbers in the array create a dash pattern with the first floating point property being the length of the dash and
		  the second property being the length of the gap between the dash.
		 */
			LineLayer lineLayer = new LineLayer("linelayer" + mLayerNum, "line-source" + mLayerNum);
			// A 0.01 dash with round caps draws as a dot, and the gap of 2 spaces the dots along
			// the 3 px line.
			lineLayer.setProperties(
			   PropertyFactory.lineDasharray(new Float[]{0.01f, 2f}),
			   PropertyFactory.lineCap("round"),
			   PropertyFactory.lineJoin("round"),
			   PropertyFactory.lineWidth(3f),
			   PropertyFactory.lineColor(ContextCompat.getColor(mMapActivity, R.color.colorBlack)));
			mMapboxMap.addLayer(lineLayer);

			// The counter advances only when a layer was actually added.
			mLayerNum++;
		}
	}

	/**
	 * A stored transit counts as found only when both types match, both ids match ignoring case,
	 * and its polyline is non-empty. Otherwise a route is requested between the endpoints of the
	 * leg.
	 */
	private void requestGoogleLine() {
		boolean isFindTransit = false;

		if (mTripTransit.getStartType() == mStartAgendaItem.getItemType() &&
		   mTripTransit.getEndType() == mEndAgendaItem.getItemType()) {
			if (mTripTransit.getStartType() == Constants.AgendaItem_Poi || mTripTransit.getStartType() == Constants.AgendaItem_Hotel) {
				// For poi and hotel items the id compared is the one on the agenda item's poi
				// wrapper, not on the nested Poi.
				if (mTripTransit.getStartId().equalsIgnoreCase(mStartAgendaItem.getPoi().getId())) {
					if (mTripTransit.getEndType() == Constants.AgendaItem_Poi || mTripTransit.getEndType() == Constants.AgendaItem_Hotel) {
						if (mTripTransit.getEndId().equalsIgnoreCase(mEndAgendaItem.getPoi().getId())) {
							if (!TextUtils.isEmpty(mTripTransit.getPolyline())) {
								isFindTransit = true;
							}
						}

					} else if (mTripTransit.getEndType() == Constants.AgendaItem_Activity) {
						if (mTripTransit.getEndId().equalsIgnoreCase(mEndAgendaItem.getActivity().getId())) {
							if (!TextUtils.isEmpty(mTripTransit.getPolyline())) {
								isFindTransit = true;
							}
						}
					}
				}

			} else if (mTripTransit.getStartType() == Constants.AgendaItem_Activity) {
				if (mTripTransit.getStartId().equalsIgnoreCase(mStartAgendaItem.getActivity().getId())) {
					if (mTripTransit.getEndType() == Constants.AgendaItem_Poi || mTripTransit.getEndType() == Constants.AgendaItem_Hotel) {
						if (mTripTransit.getEndId().equalsIgnoreCase(mEndAgendaItem.getPoi().getId())) {
							if (!TextUtils.isEmpty(mTripTransit.getPolyline())) {
								isFindTransit = true;
							}
						}

					} else if (mTripTransit.getEndType() == Constants.AgendaItem_Activity) {
						if (mTripTransit.getEndId().equalsIgnoreCase(mEndAgendaItem.getActivity().getId())) {
							if (!TextUtils.isEmpty(mTripTransit.getPolyline())) {
								isFindTransit = true;
							}
						}
					}
				}
			}
		}

		// Four type combinations are handled; if either item is neither a poi/hotel nor an
		// activity, no route is requested.
		if (!isFindTransit) {
			if ((mStartAgendaItem.getItemType() == Constants.AgendaItem_Poi || mStartAgendaItem.getItemType() == Constants.AgendaItem_Hotel) &&
			   (mEndAgendaItem.getItemType() == Constants.AgendaItem_Poi || mEndAgendaItem.getItemType() == Constants.AgendaItem_Hotel)) {
				LogUtils.e("start: " + mStartAgendaItem.getPoi().getPoi().getName_cn());
				LogUtils.e("end: " + mEndAgendaItem.getPoi().getPoi().getName_cn());
				LatLng start = new LatLng(
				   mStartAgendaItem.getPoi().getPoi().getLatitude(),
				   mStartAgendaItem.getPoi().getPoi().getLongitude());
				LatLng end = new LatLng(
				   mEndAgendaItem.getPoi().getPoi().getLatitude(),
				   mEndAgendaItem.getPoi().getPoi().getLongitude());
				// The fragment is passed as the ApiHandle, so the response comes back through
				// success().
				GoogleMapApi.Instance().getGoogleMapLine(mMapActivity.getHttpClient(), this, start, end);

			} else if ((mStartAgendaItem.getItemType() == Constants.AgendaItem_Poi || mStartAgendaItem.getItemType() == Constants.AgendaItem_Hotel) &&
			   mEndAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
				LogUtils.e("start: " + mStartAgendaItem.getPoi().getPoi().getName_cn());
				LogUtils.e("end: " + mEndAgendaItem.getActivity().getActivity().getName());
				LatLng start = new LatLng(
				   mStartAgendaItem.getPoi().getPoi().getLatitude(),
				   mStartAgendaItem.getPoi().getPoi().getLongitude());
				// An activity used as the destination is entered at its first location.
				List<com.dorrorix.pieceful_android.lib.entity.primitive.Location> locationList = mEndAgendaItem.getActivity().getActivity().getLocations();
				LatLng end = new LatLng(
				   locationList.get(0).getLatitude(),
				   locationList.get(0).getLongitude());
				GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), this, start, end);

			} else if (mStartAgendaItem.getItemType() == Constants.AgendaItem_Activity &&
			   (mEndAgendaItem.getItemType() == Constants.AgendaItem_Poi || mEndAgendaItem.getItemType() == Constants.AgendaItem_Hotel)) {
				LogUtils.e("start: " + mStartAgendaItem.getActivity().getActivity().getName());
				LogUtils.e("end: " + mEndAgendaItem.getPoi().getPoi().getName_cn());
				int locationLength = mStartAgendaItem.getActivity().getActivity().getLocations().size();
				// An activity used as the origin is left from its last location; with three
				// locations that is index 2. For locations A, B, C and an end poi P, the route
				// runs from C to P.
				com.dorrorix.pieceful_android.lib.entity.primitive.Location location = mStartAgendaItem.getActivity().getActivity().getLocations().get(locationLength - 1);
				LatLng start = new LatLng(
				   location.getLatitude(),
				   location.getLongitude());
				LatLng end = new LatLng(
				   mEndAgendaItem.getPoi().getPoi().getLatitude(),
				   mEndAgendaItem.getPoi().getPoi().getLongitude());
				GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), this, start, end);

			} else if (mStartAgendaItem.getItemType() == Constants.AgendaItem_Activity &&
			   mEndAgendaItem.getItemType() == Constants.AgendaItem_Activity) {
				LogUtils.e("start: " + mStartAgendaItem.getActivity().getActivity().getName());
				LogUtils.e("end: " + mEndAgendaItem.getActivity().getActivity().getName());
				int locationLength = mStartAgendaItem.getActivity().getActivity().getLocations().size();
				com.dorrorix.pieceful_android.lib.entity.primitive.Location startlocation = mStartAgendaItem.getActivity().getActivity().getLocations().get(locationLength - 1);
				LatLng start = new LatLng(
				   startlocation.getLatitude(),
				   startlocation.getLongitude());
				List<com.dorrorix.pieceful_android.lib.entity.primitive.Location> locationList = mEndAgendaItem.getActivity().getActivity().getLocations();
				LatLng end = new LatLng(
				   locationList.get(0).getLatitude(),
				   locationList.get(0).getLongitude());
				GoogleMapApi.Instance().getGoogleMapLine(getHttpClient(), this, start, end);
			}
		}
	}

	@Override
	public void success(int statusCode, Object responseObj) {
		// The response is treated as a list of LatLng points and statusCode is not read; the
		// fetched route is drawn black, unlike the dark green stored line.
		List<LatLng> points = (List<LatLng>) responseObj;
		if (points.size() >= 2 && mMapboxMap != null) {
			LatLng[] pointsArray = points.toArray(new LatLng[points.size()]);
			mMapboxMap.addPolyline(new PolylineOptions()
			   .add(pointsArray)
			   .color(ContextCompat.getColor(
			      mMapActivity,
			      R.color.colorBlack))
			   .width(Constants.lineWidthMapbox));
		}
	}

	@Override
	public void loadFinish() {

	}

	/**
	 * Redraws the markers so that the item at position is framed and the rest are grey; polylines
	 * and dotted layers stay because only markers are removed.
	 */
	public void locationPoi(int position) {
		if (isAdded() && mMapboxMap != null) {
			List<Marker> markerList = mMapboxMap.getMarkers();
			for (final Marker marker : markerList) {
				mMapboxMap.removeMarker(marker);
			}

			// setMarker adds no pages, so the page list built by initData is left unchanged.
			for (int i = 0; i < mAgendaItemList.size(); i++) {
				AgendaItem agendaItem = mAgendaItemList.get(i);
				setMarker(i, agendaItem, position);
			}
		}
	}
}
