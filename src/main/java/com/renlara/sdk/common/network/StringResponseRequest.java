/*
 * One HTTP GET whose answer is text. Subclasses give the URL (getRelativeUrl, an absolute URL is
 * used as it is) and say whether the body is theirs to read (isCustomResult) or the envelope
 * {code, message, data}. enqueue runs the request on a background thread and hands the result to
 * the callback on the main thread; the optional dialog is shown while the request runs.
 */
package com.renlara.sdk.common.network;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StringResponseRequest {
    /**
     * OkHttp, as under Android's own HttpURLConnection: a failed name lookup reaches the caller in
     * the resolver's words.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final Dialog dialog;

    public StringResponseRequest() {
        this(null);
    }

    public StringResponseRequest(Dialog dialog) {
        this.dialog = dialog;
    }

    public String getRelativeUrl() {
        return null;
    }

    /**
     * true: a 2xx body goes to onSuccess as it is. false: the body is the envelope
     * {code, message, data}; code 200 gives onSuccess(data as text), any other onFailure(code, message).
     */
    public boolean isCustomResult() {
        return false;
    }

    public void enqueue(final RequestCallBack<String> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        if (dialog != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dialog.show();
            } else {
                main.post(dialog::show);
            }
        }
        Thread thread = new Thread(() -> {
            Runnable result = execute(callBack);
            main.post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                result.run();
            });
        });
        thread.setDaemon(true);
        thread.start();
    }

    private Runnable execute(RequestCallBack<String> callBack) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(getRelativeUrl()).build()).execute()) {
            int status = response.code();
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                String message = body.isEmpty() ? response.message() : body;
                return () -> callBack.onFailure(status, message);
            }
            if (isCustomResult()) {
                return () -> callBack.onSuccess(body);
            }
            JSONObject envelope = new JSONObject(body);
            int code = envelope.optInt("code");
            if (code != 200) {
                String message = envelope.optString("message");
                return () -> callBack.onFailure(code, message);
            }
            Object data = envelope.opt("data");
            String text = data == null || data == JSONObject.NULL ? null : data.toString();
            return () -> callBack.onSuccess(text);
        } catch (Exception e) {
            return () -> callBack.onFailure(-1, e.toString());
        }
    }
}
