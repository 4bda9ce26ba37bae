/*
 * Static relays that deliver SDK init, login and payment outcomes to the game's callbacks stored
 * in SDKListenerManager. Each outcome is then recorded twice for analytics: as a process event
 * through AbsProcessEventHelper and as a report through DataLogPlugin. Success and failure of the
 * same stage share one event id (19000, 39000 or 59000) and differ only in the extra map. A
 * missing game callback is only logged, so the analytics calls still run. Only the success paths
 * update MelteviaState.
 */
package com.meltevia.integrate.helper;

import android.util.Log;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.config.Constants;

import java.util.Map;

public class GameCallBackHelper {
    public static void initSuccess() {
        Log.i("MelteviaSDK", "====initSuccess====");
        // The init flag is set before the game callback runs, so code inside the game's
        // initSuccess already sees the SDK as initialized.
        MelteviaState.getInstance().setInit(true);
        if (SDKListenerManager.getInstance().getGameInitCallBack() != null) {
            SDKListenerManager.getInstance().getGameInitCallBack().initSuccess();
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameInitCallBack() == null");
        }

        AbsProcessEventHelper.trackProcessEvent(19000, Constants.getSuccessExtraMap());
        //数据平台接口调用：调用CP初始化结果接口
        DataLogPlugin.getInstance().absInit(0, Constants.getSuccessExtraMap());
    }

    /**
     * Leaves MelteviaState untouched, so any earlier init flag stays as it was.
     */
    public static void initFail(int eCode, String msg) {
        Log.e("MelteviaSDK", "====initFail====");
        if (SDKListenerManager.getInstance().getGameInitCallBack() != null) {
            SDKListenerManager.getInstance().getGameInitCallBack().initFail(eCode, msg);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameInitCallBack() == null");
        }

        // One fail map is built and shared by both analytics calls, so both carry the same code
        // and message.
        Map<String, Object> map = Constants.getFailExtraMap(eCode, msg);
        AbsProcessEventHelper.trackProcessEvent(19000, map);
        //数据平台接口调用：调用CP初始化结果接口
        DataLogPlugin.getInstance().absInit(0, map);
    }

    public static void loginSuccess(LoginResult loginResult) {
        Log.i("MelteviaSDK", "====loginSuccess====");
        // The login result is stored before the game is notified, so the game's loginSuccess can
        // read it from MelteviaState.
        MelteviaState.getInstance().setResult(loginResult);
        if (SDKListenerManager.getInstance().getGameLoginCallBack() != null) {
            SDKListenerManager.getInstance().getGameLoginCallBack().loginSuccess(loginResult);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameLoginCallBack() == null");
        }

        AbsProcessEventHelper.trackProcessEvent(39000, Constants.getSuccessExtraMap());
        //数据平台接口调用：调用CP登录结果接口
        DataLogPlugin.getInstance().absLogin(0, loginResult);
    }

    public static void loginFail(int type, int code, String msg) {
        Log.e("MelteviaSDK", "====loginFail====");
        if (SDKListenerManager.getInstance().getGameLoginCallBack() != null) {
            SDKListenerManager.getInstance().getGameLoginCallBack().loginFail(type, code, msg);
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGameLoginCallBack() == null");
        }

        // The game receives type, code and msg, but the analytics map is built from code and msg
        // only, so the type is not reported there.
        Map<String, Object> map = Constants.getFailExtraMap(code, msg);
        AbsProcessEventHelper.trackProcessEvent(39000, map);
        //数据平台接口调用：调用CP登录结果接口
        DataLogPlugin.getInstance().absLogin(0, null);
    }

    public static void paySuccess(PayParams payParams) {
        Log.i("MelteviaSDK", "====paySuccess====");
        if (SDKListenerManager.getInstance().getGamePayCallback() != null) {
            // Success and cancel give the game payParams.orderIdJsonString(), while failure passes
            // pay way, code, message and order id separately; payParams is dereferenced on every
            // pay path, so it must not be null.
            SDKListenerManager.getInstance().getGamePayCallback().paySuccess(payParams.orderIdJsonString());
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGamePayCallback() == null");
        }
        AbsProcessEventHelper.trackProcessEvent(59000, Constants.getSuccessExtraMap());
        //数据平台接口调用：客户端支付结果接口地址（客户端调用，采集接口）
        DataLogPlugin.getInstance().absClientChargeResult(payParams, Constants.getSuccessExtraMap());
    }

    public static void payFail(PayParams payParams, int code, String msg) {
        Log.e("MelteviaSDK", "====payFail====");
        if (SDKListenerManager.getInstance().getGamePayCallback() != null) {
            SDKListenerManager.getInstance().getGamePayCallback().payFail(payParams.getPayWay(), code, msg, payParams.getOrderId());
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGamePayCallback() == null");
        }
        Map<String, Object> map = Constants.getFailExtraMap(code, msg);
        AbsProcessEventHelper.trackProcessEvent(59000, map);
        //数据平台接口调用：客户端支付结果接口地址（客户端调用，采集接口）
        DataLogPlugin.getInstance().absClientChargeResult(payParams, map);
    }

    /**
     * Cancellation is logged at error level and reported under the same payment event id,
     * distinguished only by the cancel extra map.
     */
    public static void payCancel(PayParams payParams) {
        Log.e("MelteviaSDK", "====payCancel====");
        if (SDKListenerManager.getInstance().getGamePayCallback() != null) {
            SDKListenerManager.getInstance().getGamePayCallback().payCancel(payParams.orderIdJsonString());
        } else {
            LogUtils.e("SDKListenerManager.getInstance().getGamePayCallback() == null");
        }

        Map<String, Object> map = Constants.getCancelExtraMap();
        AbsProcessEventHelper.trackProcessEvent(59000, map);
        //数据平台接口调用：客户端支付结果接口地址（客户端调用，采集接口）
        DataLogPlugin.getInstance().absClientChargeResult(payParams, map);
    }
}
