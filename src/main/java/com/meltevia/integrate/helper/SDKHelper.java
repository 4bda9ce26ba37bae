/*
 * The relays the channel plugins call with their outcomes. Init, login and pay outcomes go on to
 * GameCallBackHelper; logout, the product list and the personal center reach the game's callbacks
 * in SDKListenerManager. The other outcomes have no game callback and are logged.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ProductBean;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.meltevia.integrate.util.ErrorMessageUtil;
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.util.LogUtils;

import java.util.List;

/**
 * All methods are static and the class keeps no fields. The state it reads or changes lives in
 * MelteviaState, PayHelper and SDKListenerManager.
 */
public class SDKHelper {

    public static void initSuccess() {
        GameCallBackHelper.initSuccess();
    }

    public static void initFail(int code, String msg) {
        GameCallBackHelper.initFail(code, msg);
    }

    public static void loginSuccess(LoginResult loginResult) {
        GameCallBackHelper.loginSuccess(loginResult);
    }

    /**
     * The first argument is handed on unchanged as the first argument of
     * GameCallBackHelper.loginFail.
     */
    public static void loginFail(int type, int code, String msg) {
        GameCallBackHelper.loginFail(type, code, msg);
    }

    /**
     * Unlike payFail, the params come from the caller, not from PayHelper.
     */
    public static void paySuccess(PayParams payParams) {
        GameCallBackHelper.paySuccess(payParams);
    }

    /**
     * Reported with the params of the pay under way (PayHelper.createOrder).
     */
    public static void payFail(int code, String msg) {
        // Uses whatever the latest createOrder stored: after createOrder(A) then createOrder(B), a
        // failure is reported with B. Before any createOrder, null is passed on.
        GameCallBackHelper.payFail(PayHelper.getInstance().getPayParams(), code, msg);
    }

    /**
     * The player is signed out: the login result is dropped before the game hears of it.
     */
    public static void logoutSuccessCallback() {
        // Cleared before the callback lookup, so the login result is gone even when no logout
        // callback is registered.
        MelteviaState.getInstance().setResult(null);
        GameLogoutCallBack callBack = SDKListenerManager.getInstance().getGameLogoutCallBack();
        if (callBack != null) {
            callBack.logoutSuccessCallback();
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameLogoutCallBack() == null");
        }
    }

    /**
     * The Result goes to the game unchanged, whether it holds products or an error code.
     */
    public static void queryProductListComplete(Result<List<ProductBean>> result) {
        GameProductsCallBack callBack = SDKListenerManager.getInstance().getGameProductsCallBack();
        if (callBack != null) {
            callBack.onComplete(result);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameProductsCallBack() == null");
        }
    }

    public static void openPersonalCenterCallback(int code, String msg) {
        OpenPersonalCenterCallback callback = SDKListenerManager.getInstance().getOpenPersonalCenterCallback();
        if (callback != null) {
            callback.openPersonalCenterBack(code, msg);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getOpenPersonalCenterCallback() == null");
        }
    }

    /**
     * This relay and the ones below never inspect the code, so success and failure codes alike are
     * only logged with a label. The game gets no notice.
     */
    public static void checkBindFail(int code, String msg) {
        LogUtils.e("checkBindFail: " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void bindFail(int type, int code, String msg) {
        LogUtils.e("bindFail type " + type + ": " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void unBindAccFail(int type, int code, String msg) {
        LogUtils.e("unBindAccFail type " + type + ": " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void registerPushFail(int code, String msg) {
        LogUtils.e("registerPushFail: " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void openVerifyCallback(int code, String msg) {
        LogUtils.e("openVerifyCallback: " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void openAchievementSystemCallback(int type, int code, String msg) {
        LogUtils.e("openAchievementSystemCallback type " + type + ": " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void openEvaluationSystemCallback(int code, String msg) {
        LogUtils.e("openEvaluationSystemCallback: " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void openCustomerServiceCallback(int type, int code, String msg) {
        LogUtils.e("openCustomerServiceCallback type " + type + ": " + ErrorMessageUtil.errorToString(code, msg));
    }

    /**
     * Unlike logoutSuccessCallback, this relay leaves the login result in MelteviaState untouched,
     * whatever the outcome.
     */
    public static void deleteAccountResult(int code, String msg) {
        LogUtils.e("deleteAccountResult: " + ErrorMessageUtil.errorToString(code, msg));
    }

    public static void checkDeleteAccountResult(int code, String msg) {
        LogUtils.e("checkDeleteAccountResult: " + ErrorMessageUtil.errorToString(code, msg));
    }
}
