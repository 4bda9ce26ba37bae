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

public abstract class PocketShareAdapter {

    public void share(Activity activity, ShareParams params) {
        Unsupported.log("share");
    }

    public void praise(Activity activity, PraiseParams params) {
        Unsupported.log("praise");
    }

    public void invite(Activity activity, InviteParams params) {
        Unsupported.log("invite");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Unsupported.log("onActivityResult");
    }
}
