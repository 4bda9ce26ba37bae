/*
 * Stand-in for the TortaFen channel SDK (sign-in, billing, analytics, its actions menu), which
 * can't be had here. Sign-in answers off the current call (a main-looper post) with the stand-in
 * player (System property "tortafen.playerId", default 100001) and a signature JSON holding a fresh
 * session_key "<nonce>.<hex HMAC-SHA256(client_key, userId + "." + nonce)>", which the local game
 * portal can verify. Billing answers unpaid. Lifecycle calls and
 * analytics events are kept in the lists `calls` and `Analytic.events` for tests to read.
 */
package tortafen.octomobsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import tortafen.octomobsdk.features.billing.Transaction;
import tortafen.octomobsdk.network.request.billing.BillingTransitData;
import tortafen.octomobsdk.shared.PublishType;

public class TortaFen {
    private static final String TAG = "TortaFen-StandIn";
    private static final TortaFen INSTANCE = new TortaFen();

    /** Lifecycle calls received (register, onNewIntent, activityResult, unRegister), for tests. */
    public final List<String> calls = new ArrayList<>();
    private final Auth auth = new Auth();
    private final Billing pay = new Billing();
    private final Analytic analytic = new Analytic();
    private String clientKey;
    private PublishType publishType;
    private Activity activity;
    private TortaFenCallBack callBack;

    public static void init(Application app, String clientKey, String baseUrl) {
        INSTANCE.clientKey = clientKey;
        Log.d(TAG, "init " + baseUrl);
    }

    public static TortaFen getInstance() {
        return INSTANCE;
    }

    public PublishType getPublishType() {
        return publishType;
    }

    public void setPublishType(PublishType publishType) {
        this.publishType = publishType;
    }

    /** Keeps the callback and restores the player's session, as the channel SDK does on start. */
    public void register(FragmentActivity activity, TortaFenCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        record("register");
        signIn();
    }

    public void unRegister() {
        callBack = null;
        record("unRegister");
    }

    public void onNewIntent(Intent intent) {
        record("onNewIntent " + intent);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        record("activityResult " + requestCode + " " + resultCode + " " + data);
    }

    public Auth getAuth() {
        return auth;
    }

    public Billing getPay() {
        return pay;
    }

    public Analytic getAnalytic() {
        return analytic;
    }

    public void showActionsMenu() {
        new AlertDialog.Builder(activity).setTitle("TortaFen")
                .setItems(new String[]{"Account", "Support"}, (d, which) -> Log.d(TAG, "menu item " + which))
                .show();
    }

    private void record(String call) {
        calls.add(call);
        Log.d(TAG, call);
    }

    private void post(Consumer<TortaFenCallBack> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) event.accept(callBack);
        });
    }

    private void signIn() {
        long userId = Long.parseLong(System.getProperty("tortafen.playerId", "100001"));
        String nonce = Long.toHexString(new SecureRandom().nextLong());
        String sessionKey = nonce + "." + hmac(userId + "." + nonce);
        String signature = "{\"user_id\":" + userId + ",\"session_key\":\"" + sessionKey + "\"}";
        post(cb -> cb.onUserAuthSuccess(userId, signature));
    }

    private String hmac(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(clientKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Auth {
        /** A fresh sign-in: a new session key each time. */
        public void auth() {
            INSTANCE.signIn();
        }

        public void logout() {
            INSTANCE.post(TortaFenCallBack::onUserLogOut);
        }
    }

    public static class Billing {
        /** Always false here: no payment service answers paid; only test code may set it. */
        private static boolean paid;

        public void pay(String sku, BillingTransitData data) {
            if (paid) {
                Transaction transaction = new Transaction("TF." + UUID.randomUUID());
                INSTANCE.post(cb -> cb.onPurchased(sku, transaction));
            } else {
                INSTANCE.post(cb -> cb.onPayError(3, new Throwable("Billing unavailable: no payment service in this build")));
            }
        }
    }

    public static class Analytic {
        /** Events received, as "name=value", for tests. */
        public final List<String> events = new ArrayList<>();

        public void pubEvent(String name, String value) {
            events.add(name + "=" + value);
            Log.d(TAG, "pubEvent " + name + "=" + value);
        }
    }

    public interface TortaFenCallBack {
        void onUserAuthSuccess(long gameUserId, String signature);

        void onUserAuthFailure(Throwable error);

        void onUserLogOut();

        void onPurchased(String sku, Transaction transaction);

        void onPayError(int errorCode, Throwable error);

        void onServerChanged(String server);

        void onServerChangeError(Throwable error);

        void onLanguageChanged(String language);
    }
}
