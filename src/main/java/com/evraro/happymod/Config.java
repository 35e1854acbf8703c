package com.evraro.happymod;

import com.evraro.happymod.model.FirebaseData;

public class Config {
    /**
     * Show the NoInternet activity
     */
    public static final boolean showNoInternetActivity = true;
    /**
     * Enable it to get ads data from the local data json
     */
    public static boolean offlineDataJson = false;

    /**
     * Enable it to get ads data from Firebase Database
     */
    public static boolean onlineFirebaseDataJson  = false;

    /**
    * Enable it to get ads data from the data json hosted at jsonDataUrl
    */
    public static boolean onlineOutDataJson  = true;

    /**
     * Put here the hosting url of the data json file
     */
    public static String jsonDataUrl = "https://data.example/app.json";

    /**
     * OneSignal app id
     */
    public final static String OneSignalAppId = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Kept alongside the other shared constants; its unit and use are set where it is read.
     */
    public static final int SPLASH_DISPLAY_DURATION = 4000;
    /**
     * Provider keys that ad modes are matched against with equals, so a mode value must match one
     * of these exactly, case included, to select that provider.
     */
    public static final String AdColony = "adcolony";
    public static final String Unity = "unity";
    public static final String Appodeal = "appodeal";
    public static final String Facebook = "facebook";
    public static final String Admob = "admob";
    public static final String False = "false";
    public static final String True = "true";
    /**
     * An interstitial or rewarded mode equal to this value turns that kind of ad off.
     */
    public static final String NoThing = "0";

    public static final String Vip = "vip";
    public static final String Rate = "rate";
    public static final String Free = "free";
    /**
     * While this is null, DetailsActivity neither creates nor shows any banner or interstitial ad.
     */
    public static FirebaseData firebaseData;


}
