/*
 * Resource hotfix: after the aggregation-layer init, fetches the host-info file the config names
 * (CDNHostPath) off the main thread and keeps it as files/hostInfo of the app only when its MD5
 * equals the configured hostInfoFileMD5. Nothing happens when any of the values is empty.
 */
package com.meltevia.integrate.reshotfix;

import android.text.TextUtils;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.common.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class ResHotfixManager {
    private static ResHotfixManager instance;

    public static ResHotfixManager getInstance() {
        if (instance == null) {
            instance = new ResHotfixManager();
        }
        return instance;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so no thread starts unless all three
     * values are non-empty.
     */
    public void init(String productId, final String domain, final String md5) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(md5)) {
            LogUtils.i("res hotfix skipped: productId, CDNHostPath or hostInfoFileMD5 is empty");
            return;
        }
        // Resolved on the calling thread before the download starts, which needs SDKMeltevia's
        // application to be set by then.
        final File target = new File(SDKMeltevia.getInstance().application.getFilesDir(), "hostInfo");
        // The download runs on its own thread because Android does not allow network calls on the
        // main thread.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(domain).openConnection();
                // The whole body is held in memory so its hash can be checked before anything is
                // written. A body that fails the check never replaces an existing hostInfo file.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    conn.disconnect();
                }
                byte[] digest = MessageDigest.getInstance("MD5").digest(body.toByteArray());
                // BigInteger(1, …) reads the 16 digest bytes as a positive number. %032x pads with
                // leading zeros, so a digest starting with byte 0x0a gives "0a…" (32 characters)
                // rather than a 31-character "a…".
                String actual = String.format("%032x", new BigInteger(1, digest));
                // The comparison ignores case, so an upper-case hostInfoFileMD5 still matches.
                if (!actual.equalsIgnoreCase(md5)) {
                    LogUtils.e("res hotfix: MD5 " + actual + " of " + domain + " is not " + md5);
                    return;
                }
                // FileOutputStream truncates and overwrites any earlier hostInfo file.
                try (OutputStream out = new FileOutputStream(target)) {
                    body.writeTo(out);
                }
                LogUtils.i("res hotfix: kept " + domain + " as " + target);
            } catch (Exception e) {
                LogUtils.e("res hotfix failed: " + e);
            }
        }).start();
    }
}
