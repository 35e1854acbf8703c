/*
 * Routes Facebook banner, native and interstitial calls to StandInAd using Config.firebaseData
 * unit ids.
 */
package com.evraro.happymod.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.evraro.happymod.Config;

/**
 * Stand-in for Facebook's ads, whose SDK is not served here: see StandInAd.
 */
public class FacebookAd extends StandInAd {

    public FacebookAd(Context context) {
        super(context, "Facebook");
    }

    public void createBanner(FrameLayout frame) {
        banner = placeholderBanner(frame, Config.firebaseData.getFacebookBannerUnitId());
    }

    public void show_banner_ad(boolean show) {
        show(banner, show);
    }

    public void createNative(FrameLayout frame) {
        nativeAd = placeholderNative(frame, Config.firebaseData.getFacebookNativeUnitId());
    }

    public void show_native_ad(boolean show) {
        show(nativeAd, show);
    }

    public void createInterstitial() {
        loadInterstitial(Config.firebaseData.getFacebookInterUnitId());
    }
}
