/*
 * Lazily created singleton that forwards ad calls to the PocketAdsAdapter that ComponentFactory
 * gives for slot 6, when the game configured one. Without init or a plugin every call does nothing.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketAdsAdapter;
import com.meltevia.integrate.bean.AdConfig;

/**
 * Holds at most one adapter reference; calling init again replaces it with whatever the factory
 * returns at that time, which may be null.
 */
public class PocketAdsComponent {
    private static PocketAdsComponent instance;
    private PocketAdsAdapter adsComponent;

    private PocketAdsComponent() {
    }

    public static PocketAdsComponent getInstance() {
        if (instance == null) {
            instance = new PocketAdsComponent();
        }
        return instance;
    }

    public void init() {
        // If slot 6 returns an object that is not a PocketAdsAdapter, the cast throws
        // ClassCastException. A null result passes the cast and leaves every forward inert.
        adsComponent = (PocketAdsAdapter) ComponentFactory.getInstance().initComponent(6);
    }

    /**
     * No order is checked here between initAdsSDK and the load calls; any order the ad SDK needs
     * is up to the plugin.
     */
    public void initAdsSDK(Activity activity) {
        if (adsComponent != null) {
            adsComponent.initAdsSDK(activity);
        }
    }

    public void loadRewardAd(Activity activity, AdConfig adConfig) {
        if (adsComponent != null) {
            adsComponent.loadRewardAd(activity, adConfig);
        }
    }

    /**
     * Takes no Activity or config, so which ad is shown depends entirely on state the plugin
     * already holds.
     */
    public void showRewardAd() {
        if (adsComponent != null) {
            adsComponent.showRewardAd();
        }
    }

    public void loadBannerAd(Activity activity, AdConfig adConfig) {
        if (adsComponent != null) {
            adsComponent.loadBannerAd(activity, adConfig);
        }
    }

    public void showBannerAd() {
        if (adsComponent != null) {
            adsComponent.showBannerAd();
        }
    }

    public void hideBannerAd() {
        if (adsComponent != null) {
            adsComponent.hideBannerAd();
        }
    }
}
