/*
 * Singleton that first loads the share plugin config into ComponentFactory, then obtains a
 * PocketShareAdapter from it and forwards share, praise and invite requests to that adapter. Calls
 * made before init, or after an init that yielded no adapter, are silently dropped.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.content.Context;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;

public class PocketShareComponent {
    private static PocketShareComponent instance;
    private PocketShareAdapter shareComponent;

    private PocketShareComponent() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized PocketShareComponent getInstance() {
        if (instance == null) {
            instance = new PocketShareComponent();
        }
        return instance;
    }

    public void init(Context ctx) {
        // The config file is loaded into the factory singleton before initComponent is asked for
        // the adapter. Calling init again reloads the config and replaces the adapter.
        ComponentFactory.getInstance().loadComponentInfo(ctx, "plugin_share_config.xml");
        shareComponent = (PocketShareAdapter) ComponentFactory.getInstance().initComponent(2);
    }

    public void share(Activity context, ShareParams params) {
        if (shareComponent != null) {
            shareComponent.share(context, params);
        }
    }

    public void praise(Activity context, PraiseParams params) {
        if (shareComponent != null) {
            shareComponent.praise(context, params);
        }
    }

    public void invite(Activity context, InviteParams params) {
        if (shareComponent != null) {
            shareComponent.invite(context, params);
        }
    }

}
