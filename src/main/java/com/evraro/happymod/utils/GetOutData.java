/*
 * Fetches the config JSON over HTTP from Config.jsonDataUrl with Volley and stores it as a
 * FirebaseData in Config.firebaseData, using the same keys as the bundled file. loadAllData only
 * queues the request, and parsing happens later in the response listener. Each call builds its own
 * queue and stops it as soon as a success or error callback arrives. A parse failure is shown as a
 * long Toast, while a network error is dropped without a message. In both cases
 * Config.firebaseData keeps its previous value.
 */
package com.evraro.happymod.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evraro.happymod.Config;
import com.evraro.happymod.model.FirebaseData;
import com.unity3d.services.core.misc.Utilities;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOutData {

    Context context;

    public GetOutData(Context context) {
        this.context = context;
    }

    public void loadAllData() {
        // A new request queue is created on every call, and stopped once its request is answered.
        RequestQueue mRequestQueue = Volley.newRequestQueue(context);
        // A plain GET whose body is passed to onResponse as a String.
        StringRequest request = new StringRequest(Request.Method.GET, Config.jsonDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping first is harmless because the body is already in hand. This queue
                // serves no other request, so stopping it halts its threads.
                mRequestQueue.stop();
                try {
                    // Invalid JSON, a missing key or a wrong type throws JSONException into the
                    // catch below. Every lookup here is strict, unlike in the Firebase loader.
                    JSONObject rootObj = new JSONObject(response);
                    JSONObject configObj = rootObj.getJSONObject("config");

                    //Get ADs
                    String getModeAdsBanner = configObj.getString("mode_ads_banner");
                    String getModeAdsInterstitial = configObj.getString("mode_ads_interstitial");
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
                    boolean getUpdateClosed = updateObj.getBoolean("enable_update_closed");

                    // Get Mode off version
                    JSONObject appObj = configObj.getJSONObject("app");
                    String getModeOffVersion = appObj.getString("mode_off_version");


                    // Assigned only after all lookups pass, so a bad response never leaves a
                    // partly filled config.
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
                    // The Toast is posted through the Unity SDK's Utilities.runOnUiThread so that
                    // it is shown from the UI thread.
                    Utilities.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the Context given to the constructor. e can be captured by the
                            // inner class because it is never reassigned.
                            Toast.makeText(context, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and error status codes end here: the queue stops
                // and nothing else happens.
                mRequestQueue.stop();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // With caching off, every call goes to the network, so an edit to the remote file is seen
        // on the next load.
        request.setShouldCache(false);
        // Volley.newRequestQueue has already started the queue, so adding the request sends it.
        mRequestQueue.add(request);
    }
}
