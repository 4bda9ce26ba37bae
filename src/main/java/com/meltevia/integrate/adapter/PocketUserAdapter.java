/*
 * Base of a channel's user plugin (slot 3 of the plugin config), reached through
 * PocketUserComponent. A channel overrides what it offers; every other call only logs that this
 * channel does not support it. PocketUserComponent.isFunctionSupported tells the two apart by
 * whether the plugin class overrides the method.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.TransParams;

/**
 * Gives every user call a body that only logs and returns nothing, so a channel class overrides
 * just the calls it offers. Support is judged by whether a method is overridden, so an override
 * that only calls super still counts as supported. None of the methods returns a value.
 */
public abstract class PocketUserAdapter {

    /**
     * Receives the SDK config with the Activity, so a channel's init can read its settings from
     * SDKConfigData; the base reads neither argument.
     */
    public void init(Activity context, SDKConfigData sdkConfigData) {
        Unsupported.log("init");
    }

    public void showLogin(Activity context, int type) {
        Unsupported.log("showLogin");
    }

    public void autoLogin(Activity activity) {
        Unsupported.log("autoLogin");
    }

    /**
     * silentLogin and switchAccount take a request code; MelteviaSDK.switchAccount always passes 0
     * on to SDKMeltevia.
     */
    public void silentLogin(Activity activity, int requestCode) {
        Unsupported.log("silentLogin");
    }

    public void switchAccount(Activity activity, int requestCode) {
        Unsupported.log("switchAccount");
    }

    public void logout(Activity activity) {
        Unsupported.log("logout");
    }

    public void setFloatVisible(Activity activity, boolean isVisible) {
        Unsupported.log("setFloatVisible");
    }

    public void checkBindState(Activity activity) {
        Unsupported.log("checkBindState");
    }

    /**
     * bindAccount and unBindAccount take an int account type that the base never reads.
     */
    public void bindAccount(Activity activity, int type) {
        Unsupported.log("bindAccount");
    }

    public void updateAccSuccess() {
        Unsupported.log("updateAccSuccess");
    }

    public void unBindAccount(Activity activity, int type) {
        Unsupported.log("unBindAccount");
    }

    /**
     * gameEvent and submitExtraData both take SubmitExtraDataParams; gameEvent also gets the
     * exInfo text that MelteviaSDK.gameEvent forwards untouched.
     */
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        Unsupported.log("gameEvent");
    }

    public void openVerify(Activity activity, String jsonMsg) {
        Unsupported.log("openVerify");
    }

    public void translate(TransParams params) {
        Unsupported.log("translate");
    }

    public void queryClientRegion() {
        Unsupported.log("queryClientRegion");
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        Unsupported.log("submitExtraData");
    }

    public void exit(Activity activity) {
        Unsupported.log("exit");
    }

    public void openPersonalCenter(Activity activity, String jsonMsg) {
        Unsupported.log("openPersonalCenter");
    }

    /**
     * openAchievementSystem and openCustomerService take parameter objects, while openVerify,
     * openPersonalCenter and openEvaluationSystem take raw JSON text.
     */
    public void openAchievementSystem(Activity activity, AchievementParams param) {
        Unsupported.log("openAchievementSystem");
    }

    public void openEvaluationSystem(Activity activity, String jsonMsg) {
        Unsupported.log("openEvaluationSystem");
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        Unsupported.log("openCustomerService");
    }

    public void deleteAccount(Activity activity) {
        Unsupported.log("deleteAccount");
    }

    /**
     * Returns void, so the base gives no answer on whether account deletion is enabled; only the
     * log line shows that the call happened.
     */
    public void deleteAccountEnabled(Activity activity) {
        Unsupported.log("deleteAccountEnabled");
    }
}
