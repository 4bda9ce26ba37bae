/*
 * Base of an ads plugin (slot 6 of the plugin config), reached through PocketAdsComponent. This
 * channel has none; a game that configures one overrides what it offers, and every other call only
 * logs that it is not supported.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.AdConfig;

public abstract class PocketAdsAdapter {

    public void initAdsSDK(Activity activity) {
        Unsupported.log("initAdsSDK");
    }

    public void loadRewardAd(Activity activity, AdConfig adConfig) {
        Unsupported.log("loadRewardAd");
    }

    public void showRewardAd() {
        Unsupported.log("showRewardAd");
    }

    public void loadBannerAd(Activity activity, AdConfig adConfig) {
        Unsupported.log("loadBannerAd");
    }

    public void showBannerAd() {
        Unsupported.log("showBannerAd");
    }

    public void hideBannerAd() {
        Unsupported.log("hideBannerAd");
    }
}
