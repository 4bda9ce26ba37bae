/*
 * Lazily created singleton that forwards the user calls (init, login, account, personal center,
 * events and the other user services) to the PocketUserAdapter that ComponentFactory gives for
 * slot 3. init() must run first; until then, or when no plugin is configured, every call does
 * nothing and isFunctionSupported answers false.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.bean.TransParams;

import java.lang.reflect.Method;

/**
 * Holds a single PocketUserAdapter reference. Every method except the two init overloads and
 * isFunctionSupported is a null-checked pass-through with unchanged arguments.
 */
public class PocketUserComponent {
    private static PocketUserComponent instance;
    private PocketUserAdapter userComponent;

    private PocketUserComponent() {
    }

    public static PocketUserComponent getInstance() {
        if (instance == null) {
            instance = new PocketUserComponent();
        }
        return instance;
    }

    public void init() {
        // Only this overload fetches the plugin; a non-PocketUserAdapter in slot 3 throws
        // ClassCastException on the cast.
        userComponent = (PocketUserAdapter) ComponentFactory.getInstance().initComponent(3);
    }

    /**
     * Does not create the plugin. Called before init(), the config is dropped and the channel is
     * never initialised with it.
     */
    public void init(Activity context, SDKConfigData sdkConfigData) {
        if (userComponent != null) {
            userComponent.init(context, sdkConfigData);
        }
    }

    /**
     * A silent login wins over an automatic one; with neither flag the login screen is shown.
     */
    public void login(Activity activity, int type, boolean isAutoLogin, boolean isSilentLogin) {
        // Returning here means none of the three login paths runs and no login outcome is relayed.
        if (userComponent == null) {
            return;
        }
        // Trace: silent=true and auto=true calls silentLogin(activity, type); silent=false and
        // auto=true calls autoLogin(activity), where type is not passed on; both false calls
        // showLogin(activity, type).
        if (isSilentLogin) {
            userComponent.silentLogin(activity, type);
        } else if (isAutoLogin) {
            userComponent.autoLogin(activity);
        } else {
            userComponent.showLogin(activity, type);
        }
    }

    /**
     * True when the plugin's own class (not the PocketUserAdapter base) declares a public method
     * of that name, i.e. the channel implements it.
     */
    public boolean isFunctionSupported(String functionName) {
        if (userComponent == null) {
            return false;
        }
        // getMethods lists public methods, inherited ones included. A method left unchanged from
        // PocketUserAdapter reports that class as its owner and is skipped, while an override in
        // the plugin or an intermediate subclass passes. Object and interface methods fail
        // isAssignableFrom. For example, an overridden "logout" gives true and a non-overridden
        // "exit" gives false. Matching is exact and case-sensitive, any one overload suffices, and
        // a null name matches nothing.
        for (Method method : userComponent.getClass().getMethods()) {
            Class<?> owner = method.getDeclaringClass();
            if (method.getName().equals(functionName) && owner != PocketUserAdapter.class
                    && PocketUserAdapter.class.isAssignableFrom(owner)) {
                return true;
            }
        }
        return false;
    }

    public void switchAccount(Activity activity, int type) {
        if (userComponent != null) {
            userComponent.switchAccount(activity, type);
        }
    }

    public void logout(Activity activity) {
        if (userComponent != null) {
            userComponent.logout(activity);
        }
    }

    public void setFloatVisible(Activity activity, boolean isVisible) {
        if (userComponent != null) {
            userComponent.setFloatVisible(activity, isVisible);
        }
    }

    public void checkBindState(Activity activity) {
        if (userComponent != null) {
            userComponent.checkBindState(activity);
        }
    }

    public void bindAccount(Activity activity, int type) {
        if (userComponent != null) {
            userComponent.bindAccount(activity, type);
        }
    }

    /**
     * Takes no Activity, so the plugin works only from state it already has.
     */
    public void updateAccSuccess() {
        if (userComponent != null) {
            userComponent.updateAccSuccess();
        }
    }

    public void unBindAccount(Activity activity, int type) {
        if (userComponent != null) {
            userComponent.unBindAccount(activity, type);
        }
    }

    /**
     * The event params carry their own exInfo. Both values are forwarded as given, and nothing
     * here makes them agree.
     */
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        if (userComponent != null) {
            userComponent.gameEvent(activity, submitExtraDataParams, exInfo);
        }
    }

    public void openVerify(Activity activity, String jsonMsg) {
        if (userComponent != null) {
            userComponent.openVerify(activity, jsonMsg);
        }
    }

    public void translate(TransParams params) {
        if (userComponent != null) {
            userComponent.translate(params);
        }
    }

    public void queryClientRegion() {
        if (userComponent != null) {
            userComponent.queryClientRegion();
        }
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        if (userComponent != null) {
            userComponent.submitExtraData(activity, params);
        }
    }

    public void exit(Activity activity) {
        if (userComponent != null) {
            userComponent.exit(activity);
        }
    }

    public void openPersonalCenter(Activity activity, String jsonMsg) {
        if (userComponent != null) {
            userComponent.openPersonalCenter(activity, jsonMsg);
        }
    }

    public void openAchievementSystem(Activity activity, AchievementParams param) {
        if (userComponent != null) {
            userComponent.openAchievementSystem(activity, param);
        }
    }

    public void openEvaluationSystem(Activity activity, String jsonMsg) {
        if (userComponent != null) {
            userComponent.openEvaluationSystem(activity, jsonMsg);
        }
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        if (userComponent != null) {
            userComponent.openCustomerService(activity, param);
        }
    }

    /**
     * SDKHelper has deleteAccountResult and checkDeleteAccountResult relays for these two calls;
     * both only log.
     */
    public void deleteAccount(Activity activity) {
        if (userComponent != null) {
            userComponent.deleteAccount(activity);
        }
    }

    public void deleteAccountEnabled(Activity activity) {
        if (userComponent != null) {
            userComponent.deleteAccountEnabled(activity);
        }
    }
}
