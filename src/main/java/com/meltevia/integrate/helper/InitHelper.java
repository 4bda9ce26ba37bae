/*
 * Runs the aggregation-layer init. absInit stores the params, reports the start, and connectNet
 * sends an AbsInitRequest. The reply is RSA-decrypted when an encryptKey is configured and must
 * carry code 200. Its configInfo is overlaid with locally owned channel and version values, merged
 * into the shared SDKConfigData, and passed to SDKMeltevia and DataLogPlugin. Transport failures may
 * switch to an alternate game URL on DNS errors and are retried up to MAX_TIMES times. Both
 * outcomes end in callBack, which starts resource hotfix and then either inits the user component
 * or notifies the game.
 */
package com.meltevia.integrate.helper;

import android.text.TextUtils;

import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.network.request.AbsInitRequest;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.meltevia.integrate.reshotfix.ResHotfixManager;
import com.meltevia.integrate.util.RSACoder;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.DeviceUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.config.Constants;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class InitHelper {

    /**
     * Counts retries after the first attempt, so at most 11 requests are sent before the final
     * failure.
     */
    private static final int MAX_TIMES = 10;

    private static InitHelper instance;

    private InitParams initParams;
    /**
     * Retries used so far; it is reset to 0 when retries run out.
     */
    private int count = 0;
    /**
     * Set once the DNS fallback has been applied and never cleared, so the URL switch happens at
     * most once per instance.
     */
    private boolean mEnableAlternateIP = false;

    /**
     * Final outcome handler shared by all paths; non-200 replies and parse errors reach onFailure
     * directly without any retry.
     */
    private final RequestCallBack<Void> callBack = new RequestCallBack<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
            LogUtils.d("====聚合层初始化成功====");
            // Runs on both outcomes; on success configData already holds the merged server values,
            // on failure only the values known before init.
            resHotfix();
            AbsProcessEventHelper.trackProcessEvent(18000, Constants.getSuccessExtraMap());
            // When the abstract layer goes first, the game's initSuccess is not called here; the
            // user component is initialized with the merged config instead.
            if (SDKMeltevia.getInstance().isAbstractFirst()) {
                AbsProcessEventHelper.trackProcessEvent(11000);
                PocketUserComponent.getInstance().init(SDKMeltevia.getInstance().getContext(), configData);
            } else {
                GameCallBackHelper.initSuccess();
            }
        }

        @Override
        public void onFailure(int eCode, String message) {
            LogUtils.d("====聚合层初始化失败====:" + eCode + "," + message);
            resHotfix();
            AbsProcessEventHelper.trackProcessEvent(18000, Constants.getFailExtraMap(eCode, message));
            GameCallBackHelper.initFail(eCode, message);
        }
    };

    /**
     * Captured once in the constructor; the merge writes server values into this object, which is
     * then handed to setSDKParams and DataLogPlugin.
     */
    private final SDKConfigData configData;

    private InitHelper() {
        configData = SDKMeltevia.getInstance().getSDKParams();
    }

    public static InitHelper getInstance() {
        if (instance == null) {
            instance = new InitHelper();
        }
        return instance;
    }

    public InitParams getInitParams() {
        return initParams;
    }

    public void absInit(final InitParams params) {
        // The same params object is also used by connectNet, so enableAlternateIPIfNeed changing
        // this field's base URL also changes the request that retryConnect resends.
        this.initParams = params;
        //数据平台接口调用：调用CP初始化接口（接口调用）
        DataLogPlugin.getInstance().absInit(2, Constants.getSuccessExtraMap());
        AbsProcessEventHelper.trackProcessEvent(17000);
        //数据平台接口调用：调用CP初始化接口地址（D平台上报）
        DataLogPlugin.getInstance().absInit(3, Constants.getSuccessExtraMap());
        connectNet(params);
    }

    private void connectNet(final InitParams initParams) {
        AbsInitRequest request = new AbsInitRequest(initParams);
        request.enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    String data = response;
                    // With no encryptKey the body is parsed as plain JSON; otherwise it is
                    // decrypted first, and a decrypt error is caught below as a parse failure.
                    String key = configData.getValue("encryptKey");
                    if (!TextUtils.isEmpty(key)) {
                        data = RSACoder.decrypt(response, key);
                    }

                    LogUtils.d("response :" + data);
                    JSONObject jObj = new JSONObject(data);
                    // getInt throws when "code" is missing, which ends in the catch with 111101; a
                    // non-200 code instead reports 111102 with the decoded body.
                    int code = jObj.getInt("code");
                    if (code != 200) {
                        callBack.onFailure(111102, data);
                        return;
                    }
                    // The "data" field is itself a JSON string, and its configInfo value is handed
                    // to SDKConfigData.parse.
                    JSONObject object = new JSONObject(jObj.optString("data"));
                    SDKConfigData newConfigData = SDKConfigData.parse(object.optString("configInfo"));
                    // The local overlay runs before the merge so local values win; for example,
                    // server sourceId "a" and local "b" leave "b" in configData after merging.
                    updateSDKConfigDataWithLocal(newConfigData);
                    mergeSDKConfigData(newConfigData);
                    // The device list comes from the fresh server config, not from the merged
                    // configData.
                    updateInvalidDeviceList(newConfigData.getValue("illegalDevices"));

                    SDKMeltevia.getInstance().setSDKParams(configData);
                    DataLogPlugin.getInstance().updateRDataConfig(configData);
                    callBack.onSuccess(null);
                } catch (Exception e) {
                    callBack.onFailure(111101, e.toString());
                }


            }

            @Override
            public void onFailure(int eCode, String message) {
                // The DNS fallback is considered only when an alternate URL is configured; a retry
                // follows in every case.
                if (hasAlternateIP()) {
                    enableAlternateIPIfNeed(message);
                }
                LogUtils.e("abstract init Fail msg:" + message);
                retryConnect(initParams, message);
            }
        });
    }

    private boolean hasAlternateIP() {
        String abstractAlternateGameUrl = SDKMeltevia.getInstance().getSDKParams().getValue("abstractAlternateGameUrl");
        return !TextUtils.isEmpty(abstractAlternateGameUrl);
    }

    private void enableAlternateIPIfNeed(String message) {
        if (mEnableAlternateIP) {
            return;
        }
        LogUtils.e("abstract init failed, " + message);
        // Only a failure whose message contains this DNS resolution text triggers the switch;
        // other errors just retry the same URL.
        if (!message.contains("No address associated with hostname")) {
            return;
        }
        LogUtils.e("abstract init failed with DNS resolution");

        SDKConfigData sdkParams = SDKMeltevia.getInstance().getSDKParams();
        String abstractAlternateGameUrl = sdkParams.getValue("abstractAlternateGameUrl");
        // Both the stored gameUrl and the init request's base URL are switched, so the next retry
        // already targets the alternate host.
        sdkParams.put("gameUrl", abstractAlternateGameUrl);
        initParams.setBaseUrl(abstractAlternateGameUrl);

        mEnableAlternateIP = true;
        LogUtils.e("****************** abstract enable alternate ip ******************");
    }

    private void retryConnect(InitParams initParams, String msg) {
        // Example: failures with count 0 through 9 each trigger another request; the failure seen
        // at count 10 resets it and reports 111101 with the last message.
        if (count < MAX_TIMES) {
            ++count;
            connectNet(initParams);
        } else {
            count = 0;
            callBack.onFailure(111101, msg);
        }
    }

    private void mergeSDKConfigData(SDKConfigData newConfigData) {
        Set<Object> set = newConfigData.keySet();
        for (Object obj : set) {
            // Server keys overwrite existing ones, while keys absent from the reply keep their
            // current values.
            configData.put(obj.toString(), newConfigData.getValue(obj.toString()));
        }
    }

    private void resHotfix() {
        String productId = configData.getValue("appId");
        String domain = configData.getValue("CDNHostPath");
        String md5 = configData.getValue("hostInfoFileMD5");
        ResHotfixManager.getInstance().init(productId, domain, md5);
    }

    private void updateInvalidDeviceList(String invalidDevices) {
        LogUtils.i("更新无效设备列表：" + invalidDevices);
        // The value is a comma-separated list: "a,b" gives [a, b] and a single id "a" gives [a].
        if (!TextUtils.isEmpty(invalidDevices)) {
            List<String> list = Arrays.asList(invalidDevices.split(","));
            DeviceUtils.updateInvalidDeviceList(list);
        }
    }

    private void updateSDKConfigDataWithLocal(SDKConfigData config) {
        // sourceId is always copied from the local config, even when empty; every other key below
        // is copied only when the local value is non-empty, otherwise the server's value stays.
        config.put("sourceId", configData.getValue("sourceId"));

        String childChannelId = configData.getValue("childChannelId");
        if (!TextUtils.isEmpty(childChannelId)) {
            config.put("childChannelId", childChannelId);
        }
        String childChannelName = configData.getValue("childChannelName");
        if (!TextUtils.isEmpty(childChannelName)) {
            config.put("childChannelName", childChannelName);
        }

        String subChannelId = configData.getValue("subChannelId");
        if (!TextUtils.isEmpty(subChannelId)) {
            config.put("subChannelId", subChannelId);
        }
        String subChannelName = configData.getValue("subChannelName");
        if (!TextUtils.isEmpty(subChannelName)) {
            config.put("subChannelName", subChannelName);
        }

        String sdkAbstractVersion = configData.getValue("sdkAbstractVersion");
        if (!TextUtils.isEmpty(sdkAbstractVersion)) {
            config.put("sdkAbstractVersion", sdkAbstractVersion);
        }

        String sdkVersion = configData.getValue("sdkVersion");
        if (!TextUtils.isEmpty(sdkVersion)) {
            config.put("sdkVersion", sdkVersion);
        }

        String isGlobalSandBox = configData.getValue("isGlobalSandBox");
        if (!TextUtils.isEmpty(isGlobalSandBox)) {
            config.put("isGlobalSandBox", isGlobalSandBox);
        }
    }
}
