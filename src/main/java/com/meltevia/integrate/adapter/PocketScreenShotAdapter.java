/*
 * Base of a screenshot plugin (slot 7 of the plugin config), reached through
 * PocketScreenShotComponent. This channel has none; a game that configures one overrides what it
 * offers, and every other call only logs that it is not supported.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

public abstract class PocketScreenShotAdapter {

    public void startScreenShotListen(Activity activity) {
        Unsupported.log("startScreenShotListen");
    }

    public void stopScreenShotListen(Activity activity) {
        Unsupported.log("stopScreenShotListen");
    }

    public void saveGamePhotoToAlbum(Activity activity, String imagePath) {
        Unsupported.log("saveGamePhotoToAlbum");
    }
}
