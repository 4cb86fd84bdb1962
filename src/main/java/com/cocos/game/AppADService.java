/*
 * Declares the ad calls the bridge makes: load and show interstitial, rewarded and banner ads, and
 * hide the banner.
 */
package com.cocos.game;

public interface AppADService {
    public void loadInterstitialAD();
    public void showInterstitialAD();
    public void loadRewardedAd();
    public void showRewardedAd();
    public void loadBannerAd();
    public void showBannerAd();
    public void hideBannerAd();
}
