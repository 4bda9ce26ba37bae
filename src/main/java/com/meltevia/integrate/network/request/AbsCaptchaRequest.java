/*
 * GET <gameUrl>/captcha?requestId=.. of the aggregation server (gameUrl from the SDK config). The
 * raw reply goes to the caller, ActivationCodeHelper, which reads its code and data.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.common.network.StringResponseRequest;

public class AbsCaptchaRequest extends StringResponseRequest {
    private final String requestId;

    public AbsCaptchaRequest(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String getRelativeUrl() {
        return SDKMeltevia.getInstance().getSDKParams().getValue("gameUrl")
                + "/captcha?requestId=" + AbsInitRequest.encode(requestId);
    }

    @Override
    public boolean isCustomResult() {
        return true;
    }
}
