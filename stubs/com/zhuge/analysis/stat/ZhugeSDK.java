// Stand-in for the ZhugeIO analytics SDK (a remote service that is not here): events and identities are
// only logged, nothing is sent.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final String TAG = "ZhugeSDK";
    private static ZhugeSDK instance;

    private ZhugeSDK() {
    }

    public static synchronized ZhugeSDK getInstance() {
        if (instance == null) {
            instance = new ZhugeSDK();
        }
        return instance;
    }

    public void track(Context context, String eventName, JSONObject properties) {
        Log.d(TAG, "track " + eventName + (properties == null ? "" : " " + properties));
    }

    public void identify(Context context, String userId, JSONObject properties) {
        Log.d(TAG, "identify " + userId);
    }
}
