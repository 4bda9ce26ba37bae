/*
 * Base of a lifecycle plugin: slot 4 (PocketLifecycleComponent, the Application and Activity
 * hooks) and slot 9 (PocketActivitiesComponent, which hands it Activity results). A plugin
 * overrides what it needs and may keep the current Activity in `activity`; every other call only
 * logs that this channel does not support it. backPressed by default tells the game, with code 0,
 * that the channel has no exit screen of its own.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.sdk.common.util.LogUtils;

/**
 * Gives every lifecycle hook a default body, so a plugin subclass overrides only the hooks it
 * handles. Apart from backPressed, the base keeps no state, reads none of its arguments and only
 * logs. backPressed is the one method that reaches outside the class: it reads the game's callback
 * from SDKListenerManager.
 */
public abstract class ActivityListenerAdapter {
    /**
     * The base never assigns this field; a subclass that needs the current Activity has to store
     * it itself, for example in its onCreate override.
     */
    protected Activity activity;

    /**
     * The Application-level hooks, from here through applicationOnConfigurationChanged, take a
     * Context, Application or Configuration rather than an Activity, so they can run before any
     * Activity exists.
     */
    public void beforeAttachBaseContext(Context context) {
        Unsupported.log("beforeAttachBaseContext");
    }

    public void applicationAttachBaseContext(Context context) {
        Unsupported.log("applicationAttachBaseContext");
    }

    public void applicationInit(Application application) {
        Unsupported.log("applicationInit");
    }

    public void applicationOnCreate(Application application) {
        Unsupported.log("applicationOnCreate");
    }

    public void applicationOnTerminate(Application application) {
        Unsupported.log("applicationOnTerminate");
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
        Unsupported.log("applicationOnConfigurationChanged");
    }

    public void activityAttachBaseContext(Context newBase) {
        Unsupported.log("activityAttachBaseContext");
    }

    /**
     * launchActivityOnCreate and onCreate name their parameter like the field, so the base does
     * not keep the Activity in `activity`.
     */
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        Unsupported.log("launchActivityOnCreate");
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Unsupported.log("onCreate");
    }

    public void onStart() {
        Unsupported.log("onStart");
    }

    public void onRestart() {
        Unsupported.log("onRestart");
    }

    public void onResume() {
        Unsupported.log("onResume");
    }

    public void onPause() {
        Unsupported.log("onPause");
    }

    public void onStop() {
        Unsupported.log("onStop");
    }

    public void onDestroy() {
        Unsupported.log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Unsupported.log("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Unsupported.log("onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Unsupported.log("onRequestPermissionsResult");
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        Unsupported.log("activityOnConfigurationChanged");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Unsupported.log("onWindowFocusChanged");
    }

    public void onSaveInstanceState(Bundle outState) {
        Unsupported.log("onSaveInstanceState");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Unsupported.log("onRestoreInstanceState");
    }

    /**
     * Only logs; backPressed below is what reports to the game, so overriding one leaves the other
     * unchanged.
     */
    public void onBackPressed() {
        Unsupported.log("onBackPressed");
    }

    public void backPressed() {
        // The callback is read at call time, so the one MelteviaSDK.backPressed stored just before
        // is the one that is told.
        GameBackPressedCallBack callBack = SDKListenerManager.getInstance().getGameBackPressedCallBack();
        if (callBack != null) {
            callBack.onBackPressed(0);
        } else {
            // With no callback registered, the press is only logged as an error and the game is
            // told nothing.
            LogUtils.e("SDKListenerManager.getInstance().getGameBackPressedCallBack() == null");
        }
    }
}
