/*
 * Singleton that sends captcha and activation-code requests and turns their JSON replies into
 * InnerCallback results. A reply counts as success only when its "code" field is 200. Any other
 * code, a parse error, or a transport failure goes through the same anonymous onFailure. That
 * handler logs the detailed error and gives the caller a localized message instead of the raw
 * server text.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.network.request.AbsActiveRequest;
import com.meltevia.integrate.network.request.AbsCaptchaRequest;
import com.meltevia.integrate.util.ErrorMessageUtil;
import com.renlara.sdk.common.callback.InnerCallback;
import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationCodeHelper {
    private static ActivationCodeHelper instance;

    public static ActivationCodeHelper getInstance() {
        if (instance == null) {
            instance = new ActivationCodeHelper();
        }
        return instance;
    }

    private ActivationCodeHelper() {}

    /**
     * On success the caller receives the reply's "data" field as a string, for example
     * {"code":200,"data":"abc"} gives onSucceed("abc"); optString yields an empty string when the
     * field is absent.
     */
    public void getCaptcha(String requestId, final InnerCallback<String> callback) {
        AbsCaptchaRequest captchaRequest = new AbsCaptchaRequest(requestId);
        captchaRequest.enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jObj = new JSONObject(data);
                    // optInt yields 0 when "code" is missing or not numeric, so such a reply is
                    // treated as a failure with code 0.
                    int code = jObj.optInt("code");
                    if (code != 200) {
                        // Delegates to this callback's own onFailure, so server-side errors get
                        // the same logging and user message as network errors, with the whole
                        // reply as the logged message.
                        onFailure(code, data);
                        return;
                    }
                    callback.onSucceed(jObj.optString("data"));
                } catch (JSONException e) {
                    onFailure(111101, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e("AbsCaptchaRequest fail:" + ErrorMessageUtil.errorToString(code, message));
                // The caller always gets the net_error text whatever the code; the code is passed
                // through unchanged and the raw message only reaches the log.
                callback.onFailed(code, ResourceUtils.getString("net_error"));
            }
        });
    }

    /**
     * Sends the request id, activation code and token in one AbsActiveRequest; success carries no
     * payload, so onSucceed receives null.
     */
    public void active(String requestId, String activeCode, String token, final InnerCallback<Void> callback) {
        AbsActiveRequest request = new AbsActiveRequest(requestId, activeCode, token);
        request.enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    int code = jObj.optInt("code");
                    if (code != 200) {
                        onFailure(code, response);
                        return;
                    }
                    callback.onSucceed(null);
                } catch (Exception e) {
                    onFailure(111101, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e("AbsActiveRequest fail:" + ErrorMessageUtil.errorToString(code, message));
                String msg = ResourceUtils.getString("net_error");
                // Known codes pick a specific message; for example code 105 yields the active_used
                // string and 5007 the code_invalid string. Any unlisted code, including 0 and the
                // parse-failure code, keeps net_error.
                switch (code) {
                    case 1:
                    case 5006:
                        msg = ResourceUtils.getString("active_error");
                        break;
                    case 104:
                    case 105:
                        msg = ResourceUtils.getString("active_used");
                        break;
                    case 106:
                        msg = ResourceUtils.getString("active_invalid");
                        break;
                    case 5007:
                        msg = ResourceUtils.getString("code_invalid");
                        break;
                }
                callback.onFailed(code, msg);
            }
        });

    }

}
