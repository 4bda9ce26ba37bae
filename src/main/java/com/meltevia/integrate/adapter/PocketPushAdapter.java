/*
 * Base of a push plugin (slot 5 of the plugin config), reached through PocketPushComponent. This
 * channel has none; a game that configures one overrides what it offers, and every other call only
 * logs that it is not supported.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.renlara.sdk.common.util.LogUtils;

public abstract class PocketPushAdapter {

    private static void unsupported(String method) {
        LogUtils.i(method + " is not supported by this channel");
    }

    public void setAutoInit(boolean autoInit) {
        unsupported("setAutoInit");
    }

    public void registerPush(Activity activity, boolean frontPushSwitch, String openId) {
        unsupported("registerPush");
    }
}
