/*
 * GET <gameUrl>/active?requestId=..&code=..&token=.. of the aggregation server (gameUrl from the
 * SDK config): uses an activation code, with the captcha of that request id as token. The raw
 * reply goes to the caller, ActivationCodeHelper, which reads its code.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.common.network.StringResponseRequest;

public class AbsActiveRequest extends StringResponseRequest {
    private final String requestId;
    private final String code;
    private final String token;

    public AbsActiveRequest(String requestId, String code, String token) {
        this.requestId = requestId;
        this.code = code;
        this.token = token;
    }

    @Override
    public String getRelativeUrl() {
        return SDKMeltevia.getInstance().getSDKParams().getValue("gameUrl")
                + "/active?requestId=" + AbsInitRequest.encode(requestId)
                + "&code=" + AbsInitRequest.encode(code)
                + "&token=" + AbsInitRequest.encode(token);
    }

    @Override
    public boolean isCustomResult() {
        return true;
    }
}
