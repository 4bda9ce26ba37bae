/*
 * Lazily created singleton that hands Activity results to the share plugin (a PocketShareAdapter)
 * that ComponentFactory gives for slot 8, when the game configured one. Without init or a plugin
 * the result is dropped.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareAdapter;

public class PocketShareLifecycleComponent {
    private static PocketShareLifecycleComponent instance;
    private PocketShareAdapter shareComponent;

    private PocketShareLifecycleComponent() {
    }

    public static PocketShareLifecycleComponent getInstance() {
        if (instance == null) {
            instance = new PocketShareLifecycleComponent();
        }
        return instance;
    }

    public void init() {
        shareComponent = (PocketShareAdapter) ComponentFactory.getInstance().initComponent(8);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (shareComponent != null) {
            shareComponent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
