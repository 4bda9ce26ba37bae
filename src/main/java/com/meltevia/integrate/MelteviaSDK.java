/*
 * The game-facing static facade over SDKMeltevia. Each method forwards in one line; a callback
 * argument is first stored in SDKListenerManager, where the relays find it when the outcome
 * arrives.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameBackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.manager.SDKListenerManager;

/**
 * Gives the game static entry points that keep no state of their own: every call ends in the
 * SDKMeltevia singleton. Calls whose outcome comes back later first register the game's callback
 * in SDKListenerManager. pay is the exception and hands its callback straight to SDKMeltevia.
 * onCreate, onNewIntent, onActivityResult and onDestroy match the Activity callbacks of the same
 * names and only forward their arguments.
 */
public class MelteviaSDK {

    /**
     * Takes the Application rather than an Activity, so it can be called before any Activity
     * exists.
     */
    public static void initAbstractConfig(Application application) {
        SDKMeltevia.getInstance().initAbstractConfig(application);
    }

    public static SDKConfigData getData(Context context) {
        return SDKMeltevia.getInstance().getData(context);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        SDKMeltevia.getInstance().onCreate(activity, savedInstanceState);
    }

    /**
     * Starts the channel init (no InitParams); the outcome reaches the callback.
     */
    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        // The callback is stored before init starts, so an outcome reported during the call
        // already finds it.
        SDKListenerManager.getInstance().setGameInitCallBack(callBack);
        // null goes in as the InitParams, so this entry point never passes an aggregation base
        // URL.
        SDKMeltevia.getInstance().initSDK(activity, null);
    }

    /**
     * Login, logout and switch callbacks are only stored here; set them before showLogin,
     * autoLogin or switchAccount, or an outcome that arrives first finds no callback.
     */
    public static void setLoginCallback(GameLoginCallBack callBack) {
        SDKListenerManager.getInstance().setGameLoginCallBack(callBack);
    }

    public static void setLogoutCallback(GameLogoutCallBack callBack) {
        SDKListenerManager.getInstance().setGameLogoutCallBack(callBack);
    }

    public static void setSwitchCallback(GameSwitchCallBack callBack) {
        SDKListenerManager.getInstance().setGameSwitchCallBack(callBack);
    }

    public static void showLogin(Activity activity, int type) {
        // The game's type goes through unchanged, with false in both trailing arguments; autoLogin
        // differs by passing type 0 and true as the third argument.
        SDKMeltevia.getInstance().login(activity, type, false, false);
    }

    public static void autoLogin(Activity activity) {
        SDKMeltevia.getInstance().login(activity, 0, true, false);
    }

    /**
     * 0 is always passed as the second argument, so the game cannot choose that value through this
     * call.
     */
    public static void switchAccount(Activity activity) {
        SDKMeltevia.getInstance().switchAccount(activity, 0);
    }

    public static void queryProductList(Activity activity, GameProductsCallBack callBack) {
        // The callback is registered before the query for the same reason as in initSDK.
        SDKListenerManager.getInstance().setGameProductsCallBack(callBack);
        SDKMeltevia.getInstance().queryProductList(activity);
    }

    public static void pay(Activity activity, PayParams params, GamePayCallBack callBack) {
        // Unlike the other calls with an outcome, the pay callback is not registered in
        // SDKListenerManager but goes to SDKMeltevia together with the PayParams.
        SDKMeltevia.getInstance().pay(activity, params, callBack);
    }

    public static void openPersonalCenter(Activity activity, String jsonMsg, OpenPersonalCenterCallback callback) {
        SDKListenerManager.getInstance().setOpenPersonalCenterCallback(callback);
        // jsonMsg is passed on without being read here.
        SDKMeltevia.getInstance().openPersonalCenter(activity, jsonMsg);
    }

    public static void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        SDKMeltevia.getInstance().gameEvent(activity, params, exInfo);
    }

    public static void logout(Activity activity, GameLogoutCallBack callBack) {
        // Registers the same kind of callback as setLogoutCallback, then asks SDKMeltevia to log
        // out.
        SDKListenerManager.getInstance().setGameLogoutCallBack(callBack);
        SDKMeltevia.getInstance().logout(activity);
    }

    public static void backPressed(GameBackPressedCallBack callBack) {
        // Stored first because ActivityListenerAdapter.backPressed reads this callback from
        // SDKListenerManager when it reports code 0.
        SDKListenerManager.getInstance().setGameBackPressedCallBack(callBack);
        SDKMeltevia.getInstance().backPressed();
    }

    public static void onNewIntent(Intent intent) {
        SDKMeltevia.getInstance().onNewIntent(intent);
    }

    /**
     * Takes no Activity, unlike onCreate, so nothing here says which Activity is going away.
     */
    public static void onDestroy() {
        SDKMeltevia.getInstance().onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKMeltevia.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
