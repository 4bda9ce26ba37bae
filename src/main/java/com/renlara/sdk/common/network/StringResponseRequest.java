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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class StringResponseRequest {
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
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(getRelativeUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = in == null ? "" : read(in);
            String statusText = conn.getResponseMessage();
            conn.disconnect();
            if (status < 200 || status > 299) {
                String message = body.isEmpty() ? statusText : body;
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

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
