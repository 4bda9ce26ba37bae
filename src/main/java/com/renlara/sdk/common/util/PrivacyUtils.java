/*
 * Tells whether the app still has to show its privacy dialog before data may be sent. An app that
 * shows one declares it in its manifest with <meta-data android:name="showPrivacy"
 * android:value="true"/> and reports the player's answer later (RDataLogAnalytics
 * updatePrivacyState); without that setting nothing has to be shown.
 */
package com.renlara.sdk.common.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.renlara.sdk.common.Road7CommonLib;

public class PrivacyUtils {

    public static boolean isShowPrivacy() {
        Application app = Road7CommonLib.getApplication();
        if (app == null) {
            return false;
        }
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("showPrivacy");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
