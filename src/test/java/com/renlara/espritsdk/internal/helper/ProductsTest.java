/*
 * The demo's "products" button as a player reaches it: MainActivity started by Robolectric, signed
 * in through the TortaFen stand-in, then queryProductList over https to the local game portal
 * (GamePortalServer), with the loading dialog up while the request runs off the main thread.
 */
package com.renlara.espritsdk.internal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renlara.espritsdk.test.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import localserver.GamePortalServer;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    private MainActivity start(String playerId) throws Exception {
        GamePortalServer.start();
        System.setProperty("tortafen.playerId", playerId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.showLogin(null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The request runs on its own thread and posts its answer to the (paused) main looper. */
    private String await() throws InterruptedException {
        // Tries up to 200 times, 25 ms apart (about 5 s), idling each time so that the answer
        // posted from the request thread runs. When the time runs out it returns whatever toast is
        // latest, so the failing assertion shows that text.
        for (int i = 0; i < 200 && !ShadowToast.getTextOfLatestToast().startsWith("queryProductList"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsThePlayersPacks() throws Exception {
        MainActivity activity = start("100001");
        activity.products(null);
        // The loading dialog must be showing right after the call, before any idle lets the answer
        // through.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("queryProductListComplete:success", await());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The product list is expected as JSON in a log line under the tag Road7SDK, with each
        // pack carrying its amount, currency and image.
        assertTrue(ShadowLog.getLogsForTag("Road7SDK").stream().anyMatch(l -> l.msg.equals(
                "[{\"productId\":\"dmnslyr001\",\"price\":{\"amount\":\"4.99\",\"currency\":\"USD\",\"image\":\"packs/dmnslyr001.png\"}},"
                + "{\"productId\":\"dmnslyr002\",\"price\":{\"amount\":\"19.99\",\"currency\":\"USD\",\"image\":\"packs/dmnslyr002.png\"}}]")));
    }

    @Test
    public void aPlayerWithoutPacksGetsCode110() throws Exception {
        // Player 100002 has no packs, and that case is expected to come back as code 110.
        start("100002").products(null);
        assertEquals("queryProductListComplete: code=110,message=Response data is error", await());
    }

    @Test
    public void beforeLoginGetsCode111105() throws Exception {
        MainActivity activity = start("100001");
        activity.logout(null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.products(null);
        assertEquals("queryProductListComplete: code=111105,message=please login sdk first!", await());
    }

    @Test
    public void thePortalRefusesAKeyItDidNotIssue() throws Exception {
        MainActivity activity = start("100001");
        // The session key has the form nonce.hmac. Swapping the nonce for "0" keeps the HMAC of
        // the old nonce, so the key no longer verifies, and the portal is expected to answer 401.
        UserHelper.INSTANCE.setSessionKey("0." + UserHelper.INSTANCE.getSessionKey().split("\\.")[1]);
        activity.products(null);
        assertEquals("queryProductListComplete: code=401,message={\"code\":401,\"message\":\"session_key is not valid\"}", await());
    }
}
