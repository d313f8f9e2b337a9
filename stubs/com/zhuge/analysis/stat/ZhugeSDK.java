// Stand-in for the ZhugeIO analytics SDK (a remote service that is not here): events and identities are
// kept in memory (and logged), nothing is sent.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZhugeSDK {
    private static final String TAG = "ZhugeSDK";
    private static ZhugeSDK instance;

    /** One tracked event: its name and properties (null when none). */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private String userId;
    private JSONObject userProperties;

    private ZhugeSDK() {
    }

    public static synchronized ZhugeSDK getInstance() {
        if (instance == null) {
            instance = new ZhugeSDK();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties));
        Log.d(TAG, "track " + eventName + (properties == null ? "" : " " + properties));
    }

    public void identify(Context context, String userId, JSONObject properties) {
        this.userId = userId;
        this.userProperties = properties;
        Log.d(TAG, "identify " + userId);
    }

    public void flush(Context context) {
    }

    public List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public String getUserId() {
        return userId;
    }

    public JSONObject getUserProperties() {
        return userProperties;
    }
}
