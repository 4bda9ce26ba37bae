/*
 * Crash reporting. The crash-report SDK is not part of this build, so the plugin only installs an
 * uncaught-exception handler that logs the crash and then hands it on to the handler that was set
 * before (which normally ends the process).
 */
package com.meltevia.integrate.plugins;

import android.util.Log;

public class BuglyPlugin {
    private static BuglyPlugin instance;
    private boolean initialized;

    public static BuglyPlugin getInstance() {
        if (instance == null) {
            instance = new BuglyPlugin();
        }
        return instance;
    }

    /**
     * Installs the handler once; later calls do nothing.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("MelteviaSDK", "crash in thread " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
