/*
 * Requests a driving route between two points from the Google Directions endpoint under
 * Configs.GOOGLE_MAP_URL and hands the decoded overview polyline to an ApiHandle. There are two
 * overloads, one per map SDK's LatLng type; both build the same parameters with getParams and send
 * them through AsyncHttpClient.getRequestGoogleApi. Response text is parsed by toJson and turned
 * into points by the matching PolylineDecoder method. Callers get success with a list, which may
 * be empty, and loadFinish comes from the request's finish callback.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import com.dorrorix.pieceful_android.lib.common.PolyLineTools.PolylineDecoder;
import com.dorrorix.pieceful_android.lib.config.Configs;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 路线规划（Google Directions）：两点间的路线，overview_polyline 解码为坐标列表
 */
public class GoogleMapApi extends BaseApi {

    /**
     * Relative path appended to Configs.GOOGLE_MAP_URL, so the request URL is that base followed
     * directly by this path.
     */
    private static final String DIRECTIONS_PATH = "maps/api/directions/json";

    /**
     * Shared lazily created instance, set on the first Instance() call.
     */
    private static GoogleMapApi mInstance;

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized GoogleMapApi Instance() {
        if (mInstance == null) {
            mInstance = new GoogleMapApi();
        }
        return mInstance;
    }

    /**
     * Builds the query. Each point is sent as "lat,lng" using Java's double-to-string form, for
     * example 31.2 and 121.5 become "31.2,121.5", and the travel mode is fixed to driving.
     */
    private RequestParams getParams(double originLat, double originLng, double destLat, double destLng) {
        RequestParams params = new RequestParams();
        params.put("origin", originLat + "," + originLng);
        params.put("destination", destLat + "," + destLng);
        params.put("mode", "driving");
        return params;
    }

    /**
     * 百度地图用：坐标为服务器（Google）坐标，返回已转为百度坐标的点
     */
    public void getGoogleMapLine(AsyncHttpClient client, final ApiHandle handler,
                                 com.baidu.mapapi.model.LatLng origin, com.baidu.mapapi.model.LatLng dest) {
        // If either endpoint is missing, no request is sent and only loadFinish is called, so the
        // handler never gets success in this case.
        if (origin == null || dest == null) {
            handler.loadFinish();
            return;
        }
        RequestParams params = getParams(origin.latitude, origin.longitude, dest.latitude, dest.longitude);
        client.getRequestGoogleApi(Configs.GOOGLE_MAP_URL + DIRECTIONS_PATH, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String response) {
                JSONObject json = toJson(response);
                // A null or unparsable response body still produces a success call, but with an
                // empty list, so callers can treat "no route" and "bad reply" alike.
                handler.success(code, json == null ? new ArrayList<com.baidu.mapapi.model.LatLng>() : PolylineDecoder.parse(json));
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * Mapbox 地图用
     */
    public void getGoogleMapLine(AsyncHttpClient client, final ApiHandle handler,
                                 com.mapbox.mapboxsdk.geometry.LatLng origin, com.mapbox.mapboxsdk.geometry.LatLng dest) {
        // Same guard as the Baidu overload: with a null endpoint the handler only gets loadFinish.
        if (origin == null || dest == null) {
            handler.loadFinish();
            return;
        }
        RequestParams params = getParams(origin.getLatitude(), origin.getLongitude(), dest.getLatitude(), dest.getLongitude());
        client.getRequestGoogleApi(Configs.GOOGLE_MAP_URL + DIRECTIONS_PATH, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String response) {
                JSONObject json = toJson(response);
                // Same flow as the Baidu overload, but parseWithMapbox produces Mapbox LatLng
                // points and the fallback empty list uses that type too.
                handler.success(code, json == null ? new ArrayList<com.mapbox.mapboxsdk.geometry.LatLng>() : PolylineDecoder.parseWithMapbox(json));
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    /**
     * Returns null instead of throwing for a null body or text that org.json cannot parse; the
     * parse error is logged.
     */
    private static JSONObject toJson(String response) {
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            LogUtils.e("directions: " + e);
            return null;
        }
    }
}
