/*
 * Relays application and Activity lifecycle events from the integration layer to the singleton
 * LifeCycleHelper, one call per event, so the helper sees creation, activity results, new intents
 * and destruction in the order the host delivers them.
 */
package com.renlara.espritsdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.renlara.espritsdk.internal.helper.LifeCycleHelper;

public class PocketDLifecycle extends ActivityListenerAdapter {
    @Override
    public void applicationOnCreate(Application application) {
        LifeCycleHelper.INSTANCE.applicationOnCreate(application);
    }
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // The Activity goes into the inherited activity field before delegating, so it is already
        // set when the helper handles onCreate.
        this.activity = activity;
        LifeCycleHelper.INSTANCE.onCreate(activity, bundle);
    }

    @Override
    public void onDestroy() {
        LifeCycleHelper.INSTANCE.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LifeCycleHelper.INSTANCE.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LifeCycleHelper.INSTANCE.onNewIntent(intent);
    }
}
