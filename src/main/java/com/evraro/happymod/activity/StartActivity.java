/*
 * Home screen reached from the splash. It wires the start, rate, share, privacy and more-apps
 * buttons. It chooses which ad network fills the banner or native slot and which one serves the
 * interstitial, using the remote values in Config.firebaseData. When the splash's flag is present,
 * it also opens the update and rating dialogs. Every ad path is skipped while Config.firebaseData
 * is null. The interstitial is created in onCreate and shown when Start is tapped. Only the AdMob
 * object receives the resume, pause and destroy callbacks. Back opens a confirm dialog that can
 * close the whole task.
 */
package com.evraro.happymod.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evraro.happymod.Config;
import com.evraro.happymod.R;
import com.evraro.happymod.ads.AdColonyAd;
import com.evraro.happymod.ads.AdmobAd;
import com.evraro.happymod.ads.AppodealAd;
import com.evraro.happymod.ads.FacebookAd;
import com.evraro.happymod.ads.UnityAd;
import com.evraro.happymod.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class StartActivity extends AppCompatActivity {
    private static final String TAG = "StartActivity";

    ImageView btnRate, btnShare, btnPrivacy, btnMoreApp;
    Button btnStart;

    RelativeLayout relativeLayoutNoWifi;
    FrameLayout frameLayoutNative, frameLayoutBanner;

    FirebaseDatabase database;
    DatabaseReference myRef;

    AdmobAd admobAd;
    FacebookAd facebookAd;
    UnityAd unityAd;
    AppodealAd appodealAd;
    AdColonyAd adColonyAd;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    List<DataSnapshot> postSnapshots;

    PackageInfo infoApp;
    TextView btnTryAgain;


    /**
     * Runs before onCreate, so the database handle and a reference to the database root exist from
     * construction.
     */
    public StartActivity() {
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        btnRate = findViewById(R.id.btn_rate);
        btnShare = findViewById(R.id.btn_share);
        btnPrivacy = findViewById(R.id.btn_privacy);
        btnMoreApp = findViewById(R.id.btn_more);


        btnStart = findViewById(R.id.btn_start);

        frameLayoutBanner = findViewById(R.id.layoutBannerAd);
        frameLayoutNative = findViewById(R.id.layoutNativeAd);


        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started first and this activity is not finished, so back from
                // MainActivity returns here.
                goToMain();
                showInterstitialAds();
            }
        });


        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Rate_App(StartActivity.this);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.share_app(StartActivity.this);
            }
        });

        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, PrivacyPolicyActivity.class));
            }
        });

        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(storeIntent);
                // Read after the store page is opened, so the store page always opens and this
                // value only adds a second action; with no remote data there is none.
                if (Config.firebaseData == null) return;
                String moreAppsAction = Config.firebaseData.getModeButtonAdsAction();

                // "0" re-enables the button, "rate" opens the rating flow, and a valid URL is
                // opened in a browser; any other value adds nothing beyond the store page.
                if (moreAppsAction.equals("0")) {
                    btnMoreApp.setEnabled(true);
                } else if (moreAppsAction.equals("rate")) {
                    Utils.Rate_App(StartActivity.this);
                } else {
                    if (URLUtil.isValidUrl(moreAppsAction)) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsAction));
                        startActivity(browserIntent);
                    }
                }

            }
        });

        // Reads only the intent and Config, so it can run before the ad objects exist.
        checkUpdate();

        // All five ad objects are built whatever mode is set, because the create, show and
        // lifecycle methods below call them without null checks.
        admobAd = new AdmobAd(this);
        facebookAd = new FacebookAd(this);
        unityAd = new UnityAd(this);
        appodealAd = new AppodealAd(this);
        adColonyAd = new AdColonyAd(this);

        // Needs the ad objects and both frame layouts found above; the interstitial is prepared
        // here so it can be shown when Start is tapped.
        createBannerAds();
        createInterstitialAds();

        PackageManager packageManager = getPackageManager();
        try {
            // If the lookup fails, infoApp stays null, the stack trace is printed, and onCreate
            // carries on.
            infoApp = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // checkUpdate ran earlier, so on a launch from the splash the update dialog is requested
        // before this one.
        showDialogRating();
    }

    private void showDialogRating() {

        // A launch without extras, such as one from elsewhere, shows no dialog.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean showRateDialog = extras.getBoolean(SplashActivity.INTENT_RATING, false);
            // The dialog opens only when the splash flag is true and Utils.isShowingDialogRating
            // reports false.
            if (showRateDialog && !Utils.isShowingDialogRating(this)) {
                Utils.showDialogRating(this);
            }
        }
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // An empty bundle, so MainActivity gets no extras from here.
        Bundle b = new Bundle();
        intent.putExtras(b);
        startActivity(intent);
    }


    /**
     * Create Interstitial ad
     */

    public void createInterstitialAds() {
        // The mode is matched case-sensitively against five names, one check each; a value such as
        // "Admob" or an unknown network creates no interstitial.
        if (Config.firebaseData != null) {
            if (Config.firebaseData.getModeAdsInterstitial().equals("admob")) {
                admobAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("facebook")) {
                facebookAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("appodeal")) {
                appodealAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("unity")) {
                unityAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("adcolony")) {
                adColonyAd.createInterstitial();
            }
        }
    }

    /**
     * Show Interstitial ad
     */
    private void showInterstitialAds() {
        // Uses the same mode names as createInterstitialAds, so it shows on the network that was
        // asked to create the ad.
        if (Config.firebaseData != null) {
            if (Config.firebaseData.getModeAdsInterstitial().equals("admob")) {
                admobAd.show_interstitial_ad();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("facebook")) {
                facebookAd.show_interstitial_ad();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("appodeal")) {
                appodealAd.show_interstitial_ad();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("unity")) {
                unityAd.show_interstitial_ad();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals("adcolony")) {
                adColonyAd.show_interstitial_ad();
            }
        }
    }


    /**
     * Create banner ad
     */
    public void createBannerAds() {
        if (Config.firebaseData != null) {
            if (Config.firebaseData.getModeAdsBanner().equals("admob")) {
                // When native mode is on, the ad goes into the native frame; otherwise a banner
                // goes into the banner frame.
                if (Config.firebaseData.getModeAdsNative()) {
                    admobAd.createNative(frameLayoutNative);
                    admobAd.show_native_ad(true);
                } else {
                    admobAd.createBanner(frameLayoutBanner);
                    admobAd.show_banner_ad(true);
                }
            }
            if (Config.firebaseData.getModeAdsBanner().equals("facebook")) {
                if (Config.firebaseData.getModeAdsNative()) {
                    facebookAd.createNative(frameLayoutNative);
                    facebookAd.show_native_ad(true);
                } else {
                    facebookAd.createBanner(frameLayoutBanner);
                    facebookAd.show_banner_ad(true);
                }
            }
            if (Config.firebaseData.getModeAdsBanner().equals("appodeal")) {
                if (Config.firebaseData.getModeAdsNative()) {
                    appodealAd.createNative(frameLayoutNative);
                    // The Appodeal show calls take no argument, unlike the AdMob and Facebook
                    // ones.
                    appodealAd.show_native_ad();
                } else {
                    appodealAd.createBanner(frameLayoutBanner);
                    appodealAd.show_banner_ad();
                }
            }
            if (Config.firebaseData.getModeAdsBanner().equals("unity")) {
                ///unity not support native
                unityAd.createBanner(frameLayoutBanner);
                unityAd.show_banner_ad(true);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only AdMob is forwarded the lifecycle events; the other networks get none here.
        admobAd.onMainResume();
    }

    @Override
    protected void onDestroy() {
        admobAd.onMainDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        admobAd.onMainPause();
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on each back press; the default back behaviour is not called, so
        // the screen stays open until Yes is tapped.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setContentView(R.layout.dialog_layout);

        ImageButton btnYes = dialog.findViewById(R.id.btnYes);
        ImageButton btnNo = dialog.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and those below it in the task that share its affinity,
                // such as a finished splash's task mates.
                finishAffinity();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog and keeps the user on this screen.
                dialog.cancel();
            }
        });

        dialog.show();
    }

    private void checkUpdate() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The rating extra also gates the update check, so only a launch that carries it
            // checks for updates.
            boolean checkUpdate = extras.getBoolean(SplashActivity.INTENT_RATING, false);
            if (checkUpdate) {
                // The update dialog shows only when remote data has loaded and reports an update.
                if (Config.firebaseData != null && Config.firebaseData.isUpdateState()) {

                    Utils.showDialogUpdate(this);
                }
            }
        }
    }
}
