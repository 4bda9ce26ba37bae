/*
 * Entry of the common library: keeps the Application the library works with (for resource look-ups
 * and settings) and the debug switch that LogUtils reads.
 */
package com.renlara.sdk.common;

import android.app.Application;

public class Road7CommonLib {
    private static Application application;
    private static boolean debug;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
