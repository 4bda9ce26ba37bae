/*
 * App-wide foreground/background listeners. UtilsActivityLifecycleImpl reports the moves: to the
 * foreground when the first Activity starts, to the background when the last one stops.
 */
package com.meltevia.integrate.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    private static final List<OnAppStatusChangedListener> LISTENERS = new ArrayList<>();

    public interface OnAppStatusChangedListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    public static void registerAppStatusChangedListener(OnAppStatusChangedListener listener) {
        LISTENERS.add(listener);
    }

    static void dispatchStatus(Activity activity, boolean foreground) {
        for (OnAppStatusChangedListener listener : new ArrayList<>(LISTENERS)) {
            if (foreground) {
                listener.onForeground(activity);
            } else {
                listener.onBackground(activity);
            }
        }
    }
}
