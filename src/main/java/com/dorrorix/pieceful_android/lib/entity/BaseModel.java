/*
 * Base class for the response models, with a static helper that turns a JSON string into an
 * instance of any given class through Gson.
 */
package com.dorrorix.pieceful_android.lib.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrorix.pieceful_android.lib.utils.JsonUtils;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;

import java.io.Serializable;

public class BaseModel implements Serializable {

    private static final String errorStr = "{\"success\": -1,\"result\": {\"errCode\": -1,\"errMsg\": \"未知错误\" }}";

    /**
     * Null, empty or bad input, as judged by JsonUtils.isBadJson, is swapped for the fixed
     * errorStr payload before parsing. Any exception thrown while parsing is logged and the method
     * returns null.
     */
    public static <T> T getData(String jsonString, Class<T> cls) {

        T t = null;

        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(jsonString)) {
                if (!JsonUtils.isBadJson(jsonString)) {
                    t = gson.fromJson(jsonString, cls);
                } else {
                    t = gson.fromJson(errorStr, cls);
                }
            } else {
                t = gson.fromJson(errorStr, cls);
            }

        } catch (Exception e) {
            LogUtils.e("解析json异常：" + e);
        }

        return t;
    }

}
