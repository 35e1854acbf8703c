package com.evraro.happymod.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the ad networks' SDKs, which are not served here, shared by AdmobAd, FacebookAd,
 * UnityAd, AppodealAd and AdColonyAd. A banner or native ad is a plain placeholder in its frame
 * naming the network and the unit id; an interstitial shows as a toast; a rewarded video loads at
 * once, and showing it rewards and loads the next.
 */
public abstract class StandInAd {

    public interface Callback {
        void onRewarded(Boolean award);

        void onAdLoaded();

        void onAdFailedToLoad();
    }

    protected final Context context;
    private final String network;
    protected View banner, nativeAd;
    private String interstitialId, rewardedId;
    private Callback rewardedCallback;
    protected boolean rewardedLoaded;

    protected StandInAd(Context context, String network) {
        this.context = context;
        this.network = network;
    }

    protected View placeholder(FrameLayout frame, String kind, String unitId, int color) {
        TextView ad = new TextView(context);
        ad.setText(network + " " + kind + " ad\n" + unitId);
        ad.setTextColor(0xFF212121);
        ad.setBackgroundColor(color);
        ad.setPadding(16, 16, 16, 16);
        frame.addView(ad);
        return ad;
    }

    protected View placeholderBanner(FrameLayout frame, String unitId) {
        return placeholder(frame, "banner", unitId, 0xFFFFF59D);
    }

    protected View placeholderNative(FrameLayout frame, String unitId) {
        return placeholder(frame, "native", unitId, 0xFFC5E1A5);
    }

    protected static void show(View ad, boolean show) {
        ad.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void loadInterstitial(String unitId) {
        interstitialId = unitId;
    }

    public void show_interstitial_ad() {
        if (interstitialId != null) {
            Toast.makeText(context, network + " interstitial ad " + interstitialId, Toast.LENGTH_SHORT).show();
        }
    }

    protected void loadRewarded(Callback callback, String unitId) {
        rewardedCallback = callback;
        rewardedId = unitId;
        rewardedLoaded = true;
        callback.onAdLoaded();
    }

    protected void showRewarded() {
        if (rewardedLoaded) {
            rewardedLoaded = false;
            Toast.makeText(context, network + " rewarded ad " + rewardedId, Toast.LENGTH_SHORT).show();
            rewardedCallback.onRewarded(true);
            loadRewarded(rewardedCallback, rewardedId);
        }
    }
}
