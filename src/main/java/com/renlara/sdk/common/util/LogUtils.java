/*
 * Log helper of the common library: debug lines only while the library is in debug mode, info and
 * error lines always.
 */
package com.renlara.sdk.common.util;

import android.util.Log;

import com.renlara.sdk.common.Road7CommonLib;

public class LogUtils {
    private static final String TAG = "Road7SDK";

    public static void d(String msg) {
        if (Road7CommonLib.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
