/*
 * Data platform client. Each tracked event is turned into one JSON object (project, event name,
 * description, type, source, extra map, user and role profiles, channel info) and posted with HTTP
 * POST to the config's log URL on a background thread, in the order tracked. Nothing is posted
 * before a config is given, nor while privacy is not agreed: the config's privacy flag (dialog
 * still to show) sets the start state, updatePrivacyState(false) stops posting and true resumes
 * it; events tracked in between are dropped.
 */
package com.renlara.sdk.data;

import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.config.RDataConfig;
import com.renlara.sdk.data.event.base.TrackEvent;
import com.renlara.sdk.data.interfaces.IRoleInfo;
import com.renlara.sdk.data.interfaces.IUserInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RDataLogAnalytics {
    private static final RDataLogAnalytics INSTANCE = new RDataLogAnalytics();

    private final ExecutorService poster = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RDataLogAnalytics");
        thread.setDaemon(true);
        return thread;
    });
    private volatile RDataConfig config;
    private volatile boolean privacyAgreed;
    private volatile IUserInfo userInfo;
    private volatile IRoleInfo roleInfo;

    public static RDataLogAnalytics getInstance() {
        return INSTANCE;
    }

    public void init(RDataConfig rDataConfig) {
        config = rDataConfig;
        privacyAgreed = !rDataConfig.isPrivacy();
    }

    /**
     * Replaces the config and keeps the privacy state; before any init it is the init.
     */
    public void updateConfig(RDataConfig rDataConfig) {
        if (config == null) {
            init(rDataConfig);
        } else {
            config = rDataConfig;
        }
    }

    public void updatePrivacyState(boolean agree) {
        privacyAgreed = agree;
    }

    /**
     * Events are posted as they are tracked and nothing is kept per Activity, so the lifecycle
     * hooks have nothing to do.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void updateUserInfo(IUserInfo info) {
        userInfo = info;
    }

    public void updateRoleInfo(IRoleInfo info) {
        roleInfo = info;
    }

    /**
     * @param profileSet true when the event sets the profiles it carries (role events)
     */
    public void trackEvent(TrackEvent event, boolean profileSet) {
        final RDataConfig current = config;
        String name = event.getEventBean().getName();
        if (current == null) {
            LogUtils.e("RDataLogAnalytics not initialised, event dropped: " + name);
            return;
        }
        if (!privacyAgreed) {
            LogUtils.d("privacy not agreed, event dropped: " + name);
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("project", current.getProject());
        body.put("event", name);
        body.put("description", event.getEventBean().getDescription());
        body.put("type", event.getType());
        body.put("source", event.getSource().name());
        body.put("profileSet", profileSet);
        body.put("extra", event.getExtraMap());
        body.put("user", userMap(userInfo));
        body.put("role", roleMap(roleInfo));
        body.put("channel", current.getChannelInfo());
        body.put("time", System.currentTimeMillis());
        final String json = JsonUtils.toJson(body);
        if (current.isDebug()) {
            LogUtils.d("track " + json);
        }
        poster.execute(() -> post(current.getLogUrl(), json));
    }

    private static void post(String logUrl, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(logUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            conn.disconnect();
            if (status < 200 || status > 299) {
                LogUtils.e("log center answered " + status);
            }
        } catch (Exception e) {
            LogUtils.e("post to log center failed: " + e);
        }
    }

    private static Map<String, Object> userMap(IUserInfo info) {
        if (info == null) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("accountType", info.getAccountType());
        map.put("userId", info.getUserId());
        map.put("platformAccount", info.getPlatformAccount());
        map.put("email", info.getEmail());
        map.put("phoneNumber", info.getPhoneNumber());
        map.put("registerTime", info.getRegisterTime());
        map.put("banned", info.isBanned());
        map.put("deleted", info.isDeleted());
        return map;
    }

    private static Map<String, Object> roleMap(IRoleInfo info) {
        if (info == null) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("gameZoneId", info.getGameZoneId());
        map.put("gameZoneName", info.getGameZoneName());
        map.put("roleId", info.getRoleId());
        map.put("roleNickName", info.getRoleNickName());
        map.put("vipLevel", info.getVipLevel());
        map.put("roleLevel", info.getRoleLevel());
        map.put("roleType", info.getRoleType());
        map.put("roleTypeId", info.getRoleTypeId());
        map.put("roleGender", info.getRoleGender());
        map.put("fightPower", info.getFightPower());
        map.put("guildId", info.getGuildId());
        return map;
    }
}
