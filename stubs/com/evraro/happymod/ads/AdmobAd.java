package com.evraro.happymod.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.evraro.happymod.Config;

/**
 * Stand-in for AdMob's ads, whose SDK is not served here: see StandInAd.
 */
public class AdmobAd extends StandInAd {

    public AdmobAd(Context context) {
        super(context, "AdMob");
    }

    public void createBanner(FrameLayout frame) {
        banner = placeholderBanner(frame, Config.firebaseData.getAdmobBannerUnitId());
    }

    public void show_banner_ad(boolean show) {
        show(banner, show);
    }

    public void createNative(FrameLayout frame) {
        nativeAd = placeholderNative(frame, Config.firebaseData.getAdmobNativeUnitId());
    }

    public void show_native_ad(boolean show) {
        show(nativeAd, show);
    }

    public void createInterstitial() {
        loadInterstitial(Config.firebaseData.getAdmobInterUnitId());
    }

    public void createRewardedVideo(Callback callback) {
        loadRewarded(callback, Config.firebaseData.getAdmobRewardedVideoUnitId());
    }

    public void show_rewarded_video() {
        showRewarded();
    }

    public boolean is_rewarded_video_loaded() {
        return rewardedLoaded;
    }

    // The stand-in holds no ad view of the network's, so there is nothing to resume, pause or
    // release.
    public void onMainResume() {
    }

    public void onMainPause() {
    }

    public void onMainDestroy() {
    }
}
