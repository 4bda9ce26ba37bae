/*
 * Looks the app's resources up by name in the app's own package, so library code needs no generated
 * R class. The one-argument forms use the Application kept by Road7CommonLib.init.
 */
package com.renlara.sdk.common.util;

import android.content.Context;

import com.renlara.sdk.common.Road7CommonLib;

public class ResourceUtils {

    public static String getString(String name) {
        return getString(Road7CommonLib.getApplication(), name);
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }

    public static int getStyleId(String name) {
        return getId(Road7CommonLib.getApplication(), name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
