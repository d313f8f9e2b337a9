/*
 * Launches an activity by class through an explicit intent. Each method can copy a bundle's extras
 * into the intent, and can ask for a result under a request code.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {

    public static void next(Context context, Class<?> nextAty) {
        Intent intent = new Intent(context, nextAty);
        context.startActivity(intent);
    }

    public static void next(Context context, Class<?> nextAty, Bundle bundle) {
        Intent intent = new Intent(context, nextAty);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The context must really be an Activity, or the cast throws ClassCastException. The result
     * returns to that activity's onActivityResult with reqCode.
     */
    public static void nextForResult(Context context, Class<?> nextAty, int reqCode) {
        Intent intent = new Intent(context, nextAty);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    public static void nextForResult(Context context, Class<?> nextAty, Bundle bundle, int reqCode) {
        Intent intent = new Intent(context, nextAty);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }
}
