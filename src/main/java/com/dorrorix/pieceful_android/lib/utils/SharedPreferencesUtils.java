/*
 * Stores values in one private SharedPreferences file of the app. setParam chooses the typed
 * putter from the value's runtime type, and getParam chooses the typed getter from the default
 * value's type. A value must therefore be read back with a default of the same type it was written
 * with.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写：取值的类型跟随默认值的类型
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "dorrorix_share_data";

    /**
     * Uses the application context, so the same file is opened whichever Activity or Service
     * passes its context.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Passing null deletes the key instead of storing anything.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString() text; for example a Double 1.5 is saved
            // as the string "1.5".
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background and does not report whether the write succeeded.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            return defaultObject;
        }
        // Reached for a null default or any type not handled above, for example Double; it reads
        // the key as a string with null as its fallback.
        return sp.getString(key, null);
    }
}
