/*
 * The demo app's Application (manifest android:name). It gives SDKMeltevia the application hooks in
 * the order their comments ask for: beforeAttachBaseContext builds the ComponentFactory before the
 * base context is attached, applicationAttachBaseContext follows it, and onCreate runs
 * applicationInit before applicationOnCreate loads the config and starts the plugins.
 */
package com.renlara.espritsdk.test;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.meltevia.integrate.api.SDKMeltevia;

public class DemoApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        SDKMeltevia.getInstance().beforeAttachBaseContext(base);
        super.attachBaseContext(base);
        SDKMeltevia.getInstance().applicationAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKMeltevia.getInstance().applicationInit(this);
        SDKMeltevia.getInstance().applicationOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKMeltevia.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        SDKMeltevia.getInstance().applicationOnTerminate(this);
        super.onTerminate();
    }
}
