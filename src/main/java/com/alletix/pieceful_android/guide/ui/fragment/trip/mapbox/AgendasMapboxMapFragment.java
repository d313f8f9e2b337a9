/*
 * Shows an agenda's locations on a Mapbox map as the Mapbox side of the agendas map contract.
 * onAttach reads the point list and agenda item from the hosting activity, and onCreateView builds
 * the MapView and requests the map. onMapReady then hands the agenda item to the presenter and
 * either centres on a single point or asks the presenter for a range. showMark and
 * showAllLocations are the contract callbacks that add markers and fit the camera. A marker's
 * title tells getInfoWindow which tag image to draw, and each lifecycle event is forwarded to the
 * MapView.
 */
package com.alletix.pieceful_android.guide.ui.fragment.trip.mapbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripActivity;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripPoi;
import com.dorrorix.pieceful_android.lib.ui.common.LocationTagView;
import com.dorrorix.pieceful_android.lib.ui.fragment.BaseFragment;
import com.dorrorix.pieceful_android.lib.utils.DensityUtil;
import com.alletix.pieceful_android.guide.R;
import com.alletix.pieceful_android.guide.ui.activity.trip.map.AgendasMapActivity;
import com.alletix.pieceful_android.guide.ui.fragment.trip.contract.AgendasMapConstract;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationListener;
import com.mapbox.mapboxsdk.location.LocationServices;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import java.util.List;

