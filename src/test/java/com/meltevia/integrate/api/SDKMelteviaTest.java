/*
 * SDKMeltevia's other calls reach the plugin of their slot, the channel's or the game's own
 * (src/test/assets: the plugins below, whose base methods log "<call> is not supported..."); empty
 * slots do nothing; not-init and not-login report 111100 and 111105 through SDKHelper's log.
 */
package com.meltevia.integrate.api;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.adapter.*;
import com.meltevia.integrate.bean.*;
import com.meltevia.integrate.component.PocketShareComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.*;

import tortafen.octomobsdk.TortaFen;

/**
 * Robolectric gives a real Activity and ShadowLog on the JVM, so the tests can read what the SDK
 * logs.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKMelteviaTest {
    /**
     * These empty subclasses keep each adapter's base methods unchanged, so every call that
     * reaches them logs "<call> is not supported by this channel".
     */
    public static class Push extends PocketPushAdapter {}
    public static class Ads extends PocketAdsAdapter {}
    public static class Shot extends PocketScreenShotAdapter {}
    public static class Share extends PocketShareAdapter {}
    public static class Results extends ActivityListenerAdapter {}

    /**
     * logs(UNSUPPORTED) keeps the text before this suffix. A plugin line such as "bindAccount is
     * not supported by this channel" gives "bindAccount".
     */
    private static final String UNSUPPORTED = " is not supported by this channel";
    /**
     * The singleton is shared by all tests. Its state is reset by initAndLogin, apart from what
     * channelComesFromTheConfig changes.
     */
    private final SDKMeltevia sdk = SDKMeltevia.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Before each test the SDK is initialised and holds a non-null login result, so calls pass
     * both checks unless a test undoes them. Clearing ShadowLog keeps earlier tests' lines out of
     * logs().
     */
    @Before
    public void initAndLogin() {
        MelteviaState.getInstance().setInit(true);
        MelteviaState.getInstance().setResult(new LoginResult());
        ShadowLog.clear();
    }

    /** The SDK's log lines holding the text, each up to that text. */
    private static List<String> logs(String text) {
        List<String> lines = new ArrayList<>();
        // Only lines with the "Road7SDK" tag count. A line without the text is skipped, and a line
        // with it several times is cut at its first occurrence.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Road7SDK")) {
            int at = item.msg.indexOf(text);
            if (at >= 0) lines.add(item.msg.substring(0, at));
        }
        return lines;
    }

    /** The app with src/test/assets as its assets, packed as an APK for an AssetManager. */
    private Context gameAssets() throws Exception {
        File apk = File.createTempFile("game-assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // src/test/assets is read relative to the working directory and must exist. Each file
            // goes in flat under "assets/", as an APK lays out its assets.
            for (File file : new File("src/test/assets").listFiles()) {
                zip.putNextEntry(new ZipEntry("assets/" + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden. Everything else still answers from the activity's
        // application.
        return new ContextWrapper(activity.getApplication()) {
            @Override public AssetManager getAssets() { return assets; }
        };
    }

    @Test
    public void userCallsReachTheChannelsUserPlugin() {
        sdk.checkBindState(activity);
        sdk.setFloatVisible(activity, true);
        sdk.bindAccount(activity, 2);
        sdk.updateAccSuccess();
        sdk.unBindAccount(activity, 2);
        sdk.openVerify(activity, "{}");
        sdk.translate(null);
        sdk.queryClientRegion();
        sdk.submitExtraData(activity, null);
        sdk.exit(activity);
        sdk.openAchievementSystem(activity, null);
        sdk.openEvaluationSystem(activity, "{}");
        sdk.openCustomerService(activity, null);
        sdk.deleteAccount(activity);
        sdk.deleteAccountEnabled(activity);
        // The expected list follows the order of the calls above, one line per call. Any call that
        // did not reach the user plugin, or logged twice, would break the equality.
        assertEquals(Arrays.asList("checkBindState", "setFloatVisible", "bindAccount", "updateAccSuccess",
                "unBindAccount", "openVerify", "translate", "queryClientRegion", "submitExtraData", "exit",
                "openAchievementSystem", "openEvaluationSystem", "openCustomerService", "deleteAccount",
                "deleteAccountEnabled"), logs(UNSUPPORTED));
        // The user plugin claims openPersonalCenter and disclaims bindAccount.
        assertTrue(sdk.isFunctionSupported("openPersonalCenter"));
        assertFalse(sdk.isFunctionSupported("bindAccount"));
    }

    /**
     * These are fourteen calls, one per game slot, plus onActivityResult and the three share
     * actions.
     */
    private void callGameSlots() {
        sdk.registerPush(activity, true, "open-1");
        sdk.initAdsSDK(activity);
        sdk.loadRewardAd(activity, null);
        sdk.showRewardAd();
        sdk.loadBannerAd(activity, null);
        sdk.showBannerAd();
        sdk.hideBannerAd();
        sdk.startScreenShotListen();
        sdk.stopScreenShotListen();
        sdk.saveGamePhotoToAlbum(activity, "shot.png");
        sdk.onActivityResult(7, Activity.RESULT_OK, null);
        PocketShareComponent.getInstance().share(activity, null);
        PocketShareComponent.getInstance().praise(activity, null);
        PocketShareComponent.getInstance().invite(activity, null);
    }

    @Test
    public void gameSlotsReachTheGamesPluginsAndEmptySlotsDoNothing() throws Exception {
        // At this point only the activity's assets are in use, so the share component starts
        // without the game's plugins.
        PocketShareComponent.getInstance().init(activity);
        callGameSlots();
        // No slot logs here. The calls reach no plugin that logs unsupported.
        assertEquals(Collections.emptyList(), logs(UNSUPPORTED));
        // onActivityResult still reaches TortaFen. Activity.RESULT_OK is -1, so the recorded call
        // reads "activityResult 7 -1 null".
        assertTrue(TortaFen.getInstance().calls.contains("activityResult 7 -1 null"));

        Context game = gameAssets();
        // Both the factory and the share component must be re-initialised with the game context
        // before the calls. The share actions are looked up by PocketShareComponent, not by the
        // factory.
        ComponentFactory.getInstance().init(game);
        PocketShareComponent.getInstance().init(game);
        callGameSlots();
        // Fourteen calls give fifteen lines, because the single onActivityResult call is expected
        // to be logged twice.
        assertEquals(Arrays.asList("registerPush", "initAdsSDK", "loadRewardAd", "showRewardAd", "loadBannerAd",
                "showBannerAd", "hideBannerAd", "startScreenShotListen", "stopScreenShotListen",
                "saveGamePhotoToAlbum", "onActivityResult", "onActivityResult", "share", "praise", "invite"),
                logs(UNSUPPORTED));
    }

    @Test
    public void notInitAndNotLoginReportThroughSDKHelper() {
        // With init off, every call below must report 111100 instead of reaching a plugin.
        MelteviaState.getInstance().setInit(false);
        sdk.checkBindState(activity);
        sdk.bindAccount(activity, 2);
        sdk.unBindAccount(activity, 2);
        sdk.registerPush(activity, true, "open-1");
        sdk.openVerify(activity, "{}");
        sdk.openEvaluationSystem(activity, "{}");
        AchievementParams achievement = new AchievementParams();
        // The achievement type "3" appears as "type 3" in the report.
        achievement.setType("3");
        sdk.openAchievementSystem(activity, achievement);
        CustomerServiceParam service = new CustomerServiceParam();
        // A non-numeric customer-service type is expected to be reported as "type -1".
        service.setType("abc");
        sdk.openCustomerService(activity, service);
        sdk.deleteAccount(activity);
        sdk.deleteAccountEnabled(activity);
        // Here the SDK is initialised but there is no login result. Only the four calls that need
        // a login report 111105; the others are not called again.
        MelteviaState.getInstance().setInit(true);
        MelteviaState.getInstance().setResult(null);
        sdk.checkBindState(activity);
        sdk.bindAccount(activity, 2);
        sdk.deleteAccount(activity);
        sdk.deleteAccountEnabled(activity);
        // logs(",message=") keeps each SDKHelper line up to its message. "checkBindFail:
        // code=111100,message=..." gives "checkBindFail: code=111100".
        assertEquals(Arrays.asList("checkBindFail: code=111100", "bindFail type 2: code=111100",
                "unBindAccFail type 2: code=111100", "registerPushFail: code=111100", "openVerifyCallback: code=111100",
                "openEvaluationSystemCallback: code=111100", "openAchievementSystemCallback type 3: code=111100",
                "openCustomerServiceCallback type -1: code=111100", "deleteAccountResult: code=111100",
                "checkDeleteAccountResult: code=111100", "checkBindFail: code=111105", "bindFail type 2: code=111105",
                "deleteAccountResult: code=111105", "checkDeleteAccountResult: code=111105"), logs(",message="));
        // Not one of the refused calls may fall through to a plugin.
        assertEquals(Collections.emptyList(), logs(UNSUPPORTED));
    }

    @Test
    public void channelComesFromTheConfig() {
        // "tortafen" is the channel of the config the SDK starts with.
        assertEquals("tortafen", sdk.getCurrChannel());
        sdk.setSDKParams(null);
        // With no params the channel falls back to "0".
        assertEquals("0", sdk.getCurrChannel());
        // The SDK_Channel key of the parsed config becomes the current channel.
        SDKConfigData game = SDKConfigData.parse("{\"SDK_Channel\":\"store-2\"}");
        sdk.setSDKParams(game);
        assertEquals("store-2", sdk.getCurrChannel());
        assertNotNull(sdk.getConfigData());
    }
}
