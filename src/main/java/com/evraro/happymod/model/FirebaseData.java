/*
 * Carries settings read from a config source: ad unit IDs for AdMob, Facebook, Unity Ads, Appodeal
 * and AdColony, the mode_ads_* values, a button action, an off-version string and the
 * update-prompt flags. GetFirebaseData, GetOfflineData and GetOutData each fill one through the
 * 27-argument constructor and store it in Config.firebaseData. No field is checked, and any String
 * may be null when the Firebase loader finds a key missing.
 */
package com.evraro.happymod.model;

public class FirebaseData {
    //Admob
    private String AdmobUnitId;
    /**
     * The AdMob IDs come from the config/admob group: admob_unit_id, admob_banner_id,
     * admob_interstitial_id, admob_rewarded_id and admob_native_id, in field order.
     */
    private String AdmobBannerUnitId;
    private String AdmobInterUnitId;
    private String AdmobRewardedVideoUnitId;
    private String AdmobNativeUnitId;
    //Facebook
    private String FacebookBannerUnitId;
    private String FacebookInterUnitId;
    private String FacebookNativeUnitId;
    //Unity Ads
    private String UnityGameID;
    /**
     * The Unity game ID above is read from unity_app_id. The three unit IDs here come from
     * unity_banner_id, unity_interstitial_id and unity_rewarded_id.
     */
    private String UnityAdBannerUnitId;
    private String UnityAdInterUnitId;
    private String UnityAdRewardedVideoUnitId;

    //Appodeal
    private String AppodealAppKey;

    //ADcolony
    private String AdColonyAppId;
    private String AdColonyInterUnitId;
    private String AdColonyRewardUnitId;

    //Mode Ads
    private String ModeAdsBanner;
    /**
     * These mode fields, with ModeAdsBanner above, read the top-level config keys mode_ads_banner,
     * mode_ads_interstitial and mode_ads_rewarded rather than a network group. The values are
     * stored exactly as given.
     */
    private String ModeAdsInterstitial;
    private String ModeAdsRewardedVideo;
    /**
     * This is the only mode setting kept as a boolean, read from mode_ads_native_enabled. The
     * Firebase loader turns a missing key into false, while the JSON loaders fail on it.
     */
    private boolean ModeAdsNative;

    //Mode Ads Button action
    private String ModeButtonAdsAction;

    //Mode off version
    private String ModeOffVersion;

    //Update App
    private boolean updateState;
    /**
     * The update fields sit in config/update: updateState comes from update_state, and
     * updateClosed comes from enable_update_closed.
     */
    private String updateTitle;
    private String updateMsg;
    private String updateAction;
    private boolean updateClosed;

    /**
     * Arguments are positional and mostly Strings, so swapping two still compiles, and every
     * loader passes them in this exact order. AdMob rewarded comes before native, and the
     * off-version follows the button action rather than sitting with the other mode fields.
     */
    public FirebaseData(String admobUnitId, String admobBannerUnitId, String admobInterUnitId, String admobRewardedVideoUnitId, String admobNativeId, String facebookBannerUnitId, String facebookInterUnitId, String facebookNativeUnitId, String unityGameID, String unityAdBannerUnitId, String unityAdInterUnitId, String unityAdRewardedVideoUnitId, String appodealAppKey, String adColonyAppId, String adColonyInterUnitId, String adColonyRewardUnitId, String modeAdsBanner, String modeAdsInterstitial, String modeAdsRewardedVideo, boolean modeAdsNative, String modeButtonAdsAction, String modeOffVersion, boolean updateState, String updateTitle, String updateMsg, String updateAction, boolean updateClosed) {
        AdmobUnitId = admobUnitId;
        AdmobBannerUnitId = admobBannerUnitId;
        AdmobInterUnitId = admobInterUnitId;
        AdmobRewardedVideoUnitId = admobRewardedVideoUnitId;
        AdmobNativeUnitId = admobNativeId;
        FacebookBannerUnitId = facebookBannerUnitId;
        FacebookInterUnitId = facebookInterUnitId;
        FacebookNativeUnitId = facebookNativeUnitId;
        UnityGameID = unityGameID;
        UnityAdBannerUnitId = unityAdBannerUnitId;
        UnityAdInterUnitId = unityAdInterUnitId;
        UnityAdRewardedVideoUnitId = unityAdRewardedVideoUnitId;
        AppodealAppKey = appodealAppKey;
        AdColonyAppId = adColonyAppId;
        AdColonyInterUnitId = adColonyInterUnitId;
        AdColonyRewardUnitId = adColonyRewardUnitId;
        ModeAdsBanner = modeAdsBanner;
        ModeAdsInterstitial = modeAdsInterstitial;
        ModeAdsRewardedVideo = modeAdsRewardedVideo;
        ModeAdsNative = modeAdsNative;
        ModeButtonAdsAction = modeButtonAdsAction;
        ModeOffVersion = modeOffVersion;
        this.updateState = updateState;
        this.updateTitle = updateTitle;
        this.updateMsg = updateMsg;
        this.updateAction = updateAction;
        this.updateClosed = updateClosed;
    }

    public String getModeButtonAdsAction() {
        return ModeButtonAdsAction;
    }

    public void setModeButtonAdsAction(String modeButtonAdsAction) {
        ModeButtonAdsAction = modeButtonAdsAction;
    }

    /**
     * Returns the same field as getModeAdsNative below; both accessor names are present.
     */
    public boolean isModeAdsNative() {
        return ModeAdsNative;
    }

