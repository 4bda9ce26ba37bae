/*
 * Starts the demo app under Robolectric, its host here, with the TortaFen stand-in and the local
 * servers, then taps the MainActivity buttons named in -Dtaps (comma-separated handler names;
 * "back" presses back, "confirm" and "cancel" answer the open dialog) and prints what the screen
 * shows after each step: the new toasts and the texts of the dialog on top.
 * Run: mvn -q test -Dtest=DemoRun -Dtaps=showLogin,products,pay
 */
package com.renlara.espritsdk.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localserver.AggregationServer;
import localserver.GamePortalServer;
import localserver.LogCenterServer;

@RunWith(RobolectricTestRunner.class)
public class DemoRun {
    private int toastsShown;

    /**
     * The plain-http aggregation and log-center servers start before the app is created, so that
     * its start-up events find them; the https game portal starts in run(), once Robolectric has
     * set the app up, as its TLS handshake fails when started earlier.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        AggregationServer.start();
        LogCenterServer.start();
    }

    @Test
    public void run() throws Exception {
        GamePortalServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("start", activity);
        for (String tap : System.getProperty("taps", "").split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (tap.equals("confirm") || tap.equals("cancel")) {
                ((AlertDialog) dialog).getButton(tap.equals("confirm")
                        ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            } else {
                int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
                if (id == 0) {
                    throw new IllegalArgumentException("no button " + tap);
                }
                activity.findViewById(id).performClick();
            }
            show(tap, activity);
        }
    }

    /** Lets the posted work and the background requests finish, then prints the screen. */
    private void show(String step, MainActivity activity) throws InterruptedException {
        System.out.println("== " + step);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toastsShown) {
                toastsShown = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog: " + String.join(" | ", texts));
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
