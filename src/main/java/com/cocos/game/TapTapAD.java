/*
 * Starts loading TapTap interstitial, rewarded and banner ads as soon as it is built, and holds
 * each loaded ad in a field until it is shown. Showing uses up the held ad. The close callback
 * restores the music and starts the next load, so each loaded ad shows at most once. bannerWanted
 * records show and hide requests, so a request made before the banner loads still takes effect
 * when the banner attaches. Script hears about pauses, rewards, closes and failures through the
 * activity's JsbBridge.
 */
package com.cocos.game;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.lib.CocosActivity;
import com.tapsdk.tapad.TapAd;

/**
 * TapTap ads; results go to script through the activity's JsbBridge.
 */
public class TapTapAD implements AppADService {
    private CocosActivity cocosActivity;
    private JsbBridge jsbBridge;
    private TapAd interstitialAd;
    private TapAd rewardedAd;
    private View bannerView;
    private boolean bannerWanted;

    TapTapAD(CocosActivity instance) {
        cocosActivity = instance;
        // The cast requires an AppActivity whose onCreate has already built the bridge; any other
        // activity throws ClassCastException.
        jsbBridge = ((AppActivity) instance).jsbBridge;
        loadInterstitialAD();
        loadRewardedAd();
        loadBannerAd();
    }

    @Override
    public void loadInterstitialAD() {
        TapAd.load(cocosActivity, TapAd.Kind.INTERSTITIAL, new TapAd.Listener() {
            public void onLoaded(TapAd ad) { interstitialAd = ad; }
            public void onShow() { jsbBridge.pauseBMGMusic(); }
            public void onClose() {
                jsbBridge.playBMGMusic();
                jsbBridge.closeInterstitialAd();
                loadInterstitialAD();
            }
        });
    }

    @Override
    public void showInterstitialAD() {
        // The field is null until the load callback runs and again after each show, so script gets
        // a failure event instead of waiting.
        if (interstitialAd == null) {
            jsbBridge.playInterstitialAdfailure();
            return;
        }
        interstitialAd.show();
        // Cleared so that a second request before the reload completes fails, rather than showing
        // the same ad again.
        interstitialAd = null;
    }

    @Override
    public void loadRewardedAd() {
        TapAd.load(cocosActivity, TapAd.Kind.REWARDED, new TapAd.Listener() {
            public void onLoaded(TapAd ad) { rewardedAd = ad; }
            public void onShow() { jsbBridge.pauseBMGMusic(); }
            public void onReward() { jsbBridge.receiveUserRewards(); }
            public void onClose() {
                jsbBridge.playBMGMusic();
                loadRewardedAd();
            }
        });
    }

    @Override
    public void showRewardedAd() {
        if (rewardedAd == null) {
            // A missing rewarded ad, unlike a missing interstitial, sends nothing back to script.
            return;
        }
        rewardedAd.show();
        rewardedAd = null;
    }

    @Override
    public void loadBannerAd() {
        TapAd.load(cocosActivity, TapAd.Kind.BANNER, ad -> {
            bannerView = ad.bannerView();
            cocosActivity.addContentView(bannerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // Applies any show or hide request that arrived before the load completed.
            bannerView.setVisibility(bannerWanted ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showBannerAd() {
        bannerWanted = true;
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBannerAd() {
        bannerWanted = false;
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }
}
