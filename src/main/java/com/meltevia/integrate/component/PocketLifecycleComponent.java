/*
 * Lazily created singleton that forwards the Application and Activity lifecycle hooks to the
 * ActivityListenerAdapter that ComponentFactory gives for slot 4. init() must run first; until
 * then, or when no plugin is configured, every call does nothing.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;

/**
 * Every hook checks the one adapter field before forwarding. A hook that arrives before init, such
 * as one called from Application.attachBaseContext, which Android runs before
 * Application.onCreate, is lost rather than queued.
 */
public class PocketLifecycleComponent {
    private static PocketLifecycleComponent instance;
    private ActivityListenerAdapter lifecycleComponent;

    private PocketLifecycleComponent() {
    }

    public static PocketLifecycleComponent getInstance() {
        if (instance == null) {
            instance = new PocketLifecycleComponent();
        }
        return instance;
    }

    public void init() {
        // Calling init again rebinds the field to the factory's current answer for slot 4. An
        // object of another type there throws ClassCastException.
        lifecycleComponent = (ActivityListenerAdapter) ComponentFactory.getInstance().initComponent(4);
    }

    /**
     * This hook and applicationAttachBaseContext are separate forwards, so the caller decides
     * whether and in what order each runs; this class keeps no order between them.
     */
    public void beforeAttachBaseContext(Context context) {
        if (lifecycleComponent != null) {
            lifecycleComponent.beforeAttachBaseContext(context);
        }
    }

    public void applicationAttachBaseContext(Context context) {
        if (lifecycleComponent != null) {
            lifecycleComponent.applicationAttachBaseContext(context);
        }
    }

    /**
     * applicationInit and applicationOnCreate reach the plugin only through their own calls;
     * neither triggers the other here.
     */
    public void applicationInit(Application application) {
        if (lifecycleComponent != null) {
            lifecycleComponent.applicationInit(application);
        }
    }

    public void applicationOnCreate(Application application) {
        if (lifecycleComponent != null) {
            lifecycleComponent.applicationOnCreate(application);
        }
    }

    public void applicationOnTerminate(Application application) {
        if (lifecycleComponent != null) {
            lifecycleComponent.applicationOnTerminate(application);
        }
    }

    /**
     * The Application and Activity configuration changes go to different plugin methods (see
     * activityOnConfigurationChanged), so the plugin can tell which one fired.
     */
    public void applicationOnConfigurationChanged(Configuration newConfig) {
        if (lifecycleComponent != null) {
            lifecycleComponent.applicationOnConfigurationChanged(newConfig);
        }
    }

    public void activityAttachBaseContext(Context newBase) {
        if (lifecycleComponent != null) {
            lifecycleComponent.activityAttachBaseContext(newBase);
        }
    }

    /**
     * Separate from onCreate below, so the launch Activity's creation reaches a distinct plugin
     * method.
     */
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        if (lifecycleComponent != null) {
            lifecycleComponent.launchActivityOnCreate(activity, savedInstanceState);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (lifecycleComponent != null) {
            lifecycleComponent.onCreate(activity, savedInstanceState);
        }
    }

    /**
     * This hook and the ones down to onDestroy carry no Activity; among the Activity hooks only
     * onCreate and launchActivityOnCreate pass one.
     */
    public void onStart() {
        if (lifecycleComponent != null) {
            lifecycleComponent.onStart();
        }
    }

    public void onRestart() {
        if (lifecycleComponent != null) {
            lifecycleComponent.onRestart();
        }
    }

    public void onResume() {
        if (lifecycleComponent != null) {
            lifecycleComponent.onResume();
        }
    }

    public void onPause() {
        if (lifecycleComponent != null) {
            lifecycleComponent.onPause();
        }
    }

    public void onStop() {
        if (lifecycleComponent != null) {
            lifecycleComponent.onStop();
        }
    }

    public void onDestroy() {
        if (lifecycleComponent != null) {
            lifecycleComponent.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (lifecycleComponent != null) {
            lifecycleComponent.onNewIntent(intent);
        }
    }

    /**
     * Only the slot 4 plugin hears this. PocketActivitiesComponent and
     * PocketShareLifecycleComponent hand results to their own plugins, so each must be called for
     * all of them to see it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (lifecycleComponent != null) {
            lifecycleComponent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The permission and grant arrays are handed on as given, with no length or null checks here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (lifecycleComponent != null) {
            lifecycleComponent.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        if (lifecycleComponent != null) {
            lifecycleComponent.activityOnConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (lifecycleComponent != null) {
            lifecycleComponent.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (lifecycleComponent != null) {
            lifecycleComponent.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (lifecycleComponent != null) {
            lifecycleComponent.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * This is the Activity's back-press hook; the answer to the game's back-press callback goes
     * through backPressed below.
     */
    public void onBackPressed() {
        if (lifecycleComponent != null) {
            lifecycleComponent.onBackPressed();
        }
    }

    /**
     * The plugin answers the game's back-press callback; without its own exit screen it reports
     * code 0 (see ActivityListenerAdapter.backPressed).
     */
    public void backPressed() {
        if (lifecycleComponent != null) {
            lifecycleComponent.backPressed();
        }
    }
}
