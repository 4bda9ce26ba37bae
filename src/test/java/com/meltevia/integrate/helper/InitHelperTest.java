/*
 * The aggregation-layer init: SDKMeltevia.initSDK with InitParams from the demo's MainActivity,
 * against the local aggregation server, its outcome read from the activity's init toast: server
 * config merged (local sourceId kept), an encrypted reply listing one illegal device, a non-200 reply, a server that can't be
 * reached, a name that can't be resolved with an alternate URL set, and the CDN file kept only
 * when its MD5 matches.
 */
package com.meltevia.integrate.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.renlara.espritsdk.test.MainActivity;
import com.renlara.sdk.common.util.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import localserver.AggregationServer;
import localserver.AndroidResolver;

@RunWith(RobolectricTestRunner.class)
public class InitHelperTest {
    /**
     * This is the base URL the reachable-server tests pass to initSDK. Its host is also the one
     * expected in the hostInfo file.
     */
    private static final String URL = "http://abs.gameportal.example:18080";
    /**
     * The key is stored as encryptKey, together with appId 1020, for the encrypted-reply test.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFswoZ4+H5uhjvwveNvUBOp11LsWNzsN86SZnhtg/EkH7fvEXNPRNNzgXqYY2wg42/ATp1K8ZL0Lrgny7FzcboISpca8ksl/JaSADl0IkGisPFLYoGstuen9q54yJVujoZvmY2jehxQTpbOSIXGaoftqdg34QOgFBYanOVuX6jcwIDAQAB";
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AggregationServer.start();
        // A new InitHelper per test, as in a new process: it keeps its config, retry count and fallback.
        Field instance = InitHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what the activity posted during setup. The toast reset then ensures the
        // latest toast comes from this test's init.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 1000 × 20 ms, about 20 s, idling the main Looper between checks. It
        // returns silently on timeout and leaves the failure to the caller's assertions.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String init(String baseUrl) throws InterruptedException {
        InitParams params = new InitParams();
        params.setBaseUrl(baseUrl);
        SDKMeltevia.getInstance().initSDK(activity, params);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The result is the text of the latest toast, or null if no toast appeared in time.
        return ShadowToast.getTextOfLatestToast();
    }

    private static SDKConfigData config() {
        return SDKMeltevia.getInstance().getSDKParams();
    }

    private static long logs(String start) {
        return ShadowLog.getLogsForTag("Road7SDK").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    private File hostInfoAfterHotfix() throws InterruptedException {
        // The file is looked up only after a "res hotfix" line is logged. Its existence is left to
        // the caller to check.
        await(() -> logs("res hotfix") > 0);
        return new File(activity.getFilesDir(), "hostInfo");
    }

    @Test
    public void initMergesServerConfigAndKeepsCdnFile() throws Exception {
        assertEquals("init Success！", init(URL));
        // The announcement comes from the server's config. sourceId "2" is the local value, which
        // the merge keeps.
        assertEquals("Welcome back, slayer", config().getValue("announcement"));
        assertEquals("2", config().getValue("sourceId"));
        assertEquals(Arrays.asList("emu-0001", "emu-0002"), DeviceUtils.getInvalidDeviceList());
        // The CDN file's MD5 matches here, so hostInfo holds its contents.
        assertEquals("{\"hosts\":[\"abs.gameportal.example\"],\"version\":2}",
                Files.readString(hostInfoAfterHotfix().toPath()));
    }

    @Test
    public void encryptedReplyIsReadAndCdnFileOfOtherMd5NotKept() throws Exception {
        config().put("appId", "1020");
        // This appId and key make the server send its encrypted reply. It must still be read,
        // which the announcement and device list below confirm.
        config().put("encryptKey", PUBLIC_KEY);
        assertEquals("init Success！", init(URL));
        assertEquals("Sealed config", config().getValue("announcement"));
        assertEquals(Arrays.asList("emu-0003"), DeviceUtils.getInvalidDeviceList());
        // The CDN file's MD5 does not match here, so no hostInfo is written.
        assertFalse(hostInfoAfterHotfix().exists());
    }

    @Test
    public void non200ReplyFails111102() throws Exception {
        // This appId gets a non-200 reply. Only the prefix is compared, because the message
        // follows the comma.
        config().put("appId", "404404");
        assertTrue(init(URL).startsWith("init Fail：errorCode111102,"));
    }

    @Test
    public void unreachableServerIsRetriedTenTimesThenFails111101() throws Exception {
        assertTrue(init("http://localhost:1").startsWith("init Fail：errorCode111101,"));
        // The expected count is eleven: one first attempt plus ten retries, each logging one
        // failure before init fails with 111101.
        assertEquals(11, logs("abstract init Fail msg:"));
    }

    @Test
    public void dnsFailureSwitchesToTheAlternateUrl() throws Exception {
        // The resolver is installed so the retired host fails to resolve, which is the failure
        // that moves init to the alternate URL.
        AndroidResolver.install();
        config().put("abstractAlternateGameUrl", "http://localhost:18080");
        assertEquals("init Success！", init("http://retired.gameportal.example:18080"));
        // Only one attempt fails before the switch. The alternate URL then becomes gameUrl for
        // later requests.
        assertEquals(1, logs("abstract init Fail msg:"));
        assertEquals("http://localhost:18080", config().getValue("gameUrl"));
    }
}
