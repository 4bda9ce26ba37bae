/*
 * Wraps one RDataLogAnalytics instance and turns game-side SDK data into analytics configuration,
 * user and role profiles, and tracked events. Configuration flows from SDKConfigData through
 * getRDataConfig, which builds a ChannelInfo and an RDataConfig that init or updateRDataConfig
 * hand to the analytics instance. Game submissions enter through gameEvent. It refreshes the role
 * profile, builds one business map, dispatches on the submit code to a named event, and then
 * passes the same map to ReportEventHelper. Every trackEvent overload ends in the two-argument
 * form, and logout clears the user and role profiles only after its own event is tracked.
 */
package com.meltevia.integrate.plugins;

import android.text.TextUtils;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.analysis.process.event.StartUpProcessEvent;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.ReportEventHelper;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ObjectUtils;
import com.renlara.sdk.common.util.PrivacyUtils;
import com.renlara.sdk.data.RDataLogAnalytics;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.config.Constants;
import com.renlara.sdk.data.config.RDataConfig;
import com.renlara.sdk.data.event.ClickEvent;
import com.renlara.sdk.data.event.PageViewEvent;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;
import com.renlara.sdk.data.interfaces.IRoleInfo;
import com.renlara.sdk.data.interfaces.IUserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataLogPlugin {

    /**
     * Declared volatile so the double-checked lazy creation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile DataLogPlugin INSTANCE;
    private final RDataLogAnalytics analytics;
    private final Map<String, Object> resultMap = Constants.getSuccessExtraMap();

    /**
     * Private, so instances are only made through getInstance. The assertion rejects a missing
     * analytics backend before it can be stored.
     */
    private DataLogPlugin(RDataLogAnalytics dataLogAnalytics) {
        ObjectUtils.assertNotNull(dataLogAnalytics);
        analytics = dataLogAnalytics;
    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock on every call. The inner
     * check, inside the class lock, stops two threads that both saw null from creating two
     * instances.
     */
    public static DataLogPlugin getInstance() {
        if (INSTANCE == null) {
            synchronized (DataLogPlugin.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataLogPlugin(RDataLogAnalytics.getInstance());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化日志SDK
     */
    public void init(SDKConfigData configData) {
        // getRDataConfig returns null when reportDataProject or logcenterUrl is empty. In that
        // case analytics.init is never called and only an error is logged.
        RDataConfig rDataConfig = getRDataConfig(configData);
        if (rDataConfig == null) {
            LogUtils.e("init DataLogPlugin error:");
            return;
        }
        analytics.init(rDataConfig);
        LogUtils.d("init DataLogPlugin success");

    }

    /**
     * 更新隐私状态
     * @param agree 隐私状态
     */
    public void updatePrivacyState( boolean agree) {
        // Forwarded unchanged. The initial privacy flag is set separately, from
        // PrivacyUtils.isShowPrivacy, when getRDataConfig builds the config.
        analytics.updatePrivacyState(agree);
    }
    /**
     * 更新日志SDK配置
     * @param configData 游戏更新数据
     */
    public void updateRDataConfig(SDKConfigData configData) {
        // Uses the same validation as init. A config missing the project or log URL leaves the
        // current analytics config untouched.
        RDataConfig rDataConfig = getRDataConfig(configData);
        if (rDataConfig == null) {
            LogUtils.e("DataLogPlugin  updateRDataConfig error:");
            return;
        }
        analytics.updateConfig(rDataConfig);
    }

    /**
     * 日志SDK onResume生命周期
     */
    public void onResume() {
        analytics.onResume();
    }

    /**
     * 日志SDK onPause生命周期
     */
    public void onPause() {
        analytics.onPause();
    }

    /**
     * 日志SDK onDestroy生命周期
     */
    public void onDestroy() {
        analytics.onDestroy();
    }


    public void absInit(int code, Map<String, Object> businessMap) {
        Map<String, Object> map = new HashMap<>(businessMap);
        map.put("step", code);
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("absInit", "聚合层初始化"), map));
    }

    public void absAntiLogin(int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("antiLogin", "防沉迷登录"), map));
    }

    public void channelLoginResult(LoginResult loginResult, Map<String, Object> businessMap) {
        Map<String, Object> map = new HashMap<>(businessMap);
        map.put("userId", loginResult == null ? "" : loginResult.getUserId());
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("channelLogin", "渠道登录结果"), map));
    }

    public void absCdkUse(int code, String exInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("exInfo", exInfo);
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("cdkUse", "激活码使用"), map));
    }

    public void absLogin(int code, LoginResult loginResult) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("userId", loginResult == null ? "" : loginResult.getUserId());
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("absLogin", "聚合层登录结果"), map));
    }

    public void absCreateOrder(PayParams payParams, Map<String, Object> businessMap) {
        Map<String, Object> map = new HashMap<>(businessMap);
        map.put("orderId", payParams.getOrderId());
        map.put("productId", payParams.getProductId());
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("createOrder", "创建订单"), map));
    }

    public void absClientChargeResult(PayParams payParams, Map<String, Object> businessMap) {
        Map<String, Object> map = new HashMap<>(businessMap);
        map.put("orderId", payParams.getOrderId());
        map.put("productId", payParams.getProductId());
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("clientChargeResult", "客户端支付结果"), map));
    }

    public void absAntiPay(int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("antiPay", "防沉迷支付"), map));
    }

    public void absSwitchAccount() {
        trackEvent(new TrackEvent(EventSource.SDK, new EventBean("switchAccount", "切换账号"), new HashMap<>()));
    }

    /**
     * 事件上报
     * @param eventName 事件名称,key值
     * @param extraMap 事件上报使用的数据
     */
    public void trackEvent(String eventName, Map<String, Object> extraMap) {
        // Builds a generic named event with an empty description, always tagged with the game as
        // its source.
        EventBean eventBean = new EventBean(eventName, "");
        TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, extraMap);
        trackEvent(event);
    }

    /**
     * 按事件类型上报事件
     * @param eventType 上报的事件类型：0是启动流程，1是页面浏览，2是页面点击，其他为普通事件
     * @param eventBean 事件对象
     * @param extraMap 自定义上报数据
     */
    public void trackEvent(int eventType, EventBean eventBean, Map<String, Object> extraMap) {
        // A null bean is logged and dropped, so no event of any type is produced.
        if (eventBean == null) {
            LogUtils.e("EventBean is empty ！");
            return;
        }

        // Precondition: for types 0, 1 and 2 the bean must be a ProcessBean, PageBean or ClickBean
        // respectively, otherwise the cast throws ClassCastException. For example, eventType 1
        // with a plain EventBean fails here rather than falling back to a generic event.
        if (eventType == 0) {
            trackEvent(new StartUpProcessEvent(EventSource.GAME, (ProcessBean) eventBean, extraMap));
            return;
        }
        if (eventType == 1) {
            trackEvent(new PageViewEvent(EventSource.GAME, (PageBean) eventBean, extraMap));
            return;
        }
        if (eventType == 2) {
            trackEvent(new ClickEvent(EventSource.GAME, (ClickBean) eventBean, extraMap));
            return;
        }
        // Any other type, such as 3 or -1, is sent as a plain TrackEvent with the bean as given.
        trackEvent(new TrackEvent(EventSource.GAME, eventBean, extraMap));
    }

    public void trackEvent( TrackEvent event) {
        // profileSet defaults to false. Within this class only createRole, enterGame and
        // roleLevelUp pass true.
        trackEvent(event,false);
    }

    public void trackEvent(TrackEvent event,boolean profileSet) {
        analytics.trackEvent(event,profileSet);
    }

    public void gameEvent(SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        // The params object must be non-null. When RoleParams is present, the role profile is
        // updated before dispatch, so every event below is tracked with that role.
        ObjectUtils.assertNotNull(submitExtraDataParams);
        RoleParams roleParams = submitExtraDataParams.getRoleParams();
        if (roleParams != null) {
            IRoleInfo iRoleInfo = transform(roleParams);
            analytics.updateRoleInfo(iRoleInfo);
        }


        int submitType = submitExtraDataParams.getCode();
        // The map starts from the caller's extra params, then code and exInfo are written over any
        // keys of the same name. For example, extras containing code 5 with submit code 1042 end
        // up with code 1042.
        HashMap<String, Object> businessMap = new HashMap<>();
        Map<String,Object> extraParamsMap = submitExtraDataParams.getExtraParamsMap();
        if(extraParamsMap != null && !extraParamsMap.isEmpty()){
            businessMap.putAll(extraParamsMap);
        }
        businessMap.put("code",submitType);
        businessMap.put("exInfo",submitExtraDataParams.getExInfo());

        switch (submitType) {
            case 1020: // 客户端登录
                
                // The login result comes from MelteviaState rather than from the submitted params,
                // so the user profile reflects the result MelteviaState currently holds.
                login(MelteviaState.getInstance().getResult(),businessMap);
                break;
            case 1024: // 角色进入游戏
                // Falls back to an empty string when there are no role params or the role type id
                // is empty, so role_type_id is always present in the map for code 1024.
                String roleTypeId = "";
                if (roleParams != null && !TextUtils.isEmpty(roleParams.getRoleTypeId())) {
                    roleTypeId = roleParams.getRoleTypeId();
                }
                businessMap.put("role_type_id", roleTypeId);

                enterGame(roleParams,businessMap);
                // Called only after the enterGame event has been tracked.
                AbsProcessEventHelper.enterGame();
                break;
            case 1040: // 游戏角色创建
                createRole(roleParams,businessMap);
                break;
            case 1042: // 游戏角色升级
                roleLevelUp(roleParams,businessMap);
                break;
            case 1090: // 客户端登出

                logout(businessMap);
                break;
            case 9999: // 自定义事件
                // These defaults are only the key names looked up in exInfo. getString throws when
                // a key is missing, and a non-JSON exInfo also throws. In those cases nothing is
                // tracked for 9999 apart from an error log.
                String eventToken ="eventToken";
                String eventName = "eventName";
                try{
                    JSONObject eventObject = new JSONObject(submitExtraDataParams.getExInfo());
                    eventToken = eventObject.getString(eventToken);
                    eventName = eventObject.getString(eventName);

                    // These keys go into the same map later passed to ReportEventHelper, so a
                    // successful parse makes event_token and event_description visible there too.
                    businessMap.put("event_token",eventToken);
                    businessMap.put("event_description",eventName);
                    // The event key is always customEvent, and the parsed name becomes only the
                    // bean's description.
                    EventBean eventBean = new EventBean("customEvent", eventName);
                    TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, businessMap);
                    trackEvent(event);
                }catch (Exception exception){
                    LogUtils.e("9999 event error："+exception.getMessage());
                }
                break;
            default:
                // Unlisted codes are tracked with the numeric code as the event name. For example,
                // code 1100 becomes event "1100" with an empty description.
                EventBean eventBean = new EventBean(String.valueOf(submitType), "");
                TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, businessMap);
                trackEvent(event);
                break;
        }

        // Runs for every submit code, including a failed 9999 parse. It receives the same map,
        // with any keys the chosen branch added.
        ReportEventHelper.getInstance().reportEvent(submitExtraDataParams.getCode(),businessMap);

    }

    /**
     * 客户端登录
     * @param loginResult 登录结果
     * @param businessMap 上报数据
     */
    private void login(LoginResult loginResult,HashMap<String,Object> businessMap) {
        // transform accepts a null login result, giving account type 0 and empty strings.
        IUserInfo userInfo = transform(loginResult);
        analytics.updateUserInfo(userInfo);
        EventBean eventBean = new EventBean("clientLogin", "客户端登录");
         TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, businessMap);
        trackEvent(event);

    }

    private void createRole(RoleParams roleParams,Map<String,Object> businessMap) {
        IRoleInfo iRoleInfo = transform(roleParams);
        analytics.updateRoleInfo(iRoleInfo);
        EventBean eventBean = new EventBean("createRole", "创建角色");
        TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, businessMap);
        // Passes true, so role events are marked as profile-setting, unlike login and logout.
        trackEvent(event,true);
    }

    private void enterGame(RoleParams roleParams,Map<String,Object> businessMap) {
        IRoleInfo iRoleInfo = transform(roleParams);
        analytics.updateRoleInfo(iRoleInfo);
        EventBean eventBean = new EventBean("enterGame", "进入游戏");
        TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, businessMap);
        trackEvent(event,true);
    }

    private void roleLevelUp(RoleParams roleParams,Map<String,Object> businessMap) {
        IRoleInfo iRoleInfo = transform(roleParams);
        analytics.updateRoleInfo(iRoleInfo);

        EventBean eventBean = new EventBean("levelFlow", "角色升级");
        TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, businessMap);
        trackEvent(event,true);
    }

    private void logout(Map<String,Object> businessMap) {

        // The logout event is tracked before the profiles are cleared below, so it is sent while
        // the user and role are still set.
        EventBean eventBean = new EventBean("logout", "客户端登出");
        TrackEvent event = new TrackEvent(EventSource.GAME, eventBean, businessMap);
        trackEvent(event);
        analytics.updateRoleInfo(null);
        analytics.updateUserInfo(null);
    }


    /**
     * appId, packageId, channelId, channelName and both version values are passed through as
     * returned. The child and sub channel fields are normalised to an empty string when null or
     * empty.
     */
    private ChannelInfo transform(SDKConfigData configData) {
        ChannelInfo channelInfo = new ChannelInfo(configData.getValue("appId"));
        channelInfo.setPackageId(configData.getValue("packageId"));
        channelInfo.setChannelId(configData.getValue("channelId"));
        channelInfo.setChannelName(configData.getValue("channelName"));
        String childChannelId = configData.getValue("childChannelId");
        channelInfo.setChildChannelId(!TextUtils.isEmpty(childChannelId) ? childChannelId : "");
        String childChannelName = configData.getValue("childChannelName");
        channelInfo.setChildChannelName(!TextUtils.isEmpty(childChannelName) ? childChannelName : "");
        String subChannelId = configData.getValue("subChannelId");
        channelInfo.setSubChannelId(!TextUtils.isEmpty(subChannelId) ? subChannelId : "");
        String subChannelName = configData.getValue("subChannelName");
        channelInfo.setSubChannelName(!TextUtils.isEmpty(subChannelName) ? subChannelName : "");
        channelInfo.setSdkVersion(configData.getValue("sdkVersion"));
        channelInfo.setSdkAbstractVersion(configData.getValue("sdkAbstractVersion"));
        return channelInfo;
    }

    private IUserInfo transform(LoginResult loginResult) {
        // The anonymous implementation keeps the LoginResult reference and reads it on each getter
        // call. A null result yields 0 and empty strings. Banned and deleted are always reported
        // as false.
        return new IUserInfo() {
            @Override
            public int getAccountType() {
                return loginResult == null ? 0 : loginResult.getLoginWay();
            }

            @Override
            public String getUserId() {
                return loginResult == null ? "" : loginResult.getUserId();
            }

            @Override
            public String getPlatformAccount() {
                return loginResult == null ? "" : loginResult.getThirdAccount();
            }

            @Override
            public String getEmail() {
                return loginResult == null ? "" : loginResult.getEmail();
            }

            @Override
            public String getPhoneNumber() {
                return loginResult == null ? "" : loginResult.getPhoneNumber();
            }

            @Override
            public String getRegisterTime() {
                return loginResult == null ? "" : loginResult.getRegisterTime();
            }

            @Override
            public boolean isBanned() {
                return false;
            }

            @Override
            public boolean isDeleted() {
                return false;
            }
        };
    }

    private IRoleInfo transform(RoleParams roleParams) {
        // Each string getter falls back to an empty string when the params object or its field is
        // null. VIP and role level fall back to 0 only when the params object itself is null. The
        // guild id is taken from the party id.
        return new IRoleInfo() {
            @Override
            public String getGameZoneId() {
                return roleParams != null && roleParams.getServerId() != null ? roleParams.getServerId() : "";
            }

            @Override
            public String getGameZoneName() {
                return roleParams != null && roleParams.getServerName() != null ? roleParams.getServerName() : "";
            }

            @Override
            public String getRoleId() {
                return roleParams != null && roleParams.getRoleId() != null ? roleParams.getRoleId() : "";
            }

            @Override
            public String getRoleNickName() {
                return roleParams != null && roleParams.getRoleName() != null ? roleParams.getRoleName() : "";
            }

            @Override
            public int getVipLevel() {
                return roleParams == null ? 0 : roleParams.getVipLevel();
            }

            @Override
            public Object getRoleLevel() {
                return roleParams == null ? 0 : roleParams.getRoleLevel();
            }

            @Override
            public String getRoleType() {
                return roleParams != null && roleParams.getRoleType() != null ? roleParams.getRoleType() : "";
            }

            @Override
            public String getRoleTypeId() {
                return roleParams != null && roleParams.getRoleTypeId() != null ? roleParams.getRoleTypeId() : "";
            }

            @Override
            public String getRoleGender() {
                return roleParams != null && roleParams.getRoleGender() != null ? roleParams.getRoleGender() : "";
            }

            @Override
            public String getFightPower() {
                return roleParams != null && roleParams.getFightPower() != null ? roleParams.getFightPower() : "";
            }

            @Override
            public String getGuildId() {
                return roleParams != null && roleParams.getPartyId() != null ? roleParams.getPartyId() : "";
            }
        };
    }

    /**
     * @param configData 游戏更新数据
     * @return 日志SDK配置，缺少项目或日志地址时为null
     */
    public RDataConfig getRDataConfig(SDKConfigData configData) {
        // Both values are required, and an empty one makes this return null. Debug mode is on only
        // when isDebug is exactly "1"; for example, "true" or "01" gives false.
        String reportDataProject = configData.getValue("reportDataProject");
        String logcenterUrl = configData.getValue("logcenterUrl");

        if(TextUtils.isEmpty(reportDataProject) || TextUtils.isEmpty(logcenterUrl)){
            LogUtils.e("reportDataProject or logcenterUrl is null!");
            return null;
        }

        ChannelInfo channelInfo = transform(configData);
        return new RDataConfig.RDataBuilder()
                .setDebug("1".equals(configData.getValue("isDebug")))
                .setPrivacy(PrivacyUtils.isShowPrivacy())
                .setProject(reportDataProject)
                .setLogUrl(logcenterUrl)
                .setChannelInfo(channelInfo)
                .build();
    }
}
