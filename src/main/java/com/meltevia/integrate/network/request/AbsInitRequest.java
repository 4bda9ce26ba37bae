/*
 * GET <InitParams base URL>/init of the aggregation server, naming the app and channel from the
 * SDK config (appId, channelId, sdkAbstractVersion) in the query. The raw reply (plain or
 * RSA-encrypted JSON) goes to the caller, InitHelper, which reads it.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.renlara.sdk.common.network.StringResponseRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AbsInitRequest extends StringResponseRequest {
    private final InitParams params;

    public AbsInitRequest(InitParams params) {
        this.params = params;
    }

    /**
     * A query value, URL-encoded; null is sent as empty.
     */
    static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e); // UTF-8 is always there
        }
    }

    @Override
    public String getRelativeUrl() {
        SDKConfigData config = SDKMeltevia.getInstance().getSDKParams();
        return params.getBaseUrl() + "/init?appId=" + encode(config.getValue("appId"))
                + "&channelId=" + encode(config.getValue("channelId"))
                + "&sdkAbstractVersion=" + encode(config.getValue("sdkAbstractVersion"));
    }

    @Override
    public boolean isCustomResult() {
        return true;
    }
}
