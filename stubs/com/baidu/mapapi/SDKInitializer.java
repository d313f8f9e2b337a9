// Stand-in for the Baidu Map SDK's SDKInitializer: remembers that the SDK was set up (no key check,
// which is a remote service).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
