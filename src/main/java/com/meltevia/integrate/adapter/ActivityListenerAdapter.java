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

public abstract class ActivityListenerAdapter {
    protected Activity activity;

    private static void unsupported(String method) {
        LogUtils.i(method + " is not supported by this channel");
    }

    public void beforeAttachBaseContext(Context context) {
        unsupported("beforeAttachBaseContext");
    }

    public void applicationAttachBaseContext(Context context) {
        unsupported("applicationAttachBaseContext");
    }

    public void applicationInit(Application application) {
        unsupported("applicationInit");
    }

    public void applicationOnCreate(Application application) {
        unsupported("applicationOnCreate");
    }

    public void applicationOnTerminate(Application application) {
        unsupported("applicationOnTerminate");
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
        unsupported("applicationOnConfigurationChanged");
    }

    public void activityAttachBaseContext(Context newBase) {
        unsupported("activityAttachBaseContext");
    }

    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        unsupported("launchActivityOnCreate");
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        unsupported("onCreate");
    }

    public void onStart() {
        unsupported("onStart");
    }

    public void onRestart() {
        unsupported("onRestart");
    }

    public void onResume() {
        unsupported("onResume");
    }

    public void onPause() {
        unsupported("onPause");
    }

    public void onStop() {
        unsupported("onStop");
    }

    public void onDestroy() {
        unsupported("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        unsupported("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        unsupported("onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        unsupported("onRequestPermissionsResult");
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        unsupported("activityOnConfigurationChanged");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        unsupported("onWindowFocusChanged");
    }

    public void onSaveInstanceState(Bundle outState) {
        unsupported("onSaveInstanceState");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        unsupported("onRestoreInstanceState");
    }

    public void onBackPressed() {
        unsupported("onBackPressed");
    }

    public void backPressed() {
        GameBackPressedCallBack callBack = SDKListenerManager.getInstance().getGameBackPressedCallBack();
        if (callBack != null) {
            callBack.onBackPressed(0);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameBackPressedCallBack() == null");
        }
    }
}