    public String getAdColonyAppId() {
        return AdColonyAppId;
    }

    public void setAdColonyAppId(String adColonyAppId) {
        AdColonyAppId = adColonyAppId;
    }

    public String getAdColonyInterUnitId() {
        return AdColonyInterUnitId;
    }

    public void setAdColonyInterUnitId(String adColonyInterUnitId) {
        AdColonyInterUnitId = adColonyInterUnitId;
    }

    public String getAdColonyRewardUnitId() {
        return AdColonyRewardUnitId;
    }

    public void setAdColonyRewardUnitId(String adColonyRewardUnitId) {
        AdColonyRewardUnitId = adColonyRewardUnitId;
    }

    public String getAdmobUnitId() {
        return AdmobUnitId;
    }

    public void setAdmobUnitId(String admobUnitId) {
        AdmobUnitId = admobUnitId;
    }

    public String getAdmobBannerUnitId() {
        return AdmobBannerUnitId;
    }

    public void setAdmobBannerUnitId(String admobBannerUnitId) {
        AdmobBannerUnitId = admobBannerUnitId;
    }

    public String getAdmobInterUnitId() {
        return AdmobInterUnitId;
    }

    public void setAdmobInterUnitId(String admobInterUnitId) {
        AdmobInterUnitId = admobInterUnitId;
    }

    public String getAdmobRewardedVideoUnitId() {
        return AdmobRewardedVideoUnitId;
    }

    public void setAdmobRewardedVideoUnitId(String admobRewardedVideoUnitId) {
        AdmobRewardedVideoUnitId = admobRewardedVideoUnitId;
    }

    public String getAdmobNativeUnitId() {
        return AdmobNativeUnitId;
    }

    public void setAdmobNativeUnitId(String admobNativeUnitId) {
        AdmobNativeUnitId = admobNativeUnitId;
    }

    public String getFacebookBannerUnitId() {
        return FacebookBannerUnitId;
    }

    public void setFacebookBannerUnitId(String facebookBannerUnitId) {
        FacebookBannerUnitId = facebookBannerUnitId;
    }

    public String getFacebookInterUnitId() {
        return FacebookInterUnitId;
    }

    public void setFacebookInterUnitId(String facebookInterUnitId) {
        FacebookInterUnitId = facebookInterUnitId;
    }

    public String getFacebookNativeUnitId() {
        return FacebookNativeUnitId;
    }

    public String getUnityAdBannerUnitId() {
        return UnityAdBannerUnitId;
    }

    public void setUnityAdBannerUnitId(String unityAdBannerUnitId) {
        UnityAdBannerUnitId = unityAdBannerUnitId;
    }

    public String getAppodealAppKey() {
        return AppodealAppKey;
    }

    public void setAppodealAppKey(String appodealAppKey) {
        AppodealAppKey = appodealAppKey;
    }

    /**
     * This is the setter for the Facebook native ID; it sits apart from its getter.
     */
    public void setFacebookNativeUnitId(String facebookNativeUnitId) {
        FacebookNativeUnitId = facebookNativeUnitId;
    }

    public String getUnityGameID() {
        return UnityGameID;
    }

    public void setUnityGameID(String unityGameID) {
        UnityGameID = unityGameID;
    }

    public String getUnityAdInterUnitId() {
        return UnityAdInterUnitId;
    }

    public void setUnityAdInterUnitId(String unityAdInterUnitId) {
        UnityAdInterUnitId = unityAdInterUnitId;
    }

    public String getUnityAdRewardedVideoUnitId() {
        return UnityAdRewardedVideoUnitId;
    }

    public void setUnityAdRewardedVideoUnitId(String unityAdRewardedVideoUnitId) {
        UnityAdRewardedVideoUnitId = unityAdRewardedVideoUnitId;
    }

    public String getModeAdsBanner() {
        return ModeAdsBanner;
    }

    public void setModeAdsBanner(String modeAdsBanner) {
        ModeAdsBanner = modeAdsBanner;
    }

    public String getModeAdsInterstitial() {
        return ModeAdsInterstitial;
    }

    public void setModeAdsInterstitial(String modeAdsInterstitial) {
        ModeAdsInterstitial = modeAdsInterstitial;
    }

    public String getModeAdsRewardedVideo() {
        return ModeAdsRewardedVideo;
    }

    public void setModeAdsRewardedVideo(String modeAdsRewardedVideo) {
        ModeAdsRewardedVideo = modeAdsRewardedVideo;
    }

    /**
     * Returns the same value as isModeAdsNative.
     */
    public boolean getModeAdsNative() {
        return ModeAdsNative;
    }

    public void setModeAdsNative(boolean modeAdsNative) {
        ModeAdsNative = modeAdsNative;
    }

    public boolean isUpdateState() {
        return updateState;
    }

    public void setUpdateState(boolean updateState) {
        this.updateState = updateState;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getUpdateAction() {
        return updateAction;
    }

    public void setUpdateAction(String updateAction) {
        this.updateAction = updateAction;
    }

    public boolean isUpdateClosed() {
        return updateClosed;
    }

    public void setUpdateClosed(boolean updateClosed) {
        this.updateClosed = updateClosed;
    }

    /**
     * Read from config/app/mode_off_version as text; this class does no version comparison.
     */
    public String getModeOffVersion() {
        return ModeOffVersion;
    }

    public void setModeOffVersion(String modeOffVersion) {
        ModeOffVersion = modeOffVersion;
    }
}
