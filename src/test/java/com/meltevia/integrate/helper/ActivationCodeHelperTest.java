/*
 * Activation codes: ActivationCodeHelper against the local aggregation server at the gameUrl of the
 * demo's SDK config. A captcha per request id, a code from the server's data used once, and the
 * text each refusal gives.
 */
package com.meltevia.integrate.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevia.integrate.api.SDKMeltevia;
import com.renlara.sdk.common.callback.InnerCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import localserver.AggregationServer;

/**
 * Robolectric supplies the main Looper. The helper's replies are delivered on that Looper and run
 * only when the test idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeHelperTest {
    private final ActivationCodeHelper helper = ActivationCodeHelper.getInstance();

    @Before
    public void setUp() throws Exception {
        // The local server must be up before each test, because every request goes to the demo
        // config's gameUrl.
        AggregationServer.start();
    }

    /** "ok:<data>" or "<code>:<message>", once the reply has reached the main thread. */
    private static <T> String call(Consumer<InnerCallback<T>> request) throws InterruptedException {
        // The result is filled in by whichever callback runs, in the format "ok:<data>" or
        // "<code>:<message>". For a Void reply, data is null, so success reads "ok:null".
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new InnerCallback<T>() {
            @Override
            public void onSucceed(T data) {
                result.set("ok:" + data);
            }

            @Override
            public void onFailed(int code, String message) {
                result.set(code + ":" + message);
            }
        });
        // This waits for the reply for at most 500 × 20 ms, about 10 s. Each pass idles the main
        // Looper so posted callbacks run. On timeout it returns null, and the caller's assertion
        // fails.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private String captcha(String requestId) throws InterruptedException {
        String reply = ActivationCodeHelperTest.<String>call(cb -> helper.getCaptcha(requestId, cb));
        // A captcha is exactly four digits. "ok:4821" passes and substring(3) returns "4821".
        assertTrue(reply, reply.matches("ok:\\d{4}"));
        return reply.substring(3);
    }

    private String active(String requestId, String code, String token) throws InterruptedException {
        return ActivationCodeHelperTest.<Void>call(cb -> helper.active(requestId, code, token, cb));
    }

    /**
     * The same code and captcha are sent twice under one request id. The first succeeds and the
     * second is refused with 105.
     */
    @Test
    public void codeWithItsCaptchaActivatesOnce() throws Exception {
        String captcha = captcha("req-1");
        assertEquals("ok:null", active("req-1", "SLAYER-2024", captcha));
        assertEquals("105:The activation code has already been used", active("req-1", "SLAYER-2024", captcha));
    }

    @Test
    public void unknownCodeAndWrongCaptchaAreRefused() throws Exception {
        String captcha = captcha("req-2");
        // The captcha is valid but the code is unknown, so it is refused with 5006.
        assertEquals("5006:The activation code is wrong", active("req-2", "NO-SUCH-CODE", captcha));
        // The code is known but the captcha is wrong, so it is refused with 5007.
        assertEquals("5007:The verification code is wrong", active("req-2", "DEMO-7Q2M", "wrong"));
    }

    @Test
    public void unreachableServerGivesNetError() throws Exception {
        // Nothing listens on port 1, so the connection fails and the helper reports -1. This put
        // changes the shared SDK params for later tests.
        SDKMeltevia.getInstance().getSDKParams().put("gameUrl", "http://localhost:1");
        assertEquals("-1:Network error, please try again later", active("req-3", "DEMO-7Q2M", "0000"));
    }
}
