/*
 * Base of a screenshot plugin (slot 7 of the plugin config), reached through
 * PocketScreenShotComponent. This channel has none; a game that configures one overrides what it
 * offers, and every other call only logs that it is not supported.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.renlara.sdk.common.util.LogUtils;

public abstract class PocketScreenShotAdapter {

    private static void unsupported(String method) {
        LogUtils.i(method + " is not supported by this channel");
    }

    public void startScreenShotListen(Activity activity) {
        unsupported("startScreenShotListen");
    }

    public void stopScreenShotListen(Activity activity) {
        unsupported("stopScreenShotListen");
    }

    public void saveGamePhotoToAlbum(Activity activity, String imagePath) {
        unsupported("saveGamePhotoToAlbum");
    }
}
