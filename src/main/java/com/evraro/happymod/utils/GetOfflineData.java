/*
 * Loads the same config layout from the bundled OfflineJsonData.json text and stores it as a
 * FirebaseData in Config.firebaseData. Unlike the Firebase loader, it runs synchronously on the
 * calling thread, so the value is ready when loadAllData returns. The org.json getters are strict:
 * a missing key or a value of the wrong type throws JSONException. That exception is caught and
 * logged, and Config.firebaseData is then left as it was.
 */
package com.evraro.happymod.utils;

import android.content.Context;
import android.util.Log;

import com.evraro.happymod.Config;
import com.evraro.happymod.model.FirebaseData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOfflineData {

    Context context;

    public GetOfflineData(Context context) {
        this.context = context;
    }

    public void loadAllData() {
        // The name must match the bundled file exactly. The text is passed unchecked to the JSON
        // parser below.
        String json = Utils.readJsonFromAssets(context, "OfflineJsonData.json");
        try {
            // Invalid JSON throws here and jumps to the catch block.
            JSONObject rootObj = new JSONObject(json);
            // The layout matches the Firebase node: mode keys sit directly under config, and
            // network IDs sit in named sub-objects.
            JSONObject configObj = rootObj.getJSONObject("config");

            //Get ADs
            String getModeAdsBanner = configObj.getString("mode_ads_banner");
            String getModeAdsInterstitial = configObj.getString("mode_ads_interstitial");
            // getBoolean throws when mode_ads_native_enabled is absent, where the Firebase loader
            // would read false.
            boolean getModeAdsNative = configObj.getBoolean("mode_ads_native_enabled");
            String getModeAdsRewarded = configObj.getString("mode_ads_rewarded");

            //Get Mode Button ads and action
            String getModeButtonAdsAction = configObj.getString("mode_button_ads_action");

            // Get Facebook
            JSONObject facebookObj = configObj.getJSONObject("facebook");
            String getFacebookBannerID = facebookObj.getString("facebook_banner_id");
            String getFacebookInterstitialID = facebookObj.getString("facebook_interstitial_id");
            String getFacebookNativeID = facebookObj.getString("facebook_native_id");

            // Get Admob
            JSONObject admobObj = configObj.getJSONObject("admob");
            String getAdmobUnit = admobObj.getString("admob_unit_id");
            String getAdmobBanner = admobObj.getString("admob_banner_id");
            String getAdmobInterstitial = admobObj.getString("admob_interstitial_id");
            String getAdmobNative = admobObj.getString("admob_native_id");
            String getAdmobRewarded = admobObj.getString("admob_rewarded_id");

            // Get Appodeal
            JSONObject appodealObj = configObj.getJSONObject("appodeal");
            String getAppodealAppKey = appodealObj.getString("appodeal_app_key");

            //Get Unity Ads
            JSONObject unityObj = configObj.getJSONObject("unity");
            String getUnityGameId = unityObj.getString("unity_app_id");
            String getUnityBannerId = unityObj.getString("unity_banner_id");
            String getUnityInterstitialId = unityObj.getString("unity_interstitial_id");
            String getUnityRewardedId = unityObj.getString("unity_rewarded_id");


            // Get ADcolony
            JSONObject adcolonyObj = configObj.getJSONObject("adcolony");
            String getAdColonyAppId = adcolonyObj.getString("adcolony_app_id");
            String getAdColonyInterstitialId = adcolonyObj.getString("adcolony_interstitial_id");
            String getAdColonyRewardedId = adcolonyObj.getString("adcolony_rewarded_id");

            // Update app
            JSONObject updateObj = configObj.getJSONObject("update");
            boolean getUpdateState = updateObj.getBoolean("update_state");
            String getUpdateTitle = updateObj.getString("update_title");
            String getUpdateMsg = updateObj.getString("update_msg");
            String getUpdateAction = updateObj.getString("update_action");
            // enable_update_closed must be present as well; a missing key here still discards
            // everything read above.
            boolean getUpdateClosed = updateObj.getBoolean("enable_update_closed");

            // Get Mode off version
            JSONObject appObj = configObj.getJSONObject("app");
            String getModeOffVersion = appObj.getString("mode_off_version");


            // Reached only when every lookup above succeeded. A single bad key leaves the earlier
            // config in place instead of a partly filled object.
            Config.firebaseData = new FirebaseData(
                    getAdmobUnit,
                    getAdmobBanner,
                    getAdmobInterstitial,
                    getAdmobRewarded,
                    getAdmobNative,
                    getFacebookBannerID,
                    getFacebookInterstitialID,
                    getFacebookNativeID,
                    getUnityGameId,
                    getUnityBannerId,
                    getUnityInterstitialId,
                    getUnityRewardedId,
                    getAppodealAppKey,
                    getAdColonyAppId,
                    getAdColonyInterstitialId,
                    getAdColonyRewardedId,
                    getModeAdsBanner,
                    getModeAdsInterstitial,
                    getModeAdsRewarded,
                    getModeAdsNative,
                    getModeButtonAdsAction,
                    getModeOffVersion,
                    getUpdateState,
                    getUpdateTitle,
                    getUpdateMsg,
                    getUpdateAction,
                    getUpdateClosed
            );


        } catch (JSONException e) {
            // Only the message is logged, under the tag SplashActivity. Nothing is shown to the
            // user, and no exception leaves the method.
            Log.e("SplashActivity", "Json parsing error: " + e.getMessage());
        }
    }
}
