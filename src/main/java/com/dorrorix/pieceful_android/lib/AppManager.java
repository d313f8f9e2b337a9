package com.dorrorix.pieceful_android.lib;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理：BaseActivity 创建时加入、销毁时移除
 */
public class AppManager {

    private static AppManager mInstance;

    private final List<Activity> activityStack = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 查找栈中最近打开的该类页面，没有则返回 null
     */
    public synchronized Activity findActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭除该类以外的所有页面
     */
    public synchronized void finishAllExceptActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
