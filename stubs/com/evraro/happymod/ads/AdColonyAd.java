/*
 * Routes interstitial and rewarded calls to StandInAd using Config.firebaseData unit ids.
 */
package com.evraro.happymod.ads;

import android.content.Context;

import com.evraro.happymod.Config;

/**
 * Stand-in for AdColony's ads, whose SDK is not served here: see StandInAd.
 */
public class AdColonyAd extends StandInAd {

    public AdColonyAd(Context context) {
        super(context, "AdColony");
    }

    public void createInterstitial() {
        loadInterstitial(Config.firebaseData.getAdColonyInterUnitId());
    }

    public void createRewardedVideo(Callback callback) {
        loadRewarded(callback, Config.firebaseData.getAdColonyRewardUnitId());
    }

    public void show_rewarded_video_ad() {
        showRewarded();
    }

    public boolean is_rewarded_video_loaded() {
        return rewardedLoaded;
    }
}
