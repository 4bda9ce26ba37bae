/*
 * The one Application.ActivityLifecycleCallbacks behind ActivityUtils and AppUtils: a destroyed
 * Activity goes to its ActivityUtils listeners, and counting started Activities tells AppUtils when
 * the app comes to the foreground (first start) or goes to the background (last stop).
 */
package com.meltevia.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public enum UtilsActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
    INSTANCE;

    private int startedCount;

    public void init(Application app) {
        startedCount = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            AppUtils.dispatchStatus(activity, true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            AppUtils.dispatchStatus(activity, false);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityUtils.dispatchDestroyed(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
