/*
 * Lazily created singleton that hands Activity results to the activities plugin (an
 * ActivityListenerAdapter) that ComponentFactory gives for slot 9, when the game configured one.
 * Without init or a plugin the result is dropped.
 */
package com.meltevia.integrate.component;

import android.content.Intent;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;

public class PocketActivitiesComponent {
    private static PocketActivitiesComponent instance;
    private ActivityListenerAdapter activitiesComponent;

    private PocketActivitiesComponent() {
    }

    public static PocketActivitiesComponent getInstance() {
        if (instance == null) {
            instance = new PocketActivitiesComponent();
        }
        return instance;
    }

    public void init() {
        activitiesComponent = (ActivityListenerAdapter) ComponentFactory.getInstance().initComponent(9);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activitiesComponent != null) {
            activitiesComponent.onActivityResult(requestCode, resultCode, data);
        }
    }
}