public class AgendasMapboxMapFragment extends BaseFragment implements AgendasMapConstract.MapboxView,
        OnMapReadyCallback, MapboxMap.InfoWindowAdapter {
    private MapboxMap mMapboxMap;
    private MapView mMapView;
    private AgendasMapConstract.Presenter mPresenter;
    private LocationServices mLocationServices;
    private LocationListener mLocationListener;
    /**
     * These two strings tag markers by kind: showMark writes them as titles and getInfoWindow
     * compares against them, so the two uses must stay identical.
     */
    private final String MARKER_TITILE_POI = "poi";
    private final String MARKER_TITLE_ACTIVITY = "activity";
    private List<LatLng> mPoints;
    private AgendaItem mAgendaItem;
    private boolean isShowMyPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means only an AgendasMapActivity can host this fragment; any other host throws
        // ClassCastException. The points and item are read once here and used later by onMapReady.
        AgendasMapActivity agendasMapActivity = (AgendasMapActivity) context;
        mPoints= agendasMapActivity.getMapboxPoints();
        mAgendaItem = agendasMapActivity.getAgendaItem();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The MapView is built in code rather than inflated. It gets the saved state through
        // onCreate before the map is requested, and onMapReady arrives later through this
        // fragment's callback.
        mMapView = new MapView(getContext());
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        initData();
        return mMapView;
    }

    @Override
    public void setPresenter(AgendasMapConstract.Presenter presenter) {
        mPresenter = presenter;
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
        // A listener exists only after showMyLoction has enabled location. Removing it before
        // destroying the MapView stops a late fix from moving the camera of a destroyed map.
        if (mLocationListener != null) {
            mLocationServices.removeLocationListener(mLocationListener);
            mLocationListener = null;
        }
        mMapView.onDestroy();
    }

    private void initData() {
    }

    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        // A fresh view is inflated for every info window, with the number label hidden and only
        // the tag image set. Because the parent is null, the layout root's layout parameters are
        // not applied.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.map_trip_marker, null);
        TextView markerNumTv = (TextView) root.findViewById(R.id.marker_number);
        markerNumTv.setVisibility(View.GONE);
        ImageView tagImg = (ImageView) root.findViewById(R.id.marker_tag);
        // The title set in showMark picks the image. For poi, the snippet holds String.valueOf of
        // the poi type, and it must be an integer string for parseInt to succeed. A title matching
        // neither case leaves the image unset.
        if (marker.getTitle().equals(MARKER_TITILE_POI))
            LocationTagView.setImageView(tagImg, Integer.parseInt(marker.getSnippet()));
        else if (marker.getTitle().equals(MARKER_TITLE_ACTIVITY))
            tagImg.setImageResource(R.drawable.location_tag_activity);
        return root;
    }

    /**
     * Mapbox map is ready
     */
    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        this.mMapboxMap = mapboxMap;
        // Markers stay selected when the map is tapped, and several info windows may be open
        // together, so the tag image of every marker can show at the same time.
        mapboxMap.getUiSettings().setDeselectMarkersOnTap(false);
        mapboxMap.setAllowConcurrentMultipleOpenInfoWindows(true);
        mapboxMap.setInfoWindowAdapter(this);
        // Location services are fetched only here, so enableLocation depends on the map having
        // become ready first.
        mLocationServices = LocationServices.getLocationServices(getContext());
        // mPresenter must already have been set through setPresenter when the map becomes ready.
        mPresenter.resolveMarkData(mAgendaItem);
        // A single point gets a fixed zoom of 12 centred on it, since bounds around one point have
        // no area. Any other count, including an empty list, goes to computeMapboxRange.
        if (mPoints.size() == 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder().zoom(12d).target(mPoints.get(0)).build();
            mMapboxMap.setCameraPosition(cameraPosition);
        } else {
            mPresenter.computeMapboxRange(mPoints);
        }
    }

    @Override
    public void showMark(TripPoi tripPoi, TripActivity tripActivity, LatLng existLocationLatLng) {
        Context context = getContext();
        // Calls that arrive after the fragment is detached, before the map is ready, or without a
        // context are dropped.
        if (!isAdded() || mMapboxMap == null || context == null)
            return;
        IconFactory iconFactory = IconFactory.getInstance(context);
        // The marker icon is a transparent one-pixel drawable, so what the user sees is the info
        // window built by getInfoWindow.
        Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.transparent_1_px);
        Icon icon = iconFactory.fromDrawable(iconDrawable);
        Marker marker = null;
        // A poi wins when both are given. If neither is given, marker stays null and nothing is
        // added.
        if (tripPoi != null) {
            marker = mMapboxMap.addMarker(new MarkerOptions()
                    .position(existLocationLatLng)
                    .title(MARKER_TITILE_POI)
                    .snippet(String.valueOf(tripPoi.getType()))
                    .icon(icon));
        } else if (tripActivity != null) {
            marker = mMapboxMap.addMarker(new MarkerOptions()
                    .position(existLocationLatLng)
                    .title(MARKER_TITLE_ACTIVITY)
                    .icon(icon));
        }
        // Selecting the marker opens its info window at once, and the click listener on that
        // window's view is then cleared.
        mMapboxMap.selectMarker(marker);
        if (marker != null && marker.getInfoWindow() != null && marker.getInfoWindow().getView() != null) {
            marker.getInfoWindow().getView().setOnClickListener(null);
        }
    }

    @Override
    public void showAllLocations(LatLng northEastLatLng, LatLng southWestLatLng) {
        if (mMapboxMap == null)
            return;
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(northEastLatLng)
                .include(southWestLatLng)
                .build();
        // The two corners form the bounds, padded by 80 dp converted to pixels. A duration of 0
        // makes the camera jump rather than ease.
        mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, DensityUtil.dip2px(getContext(), 80)), 0);
    }

    private void enableLocation(boolean enabled) {
        if (enabled) {
            // If we have the last location of the user, we can move the camera to that position.
            Location lastLocation = mLocationServices.getLastLocation();
            if (lastLocation != null) {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(lastLocation)).zoom(16).build();
                mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
            }
            // Add the location engine listener to finely tune the users location and update the camera
            if (mLocationListener != null)
                mLocationServices.removeLocationListener(mLocationListener);
            // Any earlier listener was removed just above, so only one stays registered. This one
            // recentres on the first fix at zoom 16 and then unregisters itself, so later fixes
            // leave the camera alone.
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(location)).zoom(16).build();
                    mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
                    mLocationServices.removeLocationListener(this);
                }
            };
            mLocationServices.addLocationListener(mLocationListener);
            // enabled is always true at this point, because this block runs only when it is.
            mMapboxMap.setMyLocationEnabled(enabled);
        }
    }

    public void showMyLoction() {
        // The && stops mLocationServices from being read before onMapReady has set it, since
        // mMapboxMap is assigned in that same call. Without location permission, nothing happens.
        if (mMapboxMap != null && mLocationServices.areLocationPermissionsGranted()) {
            enableLocation(true);
        }
    }

}
