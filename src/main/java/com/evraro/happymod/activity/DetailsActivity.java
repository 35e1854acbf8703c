/*
 * Shows one article passed in the Intent extras (image URL, title, and HTML description and
 * article text) with a smiley rating bar, and runs ads chosen by the shared Config.firebaseData.
 * onCreate builds all five ad-network wrappers before createBannerAds and createInterstitialAds,
 * so those calls, the back handlers and the lifecycle callbacks can use them. Interstitials are
 * prepared when the screen opens and shown when the user leaves through the back button or a back
 * press. Only the AdMob wrapper is forwarded the resume, pause and destroy lifecycle calls.
 */
package com.evraro.happymod.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hsalf.smileyrating.SmileyRating;
import com.squareup.picasso.Picasso;

public class DetailsActivity extends AppCompatActivity {

    public static final String TAG = "DetailsActivity";
    AdColonyAd adColonyAd;
    AppodealAd appodealAd;
    UnityAd unityAd;
    FacebookAd facebookAd;
    AdmobAd admobAd;
    ImageView mImageTop;
    TextView mTitle, mDescription, mWritten;
    FrameLayout frameLayoutBanner;
    SmileyRating smileyRating;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_details);
        mImageTop = findViewById(R.id.image_top);
        mTitle = findViewById(R.id.text_title);
        mDescription = findViewById(R.id.text_description);
        mWritten = findViewById(R.id.text_article);
        frameLayoutBanner = findViewById(R.id.layoutBannerAd);

        setToolbar();

        smileyRating = findViewById(R.id.smile_rating);
        // Preselects the top smiley so the bar opens at full rating.
        smileyRating.setRating(SmileyRating.Type.GREAT, true);
        smileyRating.setRating(5, true);
        // Selecting any smiley, whatever its type, opens the app-rating flow through
        // Utils.Rate_App.
        smileyRating.setSmileySelectedListener(new SmileyRating.OnSmileySelectedListener() {
            @Override
            public void onSmileySelected(SmileyRating.Type type) {
                Utils.Rate_App(DetailsActivity.this);
            }
        });





        // With no extras the views keep their layout defaults. Otherwise the keys read are
        // image_url, text_title, text_description and text_article.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            Picasso.get().load(b.getString("image_url"))
                    .placeholder(R.drawable.progress_animation)
                    .fit()
                    .centerInside()
                    .into(mImageTop);
            mTitle.setText(b.getString("text_title"));
            // Html.fromHtml with a flags argument exists only from API 24, so older devices use
            // the single-argument form.
            if(Build.VERSION.SDK_INT>=24){
                mDescription.setText(Html.fromHtml(b.getString("text_description"),Html.FROM_HTML_MODE_LEGACY));
                mWritten.setText(Html.fromHtml(b.getString("text_article"),Html.FROM_HTML_MODE_LEGACY));
            }else{
                mDescription.setText(Html.fromHtml(b.getString("text_description")));
                mWritten.setText(Html.fromHtml(b.getString("text_article")));
            }

        }

        // All five wrappers are built whatever the configured mode, because the ad methods and
        // lifecycle callbacks below call them directly; they must exist before createBannerAds
        // runs.
        admobAd = new AdmobAd(this);
        facebookAd = new FacebookAd(this);
        unityAd = new UnityAd(this);
        appodealAd = new AppodealAd(this);
        adColonyAd = new AdColonyAd(this);

        createBannerAds();
        createInterstitialAds();



    }



    private void setToolbar() {

        ImageView btnBack = findViewById(R.id.btn_back);
        LinearLayout btnHome = findViewById(R.id.btn_home);

        // Closes the screen first and then asks the configured network to show the interstitial
        // that createInterstitialAds prepared.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailsActivity.this.back();
                showInterstitialAds();

            }
        });
        // Returns to StartActivity without showing an interstitial.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailsActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Follows the same order as the back button: close, then show the interstitial.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        showInterstitialAds();
    }

    private void back() {
        finish();
    }




    //****************** Ads **********************//

    //*************** Interstitial Ads ************//


    public void createInterstitialAds() {

        // Does nothing until firebaseData has been loaded. The mode string is compared with each
        // network name, and only an exact match prepares that network's interstitial.
        if (Config.firebaseData != null) {
            if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Admob)) {
                admobAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Facebook)) {
                facebookAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Appodeal)) {
                appodealAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Unity)) {
                unityAd.createInterstitial();
            }
            if (Config.firebaseData.getModeAdsInterstitial().equals(Config.AdColony)) {
                adColonyAd.createInterstitial();
            }
        }

    }

    private void showInterstitialAds() {
        if (Config.firebaseData != null) {
            // A mode of "0" (NoThing) turns interstitials off. A value matching none of the five
            // names also shows nothing. For example, mode "unity" reaches only
            // unityAd.show_interstitial_ad().
            if (!Config.firebaseData.getModeAdsInterstitial().equals(Config.NoThing)) {
                if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Admob)) {
                    admobAd.show_interstitial_ad();
                }
                if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Facebook)) {
                    facebookAd.show_interstitial_ad();
                }
                if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Appodeal)) {
                    appodealAd.show_interstitial_ad();
                }
                if (Config.firebaseData.getModeAdsInterstitial().equals(Config.Unity)) {
                    unityAd.show_interstitial_ad();
                }
                if (Config.firebaseData.getModeAdsInterstitial().equals(Config.AdColony)) {
                    adColonyAd.show_interstitial_ad();
                }
            }
        }

    }


    //************ Banner Ads ***************//
    public void createBannerAds() {
        // AdMob and Facebook are created and then shown with true, Appodeal with no argument, and
        // Unity is only created. There is no AdColony branch, so modes "adcolony" or "0" leave the
        // banner frame empty.
        if (Config.firebaseData != null) {

            if (Config.firebaseData.getModeAdsBanner().equals(Config.Admob)) {
                admobAd.createBanner(frameLayoutBanner);
                admobAd.show_banner_ad(true);

            }
            if (Config.firebaseData.getModeAdsBanner().equals(Config.Facebook)) {
                facebookAd.createBanner(frameLayoutBanner);
                facebookAd.show_banner_ad(true);

            }

            if (Config.firebaseData.getModeAdsBanner().equals(Config.Appodeal)) {
                appodealAd.createBanner(frameLayoutBanner);
                appodealAd.show_banner_ad();

            }
            if (Config.firebaseData.getModeAdsBanner().equals(Config.Unity)) {
                unityAd.createBanner(frameLayoutBanner);

            }


        }

    }

    //========================= Ads Processing ===================================//

    @Override
    protected void onResume() {
        super.onResume();
        // Only AdMob is told about resume, pause and destroy; the other wrappers get no lifecycle
        // calls here.
        admobAd.onMainResume();
    }

    @Override
    protected void onDestroy() {
        // The AdMob wrapper is torn down before the activity's own destroy runs.
        admobAd.onMainDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        admobAd.onMainPause();

    }


}
