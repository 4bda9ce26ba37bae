/*
 * Adapts the integration layer's user calls to the singleton UserHelper. init passes the config
 * through, and every login variant, account switch, personal center and game event forwards to the
 * helper, dropping the Activity and extra arguments the helper does not take.
 */
package com.renlara.espritsdk.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.espritsdk.internal.helper.UserHelper;

import tortafen.octomobsdk.TortaFen;

public class PocketAUser extends PocketUserAdapter {
    @Override
    public void init(Activity context, SDKConfigData sdkConfigData) {
        UserHelper.INSTANCE.init(sdkConfigData);
    }

    /**
     * The type argument is ignored, so showLogin, autoLogin and silentLogin all end in the same
     * UserHelper.login call.
     */
    @Override
    public void showLogin(Activity context, int type) {
        UserHelper.INSTANCE.login(context);
    }

    @Override
    public void autoLogin(Activity activity) {
        UserHelper.INSTANCE.login(activity);
    }

    @Override
    public void silentLogin(Activity activity, int requestCode) {
        UserHelper.INSTANCE.login(activity);
    }

    @Override
    public void switchAccount(Activity activity, int requestCode) {
        UserHelper.INSTANCE.switchAccount();
    }

    @Override
    public void logout(Activity activity) {
        UserHelper.INSTANCE.setChannelUserId(null);
        TortaFen.getInstance().getAuth().logout();
    }

    @Override
    public void openPersonalCenter(Activity activity, String jsonMsg) {
        UserHelper.INSTANCE.openPersonalCenter();
    }

    /**
     * Only the params reach the helper; exInfo is not passed on.
     */
    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String exInfo) {
        UserHelper.INSTANCE.gameEvent(submitExtraDataParams);
    }
}
