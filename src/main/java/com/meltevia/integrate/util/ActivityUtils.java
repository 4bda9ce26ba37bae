/*
 * Per-Activity lifecycle listeners: a caller registers callbacks for one Activity (LoadingDialog
 * does, to close itself with it), and UtilsActivityLifecycleImpl tells them when that Activity is
 * destroyed. The listeners of an Activity are dropped once it is destroyed.
 */
package com.meltevia.integrate.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ActivityUtils {
    private static final Map<Activity, List<ActivityLifecycleCallbacks>> CALLBACKS = new WeakHashMap<>();

    /**
     * Override the events of interest; the base does nothing.
     */
    public static class ActivityLifecycleCallbacks {
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static void addActivityLifecycleCallbacks(Activity activity, ActivityLifecycleCallbacks callbacks) {
        List<ActivityLifecycleCallbacks> list = CALLBACKS.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            CALLBACKS.put(activity, list);
        }
        list.add(callbacks);
    }

    public static void removeActivityLifecycleCallbacks(Activity activity) {
        CALLBACKS.remove(activity);
    }

    /**
     * Called by UtilsActivityLifecycleImpl; the Activity's listeners are removed before they run,
     * so they may unregister themselves.
     */
    static void dispatchDestroyed(Activity activity) {
        List<ActivityLifecycleCallbacks> list = CALLBACKS.remove(activity);
        if (list != null) {
            for (ActivityLifecycleCallbacks callbacks : list) {
                callbacks.onActivityDestroyed(activity);
            }
        }
    }
}
