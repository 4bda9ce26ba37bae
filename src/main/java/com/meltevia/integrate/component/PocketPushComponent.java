/*
 * Lazily created singleton that forwards push calls to the PocketPushAdapter that ComponentFactory
 * gives for slot 5, when the game configured one. Without init or a plugin every call does nothing.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPushAdapter;

public class PocketPushComponent {
    private static PocketPushComponent instance;
    private PocketPushAdapter pushComponent;

    private PocketPushComponent() {
    }

    public static PocketPushComponent getInstance() {
        if (instance == null) {
            instance = new PocketPushComponent();
        }
        return instance;
    }

    public void init() {
        pushComponent = (PocketPushAdapter) ComponentFactory.getInstance().initComponent(5);
    }

    public void setAutoInit(boolean autoInit) {
        if (pushComponent != null) {
            pushComponent.setAutoInit(autoInit);
        }
    }

    public void registerPush(Activity activity, boolean frontPushSwitch, String openId) {
        if (pushComponent != null) {
            pushComponent.registerPush(activity, frontPushSwitch, openId);
        }
    }
}
