/*
 * The demo app as a player uses it: MainActivity started by Robolectric with the Application and
 * the TortaFen stand-in, each button handler driven through the SDK and back to its toast.
 */
package com.renlara.espritsdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.helper.PayHelper;
import com.renlara.espritsdk.internal.helper.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import demo.R;
import localserver.LogCenterServer;
import tortafen.octomobsdk.TortaFen;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so the lifecycle test can send a new intent and destroy the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Singletons outlive a test method: start each one signed out and uninitialised. */
    @Before
    public void reset() {
        MelteviaState.getInstance().setInit(false);
        MelteviaState.getInstance().setResult(null);
        UserHelper.INSTANCE.setChannelUserId(null);
        // Only the analytics events are cleared here; the lifecycle test clears `calls` itself
        // after start.
        TortaFen.getInstance().getAnalytic().events.clear();
    }

    /** Starts the app as a player does; setup() idles the main looper, so init has finished. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * If a step shows no new toast, the text returned is whatever toast is latest, which may come
     * from an earlier step.
     */
    private static String idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String tap(int id) {
        activity.findViewById(id).performClick();
        return idle();
    }

    @Test
    public void startsAndInitSucceeds() {
        // A separate activity, not kept in the fields, since this test reads only the init toast.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("init Success！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeInitLoginFailsAndPersonalCenterAnswers111100() {
        // Created only: the stand-in's sign-in, which completes init, still waits on the looper.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.showLogin(null);
        // The failure toast is expected at once, without idling, because the init check fails
        // before anything is posted.
        assertEquals("login Fail: code=111100,message=please init sdk first!", ShadowToast.getTextOfLatestToast());
        int[] got = {0};
        // The one-element array lets the lambda record the code it receives.
        MelteviaSDK.openPersonalCenter(activity, "", (code, msg) -> got[0] = code);
        assertEquals(111100, got[0]);
        activity.personalCenter(null);
        // This is the button's own toast, leading space included, expected even though the SDK
        // call above answered 111100.
        assertEquals(" open personalCenter", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginThenSwitchAccountGivesNewToken() {
        start();
        assertTrue(MelteviaState.getInstance().isInit());
        String login = tap(R.id.showLogin);
        assertTrue(login, login.startsWith("login Success！{\"userId\":\"100001\",\"token\":\"{\\\"user_id\\\":100001,\\\"session_key"));
        assertTrue(MelteviaState.getInstance().isLogin());
        String switched = tap(R.id.switchAccount);
        assertTrue(switched, switched.startsWith("login Success！{\"userId\":\"100001\""));
        // Switching signs in again with a fresh nonce, so the user id stays 100001 while the whole
        // text differs.
        assertNotEquals(login, switched);
    }

    @Test
    public void autoLoginAfterInit() {
        start();
        assertTrue(tap(R.id.autoLogin).startsWith("login Success！{\"userId\":\"100001\",\"token\""));
    }

    /** The billing stand-in answers paid only when this test says so. */
    private static void setPaid(boolean paid) throws Exception {
        Field field = TortaFen.Billing.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    @Test
    public void payBeforeLoginThenUnpaidThenPaid() throws Exception {
        start();
        assertEquals("pay Fail：errorMsg:please login sdk first!", tap(R.id.pay));
        tap(R.id.showLogin);
        assertEquals("pay Fail：errorMsg:Billing unavailable: no payment service in this build", tap(R.id.pay));
        assertEquals("dmnslyr001", PayHelper.getInstance().getPayParams().getChannelProductId());
        setPaid(true);
        // The finally block puts paid back to false, so the static flag cannot leak into later
        // tests.
        try {
            String paid = tap(R.id.pay);
            String orderId = PayHelper.getInstance().getPayParams().getOrderId();
            assertTrue(paid, paid.startsWith("pay Success：result：{\"orderId\":\"" + orderId + "\",\"channelOrderId\":\"TF."));
        } finally {
            setPaid(false);
        }
    }

    @Test
    public void personalCenterShowsStandInMenu() {
        start();
        tap(R.id.personalCenter);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("TortaFen", menu.getTitle());
        assertEquals(Arrays.asList("Account", "Support"), Arrays.asList(menu.getItems()));
    }

    @Test
    public void gameEventReachesStandInAnalyticsAndDataLog() throws Exception {
        // The log center must be running before the app starts and before the tap, so the
        // enterGame post has somewhere to go.
        LogCenterServer.start();
        start();
        tap(R.id.gameEvent);
        // Exactly one analytics event is expected, since reset cleared the list before this test.
        assertEquals(Arrays.asList("game.entrance=100001"), TortaFen.getInstance().getAnalytic().events);
        String enterGame = "\"event\":\"enterGame\"";
        // Polls up to 100 times, 50 ms apart (about 5 s), for the enterGame post to reach the log
        // center.
        for (int i = 0; i < 100 && !LogCenterServer.posted().toString().contains(enterGame); i++) {
            Thread.sleep(50);
        }
        assertTrue(LogCenterServer.posted().toString().contains(enterGame));
    }

    @Test
    public void logoutThenLoginAgain() {
        start();
        tap(R.id.showLogin);
        assertEquals("注销成功", tap(R.id.logout));
        assertFalse(MelteviaState.getInstance().isLogin());
        assertTrue(tap(R.id.showLogin).startsWith("login Success！{\"userId\":\"100001\""));
    }

    @Test
    public void backPressAsksToQuitAndCancelCloses() {
        start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出游戏吗？", shadowOf(dialog).getMessage());
        // The negative button is expected to close the quit dialog rather than quit.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lifecycleReachesStandIn() {
        start();
        // start recorded "register", so the list is cleared to leave only the three calls made
        // below.
        TortaFen.getInstance().calls.clear();
        controller.newIntent(new Intent("demo.NEW"));
        activity.onActivityResult(7, 1, null);
        controller.destroy();
        // The three calls are expected in this order; the null intent data prints as "null".
        assertEquals(Arrays.asList("onNewIntent Intent { act=demo.NEW }", "activityResult 7 1 null", "unRegister"),
                TortaFen.getInstance().calls);
    }
}
