/*
 * Base of an ads plugin (slot 6 of the plugin config), reached through PocketAdsComponent. This
 * channel has none; a game that configures one overrides what it offers, and every other call only
 * logs that it is not supported.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.AdConfig;
import com.renlara.sdk.common.util.LogUtils;

public abstract class PocketAdsAdapter {

    private static void unsupported(String method) {
        LogUtils.i(method + " is not supported by this channel");
    }

    public void initAdsSDK(Activity activity) {
        unsupported("initAdsSDK");
    }

    public void loadRewardAd(Activity activity, AdConfig adConfig) {
        unsupported("loadRewardAd");
    }

    public void showRewardAd() {
        unsupported("showRewardAd");
    }

    public void loadBannerAd(Activity activity, AdConfig adConfig) {
        unsupported("loadBannerAd");
    }

    public void showBannerAd() {
        unsupported("showBannerAd");
    }

    public void hideBannerAd() {
        unsupported("hideBannerAd");
    }
}
