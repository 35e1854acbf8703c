/*
 * Routes Unity banner, interstitial and rewarded calls to StandInAd using Config.firebaseData unit
 * ids.
 */
package com.evraro.happymod.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.evraro.happymod.Config;

/**
 * Stand-in for Unity's ads, whose SDK is not served here: see StandInAd.
 */
public class UnityAd extends StandInAd {

    public UnityAd(Context context) {
        super(context, "Unity");
    }

    public void createBanner(FrameLayout frame) {
        banner = placeholderBanner(frame, Config.firebaseData.getUnityAdBannerUnitId());
    }

    public void show_banner_ad(boolean show) {
        show(banner, show);
    }

    public void createInterstitial() {
        loadInterstitial(Config.firebaseData.getUnityAdInterUnitId());
    }

    public void createRewardedVideo(Callback callback) {
        loadRewarded(callback, Config.firebaseData.getUnityAdRewardedVideoUnitId());
    }

    public void show_rewarded_video_ad() {
        showRewarded();
    }

    public boolean is_rewarded_video_loaded() {
        return rewardedLoaded;
    }
}
