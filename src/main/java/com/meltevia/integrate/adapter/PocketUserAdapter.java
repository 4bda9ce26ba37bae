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
import com.renlara.sdk.common.util.LogUtils;

public abstract class PocketUserAdapter {

    private static void unsupported(String method) {
        LogUtils.i(method + " is not supported by this channel");
    }

    public void init(Activity context, SDKConfigData sdkConfigData) {
        unsupported("init");
    }

    public void showLogin(Activity context, int type) {
        unsupported("showLogin");
    }

    public void autoLogin(Activity activity) {
        unsupported("autoLogin");
    }

    public void silentLogin(Activity activity, int requestCode) {
        unsupported("silentLogin");
    }

    public void switchAccount(Activity activity, int requestCode) {
        unsupported("switchAccount");
    }

    public void logout(Activity activity) {
        unsupported("logout");
    }

    public void setFloatVisible(Activity activity, boolean isVisible) {
        unsupported("setFloatVisible");
    }

    public void checkBindState(Activity activity) {
        unsupported("checkBindState");
    }

    public void bindAccount(Activity activity, int type) {
        unsupported("bindAccount");
    }

    public void updateAccSuccess() {
        unsupported("updateAccSuccess");
    }

    public void unBindAccount(Activity activity, int type) {
        unsupported("unBindAccount");
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        unsupported("gameEvent");
    }

    public void openVerify(Activity activity, String jsonMsg) {
        unsupported("openVerify");
    }

    public void translate(TransParams params) {
        unsupported("translate");
    }

    public void queryClientRegion() {
        unsupported("queryClientRegion");
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        unsupported("submitExtraData");
    }

    public void exit(Activity activity) {
        unsupported("exit");
    }

    public void openPersonalCenter(Activity activity, String jsonMsg) {
        unsupported("openPersonalCenter");
    }

    public void openAchievementSystem(Activity activity, AchievementParams param) {
        unsupported("openAchievementSystem");
    }

    public void openEvaluationSystem(Activity activity, String jsonMsg) {
        unsupported("openEvaluationSystem");
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        unsupported("openCustomerService");
    }

    public void deleteAccount(Activity activity) {
        unsupported("deleteAccount");
    }

    public void deleteAccountEnabled(Activity activity) {
        unsupported("deleteAccountEnabled");
    }
}
