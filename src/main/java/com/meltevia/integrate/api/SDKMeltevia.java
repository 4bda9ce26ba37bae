/*
 * Acts as the single entry point a game calls into the SDK. It is a lazily created singleton that
 * stores the channel configuration, the Application and a weak reference to the current Activity,
 * and forwards each call to the Pocket components, the helpers and the DataLogPlugin. The
 * Application hooks must run first: beforeAttachBaseContext or applicationInit builds the
 * ComponentFactory once, and applicationOnCreate loads the config and starts the analytics
 * plugins. Most game-facing calls store the Activity with setContext, move onto its UI thread and
 * check MelteviaState. On failure they report 111100 when not initialised and 111105 when not logged
 * in, through the matching callback helper, instead of throwing.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.bean.AbsExceptionOrderBean;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.AdConfig;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ProductBean;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.TransParams;
import com.meltevia.integrate.callback.FinishOrderCallback;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.component.PocketActivitiesComponent;
import com.meltevia.integrate.component.PocketAdsComponent;
import com.meltevia.integrate.component.PocketLifecycleComponent;
import com.meltevia.integrate.component.PocketPushComponent;
import com.meltevia.integrate.component.PocketScreenShotComponent;
import com.meltevia.integrate.component.PocketShareLifecycleComponent;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.helper.GameCallBackHelper;
import com.meltevia.integrate.helper.InitHelper;
import com.meltevia.integrate.helper.PayHelper;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.meltevia.integrate.plugins.BuglyPlugin;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.meltevia.integrate.util.AppUtils;
import com.meltevia.integrate.util.UtilsActivityLifecycleImpl;
import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SDKMeltevia {
    /**
     * Created on first use in getInstance; the class declares no constructor, so all callers share
     * this one object and every field below.
     */
    private static SDKMeltevia instance;
    /**
     * Guards ComponentFactory.init so that whichever of beforeAttachBaseContext or applicationInit
     * runs first builds the factory, and the other skips it.
     */
    private boolean isComponentInit = false;
    /**
     * Channel configuration from the ComponentFactory. initAbstractConfig sets it, getData fills
     * it while it is still null, and setSDKParams replaces it. getCurrChannel, getSDKParams and
     * the channel path of initSDK read it.
     */
    private SDKConfigData channelInfo;

    /**
     * Weak, so keeping the last Activity does not hold it in memory after it is destroyed, and
     * get() can then return null. Replaced on every setContext and onCreate.
     */
    private WeakReference<Activity> context;
    public Application application;
    /**
     * True when the last initSDK received non-null InitParams, meaning the absInit path ran
     * instead of the channel user component init.
     */
    private boolean abstractFirst = false;

    /**
     * Returns the shared instance, creating it on the first call; later calls return the same
     * object.
     */
    public static SDKMeltevia getInstance() {
        if (instance == null) {
            instance = new SDKMeltevia();
        }
        return instance;
    }

    /**
     * Keeps the Application and reads the channel config from the factory. It then registers a
     * listener that reports a move to the foreground as lifecycle event 1 and a move to the
     * background as 0.
     */
    public void initAbstractConfig(final Application application) {
        this.application = application;
        channelInfo = ComponentFactory.getInstance().getSDKConfigData(application);
        AppUtils.registerAppStatusChangedListener(new AppUtils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                Log.i("MelteviaSDK", "abs后台切换到前台");
                AbsProcessEventHelper.onActivityLifecycleEvent(1);
            }

            @Override
            public void onBackground(Activity activity) {
                Log.i("MelteviaSDK", "abs前台切换到后台");
                AbsProcessEventHelper.onActivityLifecycleEvent(0);
            }
        });
    }

    /**
     * 初始化游戏SDK，调用好后才可以调用其他接口
     *
     * @param act    上下文
     * @param params 游戏需要传的配置信息
     */
    public void initSDK(final Activity act, final InitParams params) {
        // The process event is tracked before the Activity is stored or any check runs, so it is
        // recorded even if the posted UI work never executes.
        AbsProcessEventHelper.trackProcessEvent(10000);
        setContext(act);
        // If the stored reference is empty, the whole body is skipped silently, because
        // runOnUIThread only posts when getContext returns an Activity.
        runOnUIThread(() -> {
            // Non-null params choose the absInit path. Null params fall back to the channel init,
            // which receives whatever config getSDKParams holds at that moment.
            abstractFirst = params != null;
            if (abstractFirst) {
                InitHelper.getInstance().absInit(params);
            } else {
                AbsProcessEventHelper.channelInit();
                PocketUserComponent.getInstance().init(act, getSDKParams());
            }
        });
    }

    /**
     * 登录游戏SDK，调用好后才可以调用其他接口
     *
     * @param type 　登录方式
     */
    public void login(final Activity activity, final int type, final boolean isAutoLogin, final boolean isSilentLogin) {
        // Tracked before any check, as in initSDK, so every login attempt is counted, including
        // one rejected for missing init.
        AbsProcessEventHelper.trackProcessEvent(20000);
        setContext(activity);
        runOnUIThread(() -> {
            // The check runs inside the posted task, so it sees the state when the task executes,
            // not when login was called. A failure reaches the login callback with 111100 and the
            // requested type.
            if (!MelteviaState.getInstance().isInit()) {
                //请先初始化SDK，再做登录
                GameCallBackHelper.loginFail(type, 111100, "please init sdk first!");
                return;
            }
            AbsProcessEventHelper.channelLogin();
            PocketUserComponent.getInstance().login(activity, type, isAutoLogin, isSilentLogin);
        });
    }

    /**
     * 切换账号
     *
     * @param activity 　上下文
     */
    public void switchAccount(final Activity activity, final int type) {
        // Unlike login, this check runs on the calling thread before the Activity is stored. An
        // uninitialised SDK only logs, with no callback to the game.
        if (!MelteviaState.getInstance().isInit()) {
            //请先初始化SDK，再做切换账号
            LogUtils.e("switchAccount activity is null!");
            return;
        }
        setContext(activity);
        runOnUIThread(() -> {
            // The switch is recorded in the data log before the user component starts it.
            DataLogPlugin.getInstance().absSwitchAccount();
            PocketUserComponent.getInstance().switchAccount(activity, type);
        });
    }


    public void logout(final Activity activity) {
        // Same early return as switchAccount: only a log, no callback, and setContext is not
        // reached.
        if (!MelteviaState.getInstance().isInit()) {
            //请先初始化SDK，再做登出
            LogUtils.e("switchAccount activity is null!");
            return;
        }
        setContext(activity);
        runOnUIThread(() -> PocketUserComponent.getInstance().logout(activity));
    }



    /**
     * 设置悬浮按钮是否显示
     *
     * @param activity  上下文
     * @param isVisible true为显示，false为隐藏
     */
    public void setFloatVisible(final Activity activity, final boolean isVisible) {
        // Posts to the passed Activity directly rather than through runOnUIThread. The component
        // still receives getContext(), and this method does not call setContext, so that is
        // whichever Activity an earlier call stored.
        if (MelteviaState.getInstance().isInit()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PocketUserComponent.getInstance().setFloatVisible(getContext(), isVisible);
                }
            });
        } else {
            LogUtils.e("未初始化，请先初始化再做设置悬浮按钮");
        }
    }
    /**
     * 检查绑定状态
     *
     * @param activity 上下文
     */
    public void checkBindState(final Activity activity) {
        setContext(activity);
        // Posts to the passed Activity, so the task runs even when the stored reference is empty.
        // Init is checked before login, so an uninitialised SDK always reports 111100, never
        // 111105.
        activity.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                LogUtils.e("未初始化，请请先初始化");
                SDKHelper.checkBindFail(111100, "not init");
                return;
            }
            if (!MelteviaState.getInstance().isLogin()) {
                LogUtils.e("未登录，请登录后再查询");
                SDKHelper.checkBindFail(111105, "not login");
                return;
            }
            PocketUserComponent.getInstance().checkBindState(activity);
        });
    }

    /**
     * 绑定账号
     *
     * @param activity 上下文
     */
    public void bindAccount(final Activity activity, final int type) {
        setContext(activity);
        // Same order of checks and codes as checkBindState, with the bind type passed back in each
        // failure.
        activity.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                LogUtils.e("未初始化，请请先初始化");
                SDKHelper.bindFail(type, 111100, "not init");
                return;
            }
            if (!MelteviaState.getInstance().isLogin()) {
                LogUtils.e("未登录，请登录后再查询");
                SDKHelper.bindFail(type, 111105, "not login");
                return;
            }
            PocketUserComponent.getInstance().bindAccount(activity, type);
        });
    }

    /**
     * 更新账户成功后调用SDK通知
     */
    public void updateAccSuccess() {
        // Runs synchronously on the calling thread, with no Activity and no UI-thread hop. When
        // the SDK is not initialised, only a log is written.
        if (MelteviaState.getInstance().isInit()) {
            PocketUserComponent.getInstance().updateAccSuccess();
        } else {
            LogUtils.e("未初始化，请初始化再调用更新账户成功！");
        }
    }

    /**
     * 解绑账号
     *
     * @param activity 　上下文
     * @param type     解绑类型
     */
    public void unBindAccount(final Activity activity, final int type) {
        setContext(activity);
        runOnUIThread(() -> {
            // Only init is checked here, not login. The failure callback carries the unbind type
            // and 111100.
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().unBindAccount(activity, type);
            } else {
                LogUtils.e("未初始化，请初始化再解绑账号");
                SDKHelper.unBindAccFail(type, 111100, "not int or Login");
            }
        });
    }

    /**
     * 游戏 事件 打点
     *
     * @param submitExtraDataParams 必要数据
     */
    public void gameEvent(final Activity activity, final SubmitExtraDataParams submitExtraDataParams, final String exInfo) {
        // A null Activity or null params returns at once, with no callback and without changing
        // the stored Activity.
        if (activity == null || submitExtraDataParams == null) {
            //事件信息为空
            return;
        }
        setContext(activity);
        runOnUIThread(() -> {
            // The event goes to the user component first and then to the data log, both in the
            // same UI-thread task. No init check is made.
            PocketUserComponent.getInstance().gameEvent(activity, submitExtraDataParams, exInfo);
            DataLogPlugin.getInstance().gameEvent(submitExtraDataParams, exInfo);
        });

    }

    /**
     * 统一的事件统计，按事件实体的类型分发
     *
     * @param eventBean     事件实体 {@link ProcessBean}
     * @param businessParam 业务拓展参数
     */
    public void trackEvent(EventBean eventBean, Map<String, Object> businessParam) {
        // Maps the bean's runtime class to a type number: ProcessBean gives 0, PageBean gives 1
        // and ClickBean gives 2. The tests use instanceof, so a subclass gets its parent's number,
        // and a null bean fails every test and reaches the error log.
        if (eventBean instanceof ProcessBean) {
            this.trackEvent(0, eventBean, businessParam);
        } else if (eventBean instanceof PageBean) {
            this.trackEvent(1, eventBean, businessParam);
        } else if (eventBean instanceof ClickBean) {
            this.trackEvent(2, eventBean, businessParam);
        } else{
            LogUtils.e("EventBean is not support!");
        }
    }

    /**
     * Passes an explicit type straight to the DataLogPlugin without checking it, for callers that
     * already know the number.
     */
    public void trackEvent(int type, EventBean eventBean, Map<String, Object> businessParam) {
       DataLogPlugin.getInstance().trackEvent(type,eventBean,businessParam);
    }


    /**
     * 选择要接入的推送
     *
     * @param frontPushSwitch 前台推送开关
     */
    public void registerPush(final Activity activity, final boolean frontPushSwitch, final String openId) {
        setContext(activity);
        runOnUIThread(() -> {
            // Registering push only requires init. A failure reports 111100 to the push callback
            // and then logs.
            if (MelteviaState.getInstance().isInit()) {
                PocketPushComponent.getInstance().registerPush(activity, frontPushSwitch, openId);
            } else {
                SDKHelper.registerPushFail(111100, "not int or Login");
                LogUtils.e("未初始化，请初始化再注册推送");
            }
        });
    }

    /**
     * True once either Application hook has built the ComponentFactory.
     */
    public boolean isComponentInit() {
        return isComponentInit;
    }

    /**
     * Order matters here: the lifecycle utilities and the common library start first, then the
     * abstract config is set up. Only after that do Bugly, the DataLogPlugin and the lifecycle
     * component start.
     */
    public void applicationOnCreate(Application app) {
        UtilsActivityLifecycleImpl.INSTANCE.init(app);
        Road7CommonLib.init(app);
        MelteviaSDK.initAbstractConfig(app);
        // getData loads channelInfo from the ComponentFactory if nothing has set it yet, so the
        // DataLogPlugin below receives a loaded config. Debug mode turns on only when
        // isGlobalSandBox is exactly "1", so a missing value leaves it off.
        Road7CommonLib.setDebug("1".equals(getData(app).getValue("isGlobalSandBox")));
        BuglyPlugin.getInstance().init();
        DataLogPlugin.getInstance().init(channelInfo);
        PocketLifecycleComponent.getInstance().applicationOnCreate(app);
        // The start-up process event is sent last, after every plugin and the lifecycle component
        // have been initialised.
        AbsProcessEventHelper.startUp();
    }


    /**
     * Builds the factory with the base Context unless applicationInit has already done so. Push
     * auto-init is switched off before the lifecycle component sees the context.
     */
    public void beforeAttachBaseContext(Context context) {
        if (!isComponentInit) {
            ComponentFactory.getInstance().init(context);
            isComponentInit = true;
        }
        PocketPushComponent.getInstance().setAutoInit(false);
        PocketLifecycleComponent.getInstance().beforeAttachBaseContext(context);
    }

    public void applicationAttachBaseContext(Context context) {
        PocketLifecycleComponent.getInstance().applicationAttachBaseContext(context);
    }

    public void applicationInit(Application application) {
        // MultiDex is installed before the factory is built, so classes in secondary dex files can
        // be loaded when components are created.
        MultiDex.install(application);
        if (!isComponentInit) {
            ComponentFactory.getInstance().init(application);
            isComponentInit = true;
        }
        PocketLifecycleComponent.getInstance().applicationInit(application);
    }

    public void applicationOnTerminate(Application application) {
        PocketLifecycleComponent.getInstance().applicationOnTerminate(application);
    }

    /**
     * The launch Activity becomes the stored context before the lifecycle component handles its
     * creation.
     */
    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
        setContext(activity);
        PocketLifecycleComponent.getInstance().launchActivityOnCreate(activity, savedInstanceState);
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
        PocketLifecycleComponent.getInstance().activityOnConfigurationChanged(newConfig);
    }

    /**
     * The three components receive the same result in this fixed order. The share component is
     * given the stored Activity instead of one passed in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PocketLifecycleComponent.getInstance().onActivityResult(requestCode, resultCode, data);
        PocketShareLifecycleComponent.getInstance().onActivityResult(context.get(), requestCode, resultCode, data);
        PocketActivitiesComponent.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        PocketLifecycleComponent.getInstance().onWindowFocusChanged(hasFocus);
    }

    public void onSaveInstanceState(Bundle outState) {
        PocketLifecycleComponent.getInstance().onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        PocketLifecycleComponent.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Forwards to the lifecycle component's onBackPressed, kept alongside backPressed, which
     * forwards to its own counterpart.
     */
    @Deprecated
    public void onBackPressed() {
        PocketLifecycleComponent.getInstance().onBackPressed();
    }

    public void backPressed() {
        PocketLifecycleComponent.getInstance().backPressed();
    }

    /**
     * Stores the Activity the same way setContext does, before the lifecycle component's onCreate
     * runs.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.context = new WeakReference<>(activity);
        PocketLifecycleComponent.getInstance().onCreate(activity, savedInstanceState);
    }

    /**
     * The DataLogPlugin hears the pause before the lifecycle component; onResume and onDestroy
     * keep the same order.
     */
    public void onPause() {
        DataLogPlugin.getInstance().onPause();
        PocketLifecycleComponent.getInstance().onPause();
    }

    public void onResume() {
        DataLogPlugin.getInstance().onResume();
        PocketLifecycleComponent.getInstance().onResume();
    }

    public void onRestart() {
        PocketLifecycleComponent.getInstance().onRestart();
    }

    public void onStart() {
        PocketLifecycleComponent.getInstance().onStart();
    }

    public void onNewIntent(Intent intent) {
        PocketLifecycleComponent.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        PocketLifecycleComponent.getInstance().onStop();
    }

    public void onDestroy() {
        DataLogPlugin.getInstance().onDestroy();
        PocketLifecycleComponent.getInstance().onDestroy();
    }

    public void activityAttachBaseContext(Context newBase) {
        PocketLifecycleComponent.getInstance().activityAttachBaseContext(newBase);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PocketLifecycleComponent.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
        PocketLifecycleComponent.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    /**
     * Returns the Activity from the weak reference; this is null once it has been collected, and
     * runOnUIThread relies on that.
     */
    public Activity getContext() {
        return context.get();
    }

    public void setContext(Activity context) {
        this.context = new WeakReference<Activity>(context);
    }

    /**
     * Returns null only for a null context. Otherwise it returns the cached config, or loads one
     * from the ComponentFactory while the cache is null and stores it, so getSDKParams and later
     * calls see the same object.
     */
    public SDKConfigData getData(Context context) {
        if (context == null) return null;
        SDKConfigData channelInfo = this.channelInfo;
        if (channelInfo == null) {
            channelInfo = ComponentFactory.getInstance().getSDKConfigData(context);
        }
        this.channelInfo = channelInfo;
        return this.channelInfo;
    }

    /**
     * Always returns a new ConfigResult from its no-argument constructor; no stored state is
     * consulted.
     */
    public ConfigResult getConfigData() {
        return new ConfigResult();
    }

    public boolean isAbstractFirst() {
        return this.abstractFirst;
    }

    public SDKConfigData getSDKParams() {
        return this.channelInfo;
    }

    /**
     * Replaces the config that getSDKParams, getCurrChannel and the channel path of initSDK read.
     */
    public void setSDKParams(SDKConfigData data) {
        this.channelInfo = data;
    }

    public void startScreenShotListen() {
        // Both screenshot calls use the stored Activity rather than taking one as an argument.
        PocketScreenShotComponent.getInstance().startScreenShotListen(context.get());
    }

    public void stopScreenShotListen() {
        PocketScreenShotComponent.getInstance().stopScreenShotListen(context.get());
    }

    /**
     * The ad calls forward directly, with no init check and without updating the stored Activity.
     */
    public void initAdsSDK(Activity context) {
        PocketAdsComponent.getInstance().initAdsSDK(context);
    }

    public void loadRewardAd(Activity context, AdConfig adConfig) {
        PocketAdsComponent.getInstance().loadRewardAd(context, adConfig);
    }

    public void showRewardAd() {
        PocketAdsComponent.getInstance().showRewardAd();
    }

    public void loadBannerAd(Activity context, AdConfig adConfig) {
        PocketAdsComponent.getInstance().loadBannerAd(context, adConfig);
    }

    public void showBannerAd() {
        PocketAdsComponent.getInstance().showBannerAd();
    }

    public void hideBannerAd() {
        PocketAdsComponent.getInstance().hideBannerAd();
    }

    /**
     * Forwards the passed Activity and image path directly, with no init check and without storing
     * the Activity.
     */
    public void saveGamePhotoToAlbum(Activity context, String imagePath) {
        PocketScreenShotComponent.getInstance().saveGamePhotoToAlbum(context, imagePath);
    }

    /**
     * Runs on the calling thread with no UI-thread hop. The Activity is stored before the init
     * check, so it is kept even when the check fails.
     */
    public void openVerify(Activity context, String json_msg) {
        setContext(context);
        if (MelteviaState.getInstance().isInit()) {
            PocketUserComponent.getInstance().openVerify(context, json_msg);
        } else {
            SDKHelper.openVerifyCallback(111100, "not int or Login");
            LogUtils.e("未初始化，请初始化再实名认证");
        }
    }

    public String getCurrChannel() {
        // Returns "0" only when no config has been loaded. With a config, the SDK_Channel value is
        // returned as it is.
        return channelInfo == null ? "0" : channelInfo.getValue("SDK_Channel");
    }

    public void trackAntiLogin(int result) {
        DataLogPlugin.getInstance().absAntiLogin(result);
    }

    public void trackAntiPay(int result) {
        DataLogPlugin.getInstance().absAntiPay(result);
    }

    public boolean isFunctionSupported(String functionName) {
        return PocketUserComponent.getInstance().isFunctionSupported(functionName);
    }

    /**
     * Activity.runOnUiThread runs the task at once when already on the UI thread and queues it
     * otherwise. When the reference is empty the task is dropped, and no failure callback reaches
     * the game.
     */
    public void runOnUIThread(Runnable runnable) {
        Activity activity = getContext();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public void translate(TransParams params) {
        PocketUserComponent.getInstance().translate(params);
    }

    public void queryClientRegion() {
        PocketUserComponent.getInstance().queryClientRegion();
    }

    /**
     * 查询商品列表
     *
     * @param context 上下文
     */
    public void queryProductList(final Activity context) {
        setContext(context);
        // Init is checked before login. Failures are delivered as a Result carrying the same codes
        // through queryProductListComplete, rather than through a separate fail method.
        context.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                Result<List<ProductBean>> result = new Result<>(111100, "please init sdk first!");
                SDKHelper.queryProductListComplete(result);
                return;
            }
            if (!MelteviaState.getInstance().isLogin()) {
                Result<List<ProductBean>> result = new Result<>(111105, "please login sdk first!");
                SDKHelper.queryProductListComplete(result);
                return;
            }
            PayHelper.getInstance().queryProductList(context);
        });
    }

    /**
     * 调用SDK接口，开始支付
     *
     */
    public void pay(final Activity activity, final PayParams params, final GamePayCallBack callBack) {
        // The params are serialised to JSON for the debug log before anything else, including the
        // init check.
        LogUtils.d("invoke pay method, " + JsonUtils.toJson(params));

        AbsProcessEventHelper.trackProcessEvent(50000);
        SDKListenerManager.getInstance().setGamePayCallback(callBack);

        setContext(activity);
        activity.runOnUiThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                //请先初始化SDK! 再支付
                GameCallBackHelper.payFail(params, 111100, "please init sdk first!");
                return;
            }
            // Checked after init, so an uninitialised SDK reports 111100 even when no user is
            // logged in.
            if (!MelteviaState.getInstance().isLogin()) {
                //请先登录SDK! 再支付
                GameCallBackHelper.payFail(params, 111105, "please login sdk first!");
                return;
            }
            // Channel pay info is appended to the game's params, and the order is created from
            // that result, not from the original params.
            PayParams payParams = PayHelper.getInstance().appendChannelPayInfo(params);
            PayHelper.getInstance().createOrder(activity, payParams);
        });
    }

    @Deprecated
    public void finishOrder(Activity activity, FinishOrderParams params, FinishOrderCallback callback) {
    }

    @Deprecated
    public void finishExceptionOrder(AbsExceptionOrderBean exceptionOrderBean) {
        // Forwards straight to PayHelper, with no init or login check and no UI-thread hop.
        PayHelper.getInstance().finishExceptionOrder(exceptionOrderBean);
    }

    /**
     * 提交角色数据
     *
     */
    public void submitExtraData(final Activity activity, final SubmitExtraDataParams params) {
        setContext(activity);
        // No init or login check is made; the role data goes to the user component as given.
        runOnUIThread(() -> {
            PocketUserComponent.getInstance().submitExtraData(activity, params);
        });
    }

    /**
     * 退出游戏
     *
     * @param activity 上下文
     */
    public void exit(final Activity activity) {
        setContext(activity);
        // No init check; exit is forwarded to the user component on the stored Activity's UI
        // thread.
        runOnUIThread(() -> PocketUserComponent.getInstance().exit(activity));
    }

    /**
     * 打开用户中心
     *
     * @param activity 上下文
     */
    public void openPersonalCenter(final Activity activity, final String json_msg) {
        setContext(activity);
        runOnUIThread(() -> {
            // Only init is checked. A failure goes to openPersonalCenterCallback with 111100.
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().openPersonalCenter(activity, json_msg);
            } else {
                LogUtils.e("未初始化，请初始化再打开用户中心");
                SDKHelper.openPersonalCenterCallback(111100, "not init or Login");
            }
        });
    }

    /**
     * 打开成就系统
     *
     * @param activity 上下文
     * @param param 成就参数
     */
    public void openAchievementSystem(final Activity activity, final AchievementParams param) {
        setContext(activity);
        runOnUIThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().openAchievementSystem(activity, param);
            } else {
                LogUtils.e("未初始化，请初始化再打开成就系统");
                // The callback needs an int type, so the string type is parsed. A non-numeric or
                // null type, or a null param, leaves it at -1 and only logs the exception message.
                // For example, "3" gives 3 and "abc" gives -1.
                int type = -1;
                try {
                    type = Integer.parseInt(param.getType());
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                SDKHelper.openAchievementSystemCallback(type, 111100, "not init or Login");
            }
        });
    }

    /**
     * 打开评价系统
     *
     * @param activity 上下文
     * @param json_msg json对象字符串
     */
    public void openEvaluationSystem(final Activity activity, final String json_msg) {
        setContext(activity);
        runOnUIThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                // Only init is checked. A failure goes to openEvaluationSystemCallback with
                // 111100.
                PocketUserComponent.getInstance().openEvaluationSystem(activity, json_msg);
            } else {
                LogUtils.e("未初始化，请初始化再打开评价系统");
                SDKHelper.openEvaluationSystemCallback(111100, "not init or Login");
            }
        });
    }

    /**
     * 打开客服入口
     *
     * @param activity 上下文
     */
    public void openCustomerService(final Activity activity, final CustomerServiceParam param) {
        setContext(activity);
        runOnUIThread(() -> {
            if (MelteviaState.getInstance().isInit()) {
                PocketUserComponent.getInstance().openCustomerService(activity, param);
            } else {
                LogUtils.e("未初始化，请初始化再打开客服系统");
                // Same fallback as openAchievementSystem: the type stays -1 whenever it cannot be
                // read as an int.
                int type = -1;
                try {
                    type = Integer.parseInt(param.getType());
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                SDKHelper.openCustomerServiceCallback(type, 111100, "not init or Login");
            }
        });
    }

    /**
     * 删除用户
     *
     * @param activity 上下文
     */
    public void deleteAccount(final Activity activity) {
        setContext(activity);
        runOnUIThread(() -> {
            // Init is checked before login, each with its own code. Both outcomes go through
            // deleteAccountResult rather than a fail-only callback.
            if (!MelteviaState.getInstance().isInit()) {
                //请先初始化SDK! 再做删除账户
                SDKHelper.deleteAccountResult(111100, "please init sdk first!");
                return;
            }
            if (!MelteviaState.getInstance().isLogin()) {
                //未登陆，请先登陆再做删除
                SDKHelper.deleteAccountResult(111105, "please login sdk first!");
                return;
            }
            PocketUserComponent.getInstance().deleteAccount(activity);
        });
    }

    /**
     * Same checks and codes as deleteAccount, but failures go to checkDeleteAccountResult. On
     * success it forwards to deleteAccountEnabled on the user component.
     */
    public void deleteAccountEnabled(final Activity activity) {
        setContext(activity);
        runOnUIThread(() -> {
            if (!MelteviaState.getInstance().isInit()) {
                //请先初始化SDK! 再做删除账户
                SDKHelper.checkDeleteAccountResult(111100, "please init sdk first!");
                return;
            }
            if (!MelteviaState.getInstance().isLogin()) {
                //未登陆，请先登陆再做删除
                SDKHelper.checkDeleteAccountResult(111105, "please login sdk first!");
                return;
            }
            PocketUserComponent.getInstance().deleteAccountEnabled(activity);
        });
    }
}
