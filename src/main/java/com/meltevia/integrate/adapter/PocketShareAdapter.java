/*
 * Base of a share plugin: slot 2 (PocketShareComponent, from plugin_share_config.xml) and slot 8
 * (PocketShareLifecycleComponent, which hands it Activity results). A plugin overrides what it
 * offers; every other call only logs that this channel does not support it.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.renlara.sdk.common.util.LogUtils;

public abstract class PocketShareAdapter {

    private static void unsupported(String method) {
        LogUtils.i(method + " is not supported by this channel");
    }

    public void share(Activity activity, ShareParams params) {
        unsupported("share");
    }

    public void praise(Activity activity, PraiseParams params) {
        unsupported("praise");
    }

    public void invite(Activity activity, InviteParams params) {
        unsupported("invite");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        unsupported("onActivityResult");
    }
}
