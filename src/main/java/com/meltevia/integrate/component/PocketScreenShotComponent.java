/*
 * Lazily created singleton that forwards screenshot calls to the PocketScreenShotAdapter that
 * ComponentFactory gives for slot 7, when the game configured one. Without init or a plugin every
 * call does nothing.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketScreenShotAdapter;

public class PocketScreenShotComponent {
    private static PocketScreenShotComponent instance;
    private PocketScreenShotAdapter screenShotComponent;

    private PocketScreenShotComponent() {
    }

    public static PocketScreenShotComponent getInstance() {
        if (instance == null) {
            instance = new PocketScreenShotComponent();
        }
        return instance;
    }

    public void init() {
        screenShotComponent = (PocketScreenShotAdapter) ComponentFactory.getInstance().initComponent(7);
    }

    public void startScreenShotListen(Activity activity) {
        if (screenShotComponent != null) {
            screenShotComponent.startScreenShotListen(activity);
        }
    }

    public void stopScreenShotListen(Activity activity) {
        if (screenShotComponent != null) {
            screenShotComponent.stopScreenShotListen(activity);
        }
    }

    public void saveGamePhotoToAlbum(Activity activity, String imagePath) {
        if (screenShotComponent != null) {
            screenShotComponent.saveGamePhotoToAlbum(activity, imagePath);
        }
    }
}
