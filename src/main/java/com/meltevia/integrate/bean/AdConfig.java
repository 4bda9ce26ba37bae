/*
 * Which ad a game asks an ads plugin to load (SDKMeltevia.loadRewardAd, loadBannerAd); read only by such a plugin.
 */
package com.meltevia.integrate.bean;

public class AdConfig {
}
