/*
 * Decodes polylines in the encoded polyline format, taken either from the first route of a
 * directions-style JSON response or from a raw string, into coordinate lists for the Baidu or the
 * Mapbox map SDK. The Baidu path runs every decoded point through BussinessTools.google2baidu,
 * while the Mapbox path keeps the decoded coordinates as they are; otherwise the two decoders
 * share the same loop.
 */
package com.dorrorix.pieceful_android.lib.common.PolyLineTools;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolylineDecoder {

    public static List<LatLng> parse(JSONObject jObject) {

        List<LatLng> routes = new ArrayList<LatLng>();
        try {
            // Reads routes[0].overview_polyline.points; a missing key, an empty array or a
            // non-string value throws and is caught below, leaving the list empty.
            String polyline = (String) ((JSONObject) ((JSONObject) jObject.getJSONArray("routes").get(0)).get("overview_polyline")).get("points");
            routes.addAll(decodePoly(polyline));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }

    public static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<LatLng>();
        if (TextUtils.isEmpty(encoded))
            return poly;
        // lat and lng hold running totals, because each pair in the string is a delta from the
        // previous point.
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 gives a 6-bit chunk: the low 5 bits are value bits
                // placed least significant first, and a set 0x20 bit means another chunk follows.
                // A string that ends in the middle of a value makes charAt throw.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // The lowest bit carries the sign: 'A' gives chunk 2, so result 2 decodes to +1, while
            // '@' gives result 1, which decodes to ~0 = -1.
            int dlat = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            lng += dlng;

            // Totals are kept in units of 1e-5 degrees, so a total of 3990000 becomes 39.9.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(BussinessTools.google2baidu(p));
        }

        return poly;
    }

    public static List<com.mapbox.mapboxsdk.geometry.LatLng> parseWithMapbox(JSONObject jObject) {

        List<com.mapbox.mapboxsdk.geometry.LatLng> routes = new ArrayList<>();
        try {
            String polyline = (String) ((JSONObject) ((JSONObject) jObject.getJSONArray("routes").get(0)).get("overview_polyline")).get("points");
            routes.addAll(decodePolyWithMapbox(polyline));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }

    public static List<com.mapbox.mapboxsdk.geometry.LatLng> decodePolyWithMapbox(String encoded) {
        List<com.mapbox.mapboxsdk.geometry.LatLng> poly = new ArrayList<com.mapbox.mapboxsdk.geometry.LatLng>();
        if (TextUtils.isEmpty(encoded))
            return poly;
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            int dlat = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            lng += dlng;

            com.mapbox.mapboxsdk.geometry.LatLng p = new com.mapbox.mapboxsdk.geometry.LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }
}
