/*
 * Base of a push plugin (slot 5 of the plugin config), reached through PocketPushComponent. This
 * channel has none; a game that configures one overrides what it offers, and every other call only
 * logs that it is not supported.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

public abstract class PocketPushAdapter {

    public void setAutoInit(boolean autoInit) {
        Unsupported.log("setAutoInit");
    }

    public void registerPush(Activity activity, boolean frontPushSwitch, String openId) {
        Unsupported.log("registerPush");
    }
}
