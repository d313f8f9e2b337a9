/*
 * Builds a Mapbox static-image URL that draws a red pin at each point and a black line through
 * them in order. The /auto segment lets the service choose the view. getMarkers and getPath both
 * return "" for a null or empty list, and the URL then carries no overlay.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.services.commons.models.Position;
import com.mapbox.services.commons.utils.PolylineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMapTools {
	public static synchronized String getStaticMapUrl(Context context,
			List<LatLng> latLngs, int width, int height, boolean isLine) {
		String access_token = context.getString(R.string.access_token);
		String markers = getMarkers(latLngs);
		String path = getPath(latLngs);
		// Overlays follow a single slash and are joined by a comma: markers then path, or the path
		// alone.
		String url = "https://api.mapbox.com/v4/mapbox.streets"
				+ (TextUtils.isEmpty(markers) ? "" : "/" + markers)
				+ (TextUtils.isEmpty(path) ? "" : TextUtils.isEmpty(markers) ? "/" + path
						: "," + path)
				+ String.format("/auto/%dx%d.png", width, height)
				+ "?access_token=" + access_token;

		return url;
	}

	private static String getMarkers(List<LatLng> latLngs) {

		String mackers = "";
		if (latLngs != null && !latLngs.isEmpty()) {
			for (int i = 0; i < latLngs.size(); i++) {
				LatLng latLng = latLngs.get(i);
				// Mapbox expects longitude before latitude. Locale.US keeps the decimal separator
				// a point.
				mackers += String.format(Locale.US, "pin-m+ee0000(%f,%f)",
						latLng.getLongitude(), latLng.getLatitude());
				if (i < latLngs.size() - 1)
					mackers += ",";
			}
		}
		return mackers;
	}

	private static String getPath(List<LatLng> latLngs) {

		String path = "";
		if (latLngs != null && !latLngs.isEmpty()) {
			List<Position> positionList = new ArrayList<>();

			for (LatLng latLng : latLngs) {
				Position position = Position.fromCoordinates(
						latLng.getLongitude(), latLng.getLatitude());
				positionList.add(position);
			}
			// Precision 5 encodes the coordinates at five decimal places as a polyline string.
			String encodPolylineStr = PolylineUtils.encode(positionList, 5);
			path = String.format("path-2+000000-1(%s)", encodPolylineStr);
		}
		return path;
	}

	public static void main(String[] args) {
	}
}
