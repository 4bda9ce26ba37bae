/*
 * The data platform as the demo app uses it: the app starts (DemoApplication initialises analytics
 * from the demo config) and the SDK's and the game's events reach the local log center.
 */
package com.meltevia.integrate.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.GameCallBackHelper;
import com.renlara.sdk.data.RDataLogAnalytics;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import localserver.LogCenterServer;

/**
 * The tests share one plugin singleton and one log center, so each test reads only the posts made
 * after `mark`; posts from earlier tests or from the app's own start are not counted.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLogPluginTest {
    private final DataLogPlugin plugin = DataLogPlugin.getInstance();
    /**
     * Every tracked event carries this map, and the posted JSON is expected to echo it back as
     * extra.level = 3.
     */
    private final Map<String, Object> extra = Collections.singletonMap("level", 3);
    /**
     * The size of the log center's list of posted bodies when the test began, used as the start
     * index in posted().
     */
    private int mark;

    @Before
    public void setUp() throws Exception {
        // The server is started before `mark` is read, so the count it returns belongs to the
        // server this test posts to.
        LogCenterServer.start();
        mark = LogCenterServer.posted().size();
    }

    @Test
    public void trackEventPostsProcessPageAndClickBeans() throws Exception {
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        // An EventBean that is neither a process, page nor click bean is tracked too, but it is
        // expected never to be posted.
        sdk.trackEvent(new EventBean("plain", ""), extra);
        sdk.trackEvent(new ProcessBean(20000), extra);
        sdk.trackEvent(new PageBean("shop", "商店"), extra);
        sdk.trackEvent(new ClickBean("buy", "购买"), extra);
        // Each pair is an expected event name and its expected type; a process bean is posted
        // under its number, so ProcessBean(20000) is found by the name "20000".
        for (String[] e : new String[][]{{"20000", "process"}, {"shop", "page"}, {"buy", "click"}}) {
            JSONObject posted = await(e[0]);
            assertEquals(e[1], posted.getString("type"));
            // Source, project and channel appId are checked on each of the three posted beans,
            // although only `extra` was passed with them.
            assertEquals("GAME", posted.getString("source"));
            assertEquals("demon-slayer", posted.getString("project"));
            assertEquals(3, posted.getJSONObject("extra").getInt("level"));
            assertEquals("1019", posted.getJSONObject("channel").getString("appId"));
        }
        // This count is taken only after the three awaited events have arrived, not right after
        // tracking.
        assertEquals(0, count("plain"));
    }

    @Test
    public void gameEventsPostTheirEventsWithRoleAndMapAndLogoutClearsProfiles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        String good = "{\"eventToken\":\"t1\",\"eventName\":\"named\"}";
        // Each row is a code, an exInfo, and the event name expected for that row, or null when
        // nothing should be posted. For example, 1024 with the non-JSON "bad" still posts
        // enterGame. 9999 posts customEvent only with the JSON exInfo. 1100 is posted under its
        // own code as the name.
        Object[][] rows = {{1020, good, "clientLogin"}, {1024, "bad", "enterGame"}, {1040, good, "createRole"},
                {1042, "bad", "levelFlow"}, {9999, good, "customEvent"}, {9999, "bad", null},
                {1100, good, "1100"}, {1090, "bad", "logout"}};
        for (Object[] row : rows) {
            RoleParams role = new RoleParams();
            role.setRoleId("9527");
            SubmitExtraDataParams params = new SubmitExtraDataParams();
            params.setCode((Integer) row[0]);
            params.setExInfo((String) row[1]);
            params.setRoleParams(role);
            params.setExtraParamsMap(Collections.singletonMap("stage", "b-3"));
            SDKMeltevia.getInstance().gameEvent(activity, params, null);
            // A null name means no post is expected for this row, so there is nothing to await.
            if (row[2] == null) {
                continue;
            }
            JSONObject posted = await((String) row[2]);
            // The posted extra holds the code and the raw exInfo string, merged with the entries
            // of the extra-params map, such as stage = b-3.
            assertEquals(row[0], posted.getJSONObject("extra").getInt("code"));
            assertEquals(row[1], posted.getJSONObject("extra").getString("exInfo"));
            assertEquals("b-3", posted.getJSONObject("extra").getString("stage"));
            assertEquals("9527", posted.getJSONObject("role").getString("roleId"));
            assertTrue(posted.has("user"));
        }
        // An event named 40000 must also appear among this test's posts, although no row expects
        // it by name.
        await("40000");
        // Exactly one customEvent is expected, coming from the 9999 row whose exInfo is JSON.
        assertEquals(1, count("customEvent")); // bad 9999 exInfo: none
        // This call runs after the 1090 logout row, so the event it posts must carry neither the
        // user profile nor the role profile.
        plugin.trackEvent("afterLogout", extra);
        JSONObject after = await("afterLogout");
        assertFalse(after.has("user") || after.has("role"));
    }

    @Test
    public void initLoginAndPayOutcomesPostProcessEvents() throws Exception {
        // These three helper calls should produce process events 19000, 39000 and 59000. They
        // should also post absLogin, carrying the user id, and clientChargeResult, carrying the
        // order id.
        GameCallBackHelper.initSuccess();
        LoginResult login = new LoginResult();
        login.setUserId("u1");
        GameCallBackHelper.loginSuccess(login);
        PayParams pay = new PayParams();
        pay.setOrderId("o1");
        GameCallBackHelper.payFail(pay, 7, "declined");
        assertEquals("success", await("19000").getJSONObject("extra").getString("result"));
        assertEquals("success", await("39000").getJSONObject("extra").getString("result"));
        JSONObject payResult = await("59000");
        // The pay-result event is expected with source SDK, whereas the beans tracked in the first
        // test are expected with source GAME.
        assertEquals("SDK", payResult.getString("source"));
        assertEquals("declined", payResult.getJSONObject("extra").getString("message"));
        assertEquals("u1", await("absLogin").getJSONObject("extra").getString("userId"));
        assertEquals("o1", await("clientChargeResult").getJSONObject("extra").getString("orderId"));
    }

    @Test
    public void configWithoutProjectOrLogUrlLeavesAnalyticsUninitialised() throws Exception {
        // The private field is reached by reflection so that each pass of the loop can start from
        // an uninitialised analytics instance.
        Field config = RDataLogAnalytics.class.getDeclaredField("config");
        config.setAccessible(true);
        SDKConfigData demo = SDKMeltevia.getInstance().getSDKParams();
        // For each required key, init with a copy that lacks the key must leave analytics
        // uninitialised. In that state the "without-" event is never posted. Re-init with the full
        // demo config must then post the "with-" event.
        for (String key : new String[]{"reportDataProject", "logcenterUrl"}) {
            config.set(RDataLogAnalytics.getInstance(), null); // as before any init
            // A separate object is filled from demo, so removing the key leaves demo whole for the
            // re-init that follows.
            SDKConfigData data = new SDKConfigData();
            data.putAll(demo);
            data.remove(key);
            plugin.init(data);
            plugin.trackEvent("without-" + key, extra);
            // Re-initialising with the full config also leaves the shared plugin ready for later
            // tests.
            plugin.init(demo);
            plugin.trackEvent("with-" + key, extra);
            // Awaiting the later event first gives the earlier one time to be posted before it is
            // counted as absent.
            await("with-" + key);
            assertEquals(0, count("without-" + key));
        }
    }

    @Test
    public void privacyRefusalStopsPostingAndAgreementResumesIt() throws Exception {
        // The test ends with privacy agreed, so the shared plugin keeps posting in the tests that
        // run after it.
        plugin.updatePrivacyState(false);
        plugin.trackEvent("refused", extra);
        plugin.updatePrivacyState(true);
        plugin.trackEvent("agreed", extra);
        await("agreed");
        assertEquals(0, count("refused"));
    }

    /** The events posted during this test so far. */
    private List<JSONObject> posted() throws Exception {
        // Each body after `mark` must parse as a JSON object; otherwise new JSONObject throws and
        // the test fails.
        List<JSONObject> events = new ArrayList<>();
        List<String> bodies = LogCenterServer.posted();
        for (String body : bodies.subList(mark, bodies.size())) {
            events.add(new JSONObject(body));
        }
        return events;
    }

    /** Waits up to 5 s for an event named name. */
    private JSONObject await(String name) throws Exception {
        // Polls 100 times with 50 ms between passes, which is about 5 s in all. It returns the
        // first event with a matching name and throws AssertionError when none turns up.
        for (int i = 0; i < 100; i++) {
            for (JSONObject event : posted()) {
                // getString throws if a posted body has no "event" field, so every post is
                // expected to carry one.
                if (name.equals(event.getString("event"))) {
                    return event;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(name + " not posted");
    }

    /**
     * Counts only what has been posted so far, without waiting, so callers await a later event
     * before counting.
     */
    private int count(String name) throws Exception {
        int count = 0;
        for (JSONObject event : posted()) {
            count += name.equals(event.getString("event")) ? 1 : 0;
        }
        return count;
    }
}
