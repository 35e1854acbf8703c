/*
 * Reads the config node of the Firebase Realtime Database once and turns it into a FirebaseData
 * stored in Config.firebaseData. The constructor takes the default database instance and its root
 * reference. loadAllData only registers a listener, so the new value lands later in onDataChange,
 * after loadAllData has returned. Code that reads Config.firebaseData right after the call may
 * still see the older value or null. Missing string keys become null, and missing booleans become
 * false.
 */
package com.evraro.happymod.utils;

import android.content.Context;

import com.evraro.happymod.Config;
import com.evraro.happymod.model.FirebaseData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class GetFirebaseData {
    FirebaseDatabase database;
    DatabaseReference myRef;
    Context context;

    public GetFirebaseData(Context context) {
        //firebase
        database = FirebaseDatabase.getInstance();
        // getReference() with no path points at the database root, which is why each read starts
        // at child("config").
        myRef = database.getReference();
        this.context = context;
    }

    public void loadAllData() {
        // A single-value listener fires once and is then removed. Later edits in the database are
        // not seen until loadAllData runs again.
        myRef.child("config").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                //Get Ads
                String getModeAdsBanner = snapshot.child("mode_ads_banner").getValue(String.class);
                String getModeAdsInterstitial = snapshot.child("mode_ads_interstitial").getValue(String.class);
                // getValue(Boolean.class) returns null for a missing key, which reads as false.
                boolean getModeAdsNative = Boolean.TRUE.equals(snapshot.child("mode_ads_native_enabled").getValue(Boolean.class));
                String getModeAdsRewarded = snapshot.child("mode_ads_rewarded").getValue(String.class);

                //Get Mode Button ads and action
                String getModeButtonAdsAction = snapshot.child("mode_button_ads_action").getValue(String.class);

                //Get Facebook
                String getFacebookBannerID = snapshot.child("facebook").child("facebook_banner_id").getValue(String.class);
                String getFacebookInterstitialID = snapshot.child("facebook").child("facebook_interstitial_id").getValue(String.class);
                String getFacebookNativeID = snapshot.child("facebook").child("facebook_native_id").getValue(String.class);

                //Get Admob
                String getAdmobUnit = snapshot.child("admob").child("admob_unit_id").getValue(String.class);
                String getAdmobBanner = snapshot.child("admob").child("admob_banner_id").getValue(String.class);
                String getAdmobInterstitial = snapshot.child("admob").child("admob_interstitial_id").getValue(String.class);
                String getAdmobNative = snapshot.child("admob").child("admob_native_id").getValue(String.class);
                String getAdmobRewarded = snapshot.child("admob").child("admob_rewarded_id").getValue(String.class);

                //Get Appodeal
                String getAppodealAppKey = snapshot.child("appodeal").child("appodeal_app_key").getValue(String.class);

                //Get Unity
                String getUnityGameId = snapshot.child("unity").child("unity_app_id").getValue(String.class);
                String getUnityBannerId = snapshot.child("unity").child("unity_banner_id").getValue(String.class);
                String getUnityInterstitialId = snapshot.child("unity").child("unity_interstitial_id").getValue(String.class);
                String getUnityRewardedId = snapshot.child("unity").child("unity_rewarded_id").getValue(String.class);

                //Get ADcolony
                String getAdColonyAppId = snapshot.child("adcolony").child("adcolony_app_id").getValue(String.class);
                String getAdColonyInterstitialId = snapshot.child("adcolony").child("adcolony_interstitial_id").getValue(String.class);
                String getAdColonyRewardedId = snapshot.child("adcolony").child("adcolony_rewarded_id").getValue(String.class);

                //Update app
                boolean getUpdateState = Boolean.TRUE.equals(snapshot.child("update").child("update_state").getValue(Boolean.class));
                String getUpdateTitle = snapshot.child("update").child("update_title").getValue(String.class);
                String getUpdateMsg = snapshot.child("update").child("update_msg").getValue(String.class);
                String getUpdateAction = snapshot.child("update").child("update_action").getValue(String.class);
                boolean getUpdateClosed = Boolean.TRUE.equals(snapshot.child("update").child("enable_update_closed").getValue(Boolean.class));

                //mode off version
                String getModeOffVersion = snapshot.child("app").child("mode_off_version").getValue(String.class);

                // The object is built only after every key is read and then assigned in one step.
                // Readers see either the old object or the complete new one.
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
            }

            // A cancelled read writes nothing, so Config.firebaseData keeps whatever it held
            // before.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }
}
