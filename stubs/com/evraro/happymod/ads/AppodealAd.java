/*
 * Routes Appodeal banner, native, interstitial and rewarded calls to StandInAd; its show methods
 * only make ads visible.
 */
package com.evraro.happymod.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.evraro.happymod.Config;

/**
 * Stand-in for Appodeal's ads, whose SDK is not served here: see StandInAd. Appodeal names its ads
 * by the app key alone.
 */
public class AppodealAd extends StandInAd {

    public AppodealAd(Context context) {
        super(context, "Appodeal");
    }

    public void createBanner(FrameLayout frame) {
        banner = placeholderBanner(frame, Config.firebaseData.getAppodealAppKey());
    }

    public void show_banner_ad() {
        show(banner, true);
    }

    public void createNative(FrameLayout frame) {
        nativeAd = placeholderNative(frame, Config.firebaseData.getAppodealAppKey());
    }

    public void show_native_ad() {
        show(nativeAd, true);
    }

    public void createInterstitial() {
        loadInterstitial(Config.firebaseData.getAppodealAppKey());
    }

    public void createRewardedVideo(Callback callback) {
        loadRewarded(callback, Config.firebaseData.getAppodealAppKey());
    }

    public void showRewardedVideoAd() {
        showRewarded();
    }

    public boolean isRewardedVideoLoaded() {
        return rewardedLoaded;
    }
}
