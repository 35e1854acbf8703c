/*
 * Shows a scrollable list of articles, loads them from whichever sources the Config flags turn on
 * (a bundled asset, a URL fetched with Volley, or the Firebase "posts" node), and keeps locked
 * items behind a rewarded video. onCreate builds the views and the ad wrappers. It then does one
 * of three things: shows the no-connection layout when the remote settings block this build, loads
 * the list, or, when Config.firebaseData is null, starts the settings loaders instead. Each list
 * loader appends to mArticle, marks items free, and installs a new MainAdapter with this activity
 * as click listener. A click stores position and currentItem; a locked item opens the unlock
 * dialog, and a true reward callback later reads those two fields to save and free that item.
 */
package com.evraro.happymod.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evraro.happymod.Config;
import com.evraro.happymod.R;
import com.evraro.happymod.adapter.MainAdapter;
import com.evraro.happymod.ads.AdColonyAd;
import com.evraro.happymod.ads.AdmobAd;
import com.evraro.happymod.ads.AppodealAd;
import com.evraro.happymod.ads.FacebookAd;
import com.evraro.happymod.ads.UnityAd;
import com.evraro.happymod.model.Article;
import com.evraro.happymod.utils.GetFirebaseData;
import com.evraro.happymod.utils.GetOfflineData;
import com.evraro.happymod.utils.GetOutData;
import com.evraro.happymod.utils.PrefIsShow;
import com.evraro.happymod.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click callback, so each loader can register this activity on the
 * adapter it has just built.
 */
public class MainActivity extends AppCompatActivity implements MainAdapter.OnItemClickListener {

    private static final String TAG = "MainActivity";
    private RecyclerView mRecyclerView;
    private MainAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Backing list shared by every loader and every adapter built here. onItemClick indexes into
     * this list rather than the list the adapter hands it, so adapter positions match only while
     * the adapter is built from this same list, as each loader does.
     */
    private ArrayList<Article> mArticle;
    private RequestQueue mRequestQueue;

    RelativeLayout relativeLayoutNoWifi;
    TextView btnTryAgain;
    ProgressBar progressBarLoading;

    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Holds the snapshots gathered by the Firebase listener; it is replaced by a new empty list
     * only when onlineFirebaseLoadJSON runs.
     */
    List<DataSnapshot> postSnapshots;

    FrameLayout frameLayoutBanner;

    /**
     * Adapter position of the last clicked item. It is kept because the reward arrives in
     * setRewarded after the dialog is gone, and that position is what gets saved as unlocked.
     */
    int position;
    /**
     * Item from mArticle at position, freed by setRewarded when the reward comes back true.
     */
    Article currentItem;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    AdmobAd admobAd;
    FacebookAd facebookAd;
    UnityAd unityAd;
    AppodealAd appodealAd;
    AdColonyAd adColonyAd;

    /**
     * One dialog is reused for every locked-item click; showDialogVideo sets its content again
     * each time, so btnUnlockDialog always points at the button currently shown.
     */
    Dialog dialogVideoAd;
    Button btnUnlockDialog;
    /**
     * Set in onCreate; only its versionCode is read, for the version block check.
     */
    PackageInfo infoApp;

    /**
     * Takes the default database and its root reference at construction; onlineFirebaseLoadJSON
     * listens under the "posts" child of this root.
     */
    public MainActivity() {
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, so these window calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        mRecyclerView = findViewById(R.id.recycler_view);

        relativeLayoutNoWifi = findViewById(R.id.layout_no_wifi);
        btnTryAgain = findViewById(R.id.btn_try_again);
        frameLayoutBanner = findViewById(R.id.layoutBannerAd);
        progressBarLoading = findViewById(R.id.progress_loading);

        // Try again reruns loadJSON, which shows the progress bar and re-checks the network.
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadJSON();
            }
        });

        setToolbar();
        // Only toggles visibility here; nothing is loaded yet, and the recycler has no adapter
        // until a loader sets one.
        checkNetwork();

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);

        // The list must exist before loadJSON runs below, since every loader appends to it.
        mArticle = new ArrayList<>();

        // The wrappers are built before createBannerAds, createInterstitialAds and
        // createRewardedVideoAd, which call methods on these fields.
        dialogVideoAd = new Dialog(this);
        admobAd = new AdmobAd(this);
        facebookAd = new FacebookAd(this);
        unityAd = new UnityAd(this);
        appodealAd = new AppodealAd(this);
        adColonyAd = new AdColonyAd(this);
        createBannerAds();
        createInterstitialAds();

        // Rewarded ads are set up only when settings exist and the rewarded mode is not
        // Config.NoThing; in the NoThing case the loaders free every VIP item instead.
        if (Config.firebaseData != null) {
            if (!Config.firebaseData.getModeAdsRewardedVideo().equals(Config.NoThing))
                createRewardedVideoAd();
        }
        PackageManager packageManager = getPackageManager();
        try {
            infoApp = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A mode value of "all" blocks every build; any other value is parsed as an integer and
        // compared with this build's versionCode, so "12" blocks build 12 while build 13 loads. A
        // block shows the no-connection layout with Try again disabled. When Config.firebaseData
        // is null, readData fetches the settings instead of loading the list.
        if (Config.firebaseData != null) {
            if (Config.firebaseData.getModeOffVersion().equals("all")) {
                relativeLayoutNoWifi.setVisibility(View.VISIBLE);
                btnTryAgain.setEnabled(false);
            } else if (Integer.parseInt(Config.firebaseData.getModeOffVersion()) == infoApp.versionCode) {
                relativeLayoutNoWifi.setVisibility(View.VISIBLE);
                btnTryAgain.setEnabled(false);
            } else loadJSON();
        } else readData();


    }

    /**
     * The back icon goes through onBackPressed, which finishes this activity; the home area starts
     * StartActivity and finishes this one, so it does not stay on the back stack.
     */
    private void setToolbar() {
        ImageView btnBackToolbar = findViewById(R.id.btn_back);
        LinearLayout btnHomeToolbar = findViewById(R.id.btn_home);

        btnBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnHomeToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Switches between the no-connection layout and the list based on Utils.isOnline; it leaves
     * the progress bar alone.
     */
    private void checkNetwork() {
        if (Utils.isOnline(this)) {
            relativeLayoutNoWifi.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setEnabled(true);
        } else {
            relativeLayoutNoWifi.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setEnabled(false);
        }
    }

    /**
     * When online, shows the progress bar and runs each loader whose Config flag is set. If
     * several flags are set, each loader appends to the same mArticle and replaces the adapter in
     * turn. When offline nothing loads, the asset loader included.
     */
    private void loadJSON() {
        if (Utils.isOnline(this)) {
            progressBarLoading.setVisibility(View.VISIBLE);
            if (Config.onlineOutDataJson) onlineOutLoadJSON();
            if (Config.offlineDataJson) offlineLoadJSON();
            if (Config.onlineFirebaseDataJson) onlineFirebaseLoadJSON();
        }

        // Runs in both cases, so a retry that finds a connection hides the no-connection layout at
        // once, before any asynchronous data arrives.
        checkNetwork();
    }

    /**
     * Parses the bundled asset synchronously. Each entry in the "posts" array must carry all six
     * keys; one bad entry throws, so the parse stops at that point and the adapter is not rebuilt.
     */
    private void offlineLoadJSON() {

        String json = Utils.readJsonFromAssets(this, "OfflineJsonData.json");
        try {
            JSONObject jsonRootObject = new JSONObject(json);

            JSONArray jsonArray = jsonRootObject.getJSONArray("posts");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // The id is read only so that an entry without an integer id fails the parse; the
                // value is not kept, and items are identified by list position.
                jsonObject.getInt("id");
                String mTitle = jsonObject.getString("title");
                String mDescription = jsonObject.getString("description");
                String mArticlePost = jsonObject.getString("written");
                String mState = jsonObject.getString("state");
                String mImageURL = jsonObject.getString("imageURL");

                // Article takes the image URL first, then title, description, body text and state.
                mArticle.add(new Article(mImageURL, mTitle, mDescription, mArticlePost, mState));
            }
            // Positions previously saved by setRewarded, as strings.
            List<String> arrayFree = PrefIsShow.loadArray(this);
            if (Config.firebaseData != null) {
                // With rewarded mode set to Config.NoThing no video can unlock anything, so every
                // VIP item is freed. When Config.firebaseData is null, neither branch runs and
                // items keep the state they were built with.
                if (Config.firebaseData.getModeAdsRewardedVideo().equals(Config.NoThing)) {
                    for (int i = 0; i < mArticle.size(); i++) {
                        Article obj = mArticle.get(i);
                        if (obj.isVip()) {
                            obj.setFree();
                        }
                    }
                } else {
                    // Each saved string is parsed as an int; with saved ["0","5"] and four posts,
                    // post 0 is freed and 5 is skipped.
                    for (int i = 0; i < arrayFree.size(); i++) {
                        String id = arrayFree.get(i);
                        // A position past the end of a shorter feed is skipped.
                        if (Integer.parseInt(id) >= mArticle.size()) continue;
                        // Saved entries are list positions written by setRewarded, so they match
                        // only while the feed keeps the same order; a saved "3" unlocks whatever
                        // post is fourth in the list.
                        mArticle.get(Integer.parseInt(id)).setFree();
                    }
                }
            }
            // A new adapter replaces any earlier one, so the click listener has to be set again on
            // it.
            mAdapter = new MainAdapter(this, mArticle);

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(MainActivity.this);


            progressBarLoading.setVisibility(View.GONE);
        } catch (final JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * A value listener fires again on each change under "posts", and every call appends to
     * postSnapshots and mArticle.
     */
    private void onlineFirebaseLoadJSON() {
        postSnapshots = new ArrayList<>();
        // Firebase delivers onDataChange on the main thread, so the views are updated directly
        // inside it.
        myRef.child("posts").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child of "posts" is one post.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    postSnapshots.add(snapshot);
                }
                for (int i = 0; i < postSnapshots.size(); i++) {
                    DataSnapshot s = postSnapshots.get(i);
                    // Unlike the JSON loaders, a missing child here yields null from getValue
                    // instead of failing the load, so an Article can be built with null fields.
                    s.child("id").getValue(Integer.class);
                    String mTitle = s.child("title").getValue(String.class);
                    String mDescription = s.child("description").getValue(String.class);
                    String mArticlePost = s.child("written").getValue(String.class);
                    String mState = s.child("state").getValue(String.class);
                    String mImageURL = s.child("imageURL").getValue(String.class);

                    mArticle.add(new Article(mImageURL, mTitle, mDescription, mArticlePost, mState));
                }
                // Same freeing rules as in offlineLoadJSON, applied to the whole accumulated list.
                List<String> arrayFree = PrefIsShow.loadArray(MainActivity.this);
                if (Config.firebaseData != null) {
                    if (Config.firebaseData.getModeAdsRewardedVideo().equals(Config.NoThing)) {
                        for (int i = 0; i < mArticle.size(); i++) {
                            Article obj = mArticle.get(i);
                            if (obj.isVip()) {
                                obj.setFree();
                            }
                        }
                    } else {
                        for (int i = 0; i < arrayFree.size(); i++) {
                            String id = arrayFree.get(i);
                            // A position past the end of a shorter feed is skipped.
                            if (Integer.parseInt(id) >= mArticle.size()) continue;
                            mArticle.get(Integer.parseInt(id)).setFree();
                        }
                    }
                }
                // The adapter is rebuilt and its listener set again on every data change.
                mAdapter = new MainAdapter(MainActivity.this, mArticle);

                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(MainActivity.this);

                progressBarLoading.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBarLoading.setVisibility(View.GONE);
                relativeLayoutNoWifi.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the queue on the first call and reuses it for each retry; onDestroy stops it.
     */
    public void onlineOutLoadJSON() {
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(this);
        // Volley delivers both the response and error listeners on the main thread, so they touch
        // views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.jsonDataUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a JSON object with a "posts" array whose entries
                            // have the same six keys as the asset file.
                            JSONObject jsonRootObject = new JSONObject(response);

                            JSONArray jsonArray = jsonRootObject.getJSONArray("posts");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Read only to require an integer id; the value is discarded.
                                jsonObject.getInt("id");
                                String mTitle = jsonObject.getString("title");
                                String mDescription = jsonObject.getString("description");
                                String mArticlePost = jsonObject.getString("written");
                                String mState = jsonObject.getString("state");
                                String mImageURL = jsonObject.getString("imageURL");

                                mArticle.add(new Article(mImageURL, mTitle, mDescription, mArticlePost, mState));
                            }
                            // Same freeing rules as the other loaders: all VIP items in NoThing
                            // mode, otherwise the saved positions that fall inside the list.
                            List<String> arrayFree = PrefIsShow.loadArray(MainActivity.this);
                            if (Config.firebaseData != null) {
                                if (Config.firebaseData.getModeAdsRewardedVideo().equals(Config.NoThing)) {
                                    for (int i = 0; i < mArticle.size(); i++) {
                                        Article obj = mArticle.get(i);
                                        if (obj.isVip()) {
                                            obj.setFree();
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < arrayFree.size(); i++) {
                                        String id = arrayFree.get(i);
                                        // A position past the end of a shorter feed is skipped.
                                        if (Integer.parseInt(id) >= mArticle.size()) continue;
                                        mArticle.get(Integer.parseInt(id)).setFree();
                                    }
                                }
                            }
                            // The new adapter gets this activity as listener again.
                            mAdapter = new MainAdapter(MainActivity.this, mArticle);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(MainActivity.this);

                            progressBarLoading.setVisibility(View.GONE);
                        } catch (final JSONException e) {
                            // A malformed body is logged and shown in a toast; the list stays as
                            // it was.
                            Log.e(TAG, "Json parsing error: " + e.getMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),
                                            "Json parsing error: " + e.getMessage(),
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress ends and the no-connection layout offers Try again.
                progressBarLoading.setVisibility(View.GONE);
                relativeLayoutNoWifi.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // Each request goes to the network instead of being answered from Volley's cache, so a
        // retry sees current data.
        stringRequest.setShouldCache(false);
        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onItemClick(int position, ArrayList<Article> list) {
        this.position = position;
        currentItem = mArticle.get(position);
        if (currentItem.isFree()) {
            // The detail screen is started first, then the interstitial is shown for the selected
            // mode.
            goToDetail();
            showInterstitialAds();
        } else showDialogVideo();
    }

    /**
     * Passes title, description, body text and image URL under fixed keys; the state field is not
     * passed on.
     */
    private void goToDetail() {
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("text_title", currentItem.getmTitle());
        bundle.putString("text_description", currentItem.getmDescription());
        bundle.putString("text_article", currentItem.getmArticle());
        bundle.putString("image_url", currentItem.getmImageURL());
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Matches the interstitial mode against five names and creates that wrapper's ad; a value
     * matching none creates nothing.
     */
    public void createInterstitialAds() {
        if (Config.firebaseData != null) {

            if (Config.firebaseData.getModeAdsInterstitial().equals("admob"))
                admobAd.createInterstitial();

            if (Config.firebaseData.getModeAdsInterstitial().equals("facebook"))
                facebookAd.createInterstitial();

            if (Config.firebaseData.getModeAdsInterstitial().equals("appodeal"))
                appodealAd.createInterstitial();

            if (Config.firebaseData.getModeAdsInterstitial().equals("unity"))
                unityAd.createInterstitial();

            if (Config.firebaseData.getModeAdsInterstitial().equals("adcolony"))
                adColonyAd.createInterstitial();
        }
    }

    /**
     * Mirrors createInterstitialAds and shows the ad of the matching wrapper; the wrapper's create
     * call in onCreate comes first.
     */
    private void showInterstitialAds() {
        if (Config.firebaseData != null
        ) {
            if (!Config.firebaseData.getModeAdsInterstitial().equals(Config.NoThing)) {

                //Admob
                if (Config.firebaseData.getModeAdsInterstitial().equals("admob"))
                    admobAd.show_interstitial_ad();


                //Facebook
                if (Config.firebaseData.getModeAdsInterstitial().equals("facebook"))
                    facebookAd.show_interstitial_ad();

                //appodeal
                if (Config.firebaseData.getModeAdsInterstitial().equals("appodeal"))
                    appodealAd.show_interstitial_ad();

                //unity
                if (Config.firebaseData.getModeAdsInterstitial().equals("unity"))
                    unityAd.show_interstitial_ad();

                //AdColony
                if (Config.firebaseData.getModeAdsInterstitial().equals("adcolony"))
                    adColonyAd.show_interstitial_ad();
            }
        }
    }

    /**
     * Places a banner in frameLayoutBanner for four mode names; "adcolony" and any other value add
     * no banner. The appodeal show call takes no flag, unlike the other three.
     */
    public void createBannerAds() {
        if (Config.firebaseData != null) {
            //admob
            if (Config.firebaseData.getModeAdsBanner().equals("admob")) {
                admobAd.createBanner(frameLayoutBanner);
                admobAd.show_banner_ad(true);
            }

            //Facebook
            if (Config.firebaseData.getModeAdsBanner().equals("facebook")) {
                facebookAd.createBanner(frameLayoutBanner);
                facebookAd.show_banner_ad(true);
            }

            //appodeal
            if (Config.firebaseData.getModeAdsBanner().equals("appodeal")) {
                appodealAd.createBanner(frameLayoutBanner);
                appodealAd.show_banner_ad();
            }
            if (Config.firebaseData.getModeAdsBanner().equals("unity")) {
                unityAd.createBanner(frameLayoutBanner);
                unityAd.show_banner_ad(true);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        admobAd.onMainResume();
    }

    @Override
    protected void onDestroy() {
        admobAd.onMainDestroy();
        if (mRequestQueue != null) mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        admobAd.onMainPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only the unlock button or the
     * close icon dismisses it. The transparent window background lets the layout's own shape show.
     */
    public void showDialogVideo() {
        dialogVideoAd.setCancelable(false);
        dialogVideoAd.setContentView(R.layout.dialog_show_ad);
        dialogVideoAd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnUnlockDialog = dialogVideoAd.findViewById(R.id.btn_unlock);
        TextView txTitle = dialogVideoAd.findViewById(R.id.title);
        ImageView btnClearDialog = dialogVideoAd.findViewById(R.id.clear_dialog);

        // The button starts disabled; setTextButton enables it at once if an ad is already loaded,
        // and setRewardedLoaded does so when one finishes loading.
        btnUnlockDialog.setText("Loading...");
        btnUnlockDialog.setEnabled(false);

        setTextButton();

        btnUnlockDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed after the ad is started; unlocking only happens later in
                // setRewarded when the reward callback reports true.
                showRewardedVideoAd();
                dialogVideoAd.dismiss();
            }
        });
        btnClearDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVideoAd.dismiss();
            }
        });

        dialogVideoAd.show();
    }

    /**
     * Each wrapper takes its own Callback type with the same three methods. onRewarded goes to
     * setRewarded and onAdLoaded goes to setRewardedLoaded. Load failures are ignored, so an open
     * dialog keeps its disabled "Loading..." button.
     */
    private void createRewardedVideoAd() {
        if (Config.firebaseData != null) {
            if (!Config.firebaseData.getModeAdsRewardedVideo().equals(Config.NoThing)) {
                //Admob
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("admob")) {
                    admobAd.createRewardedVideo(new AdmobAd.Callback() {
                        @Override
                        public void onRewarded(Boolean award) {
                            setRewarded(award);
                        }

                        @Override
                        public void onAdLoaded() {
                            setRewardedLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad() {

                        }
                    });
                }

                //appodeal
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("appodeal")) {
                    appodealAd.createRewardedVideo(new AppodealAd.Callback() {
                        @Override
                        public void onRewarded(Boolean award) {
                            setRewarded(award);
                        }

                        @Override
                        public void onAdLoaded() {
                            setRewardedLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad() {

                        }
                    });

                }

                //unity
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("unity")) {
                    unityAd.createRewardedVideo(new UnityAd.Callback() {
                        @Override
                        public void onRewarded(Boolean award) {
                            setRewarded(award);
                        }

                        @Override
                        public void onAdLoaded() {
                            setRewardedLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad() {

                        }
                    });
                }
                //AdColony
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("adcolony")) {
                    adColonyAd.createRewardedVideo(new AdColonyAd.Callback() {
                        @Override
                        public void onRewarded(Boolean award) {
                            setRewarded(award);
                        }

                        @Override
                        public void onAdLoaded() {
                            setRewardedLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Only starts the video for the selected mode; the outcome comes back through the callbacks
     * registered in createRewardedVideoAd.
     */
    private void showRewardedVideoAd() {

        if (Config.firebaseData != null) {
            if (!Config.firebaseData.getModeAdsRewardedVideo().equals(Config.NoThing)) {
                // Admob
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("admob"))
                    admobAd.show_rewarded_video();

                // Appodeal
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("appodeal")) {
                    appodealAd.showRewardedVideoAd();
                }
                // unity
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("unity")) {
                    unityAd.show_rewarded_video_ad();
                }
                //adcolony
                if (Config.firebaseData.getModeAdsRewardedVideo().equals("adcolony")) {
                    adColonyAd.show_rewarded_video_ad();
                }
            }
        }

    }

    /**
     * Uses position and currentItem from the last click. For example, after tapping the item at
     * position 3, a true reward saves "3", frees that item and refreshes the list, and later loads
     * free position 3 again. A false reward changes nothing.
     */
    private void setRewarded(boolean award) {
        if (award) {
            PrefIsShow.saveArray(this, String.valueOf(position));
            currentItem.setFree();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the button only while the dialog is open; if the dialog is closed, the next
     * showDialogVideo checks readiness itself through setTextButton.
     */
    private void setRewardedLoaded() {
        if (dialogVideoAd.isShowing())
            setTextButton();
    }

    /**
     * In NoThing mode the dialog is dismissed. Otherwise, when the wrapper for the selected mode
     * reports a loaded video, the button gets the unlock text and is enabled; if not, it stays as
     * "Loading..." and disabled.
     */
    private void setTextButton() {
        if (Config.firebaseData != null) {
            if (Config.firebaseData.getModeAdsRewardedVideo().equals(Config.NoThing)) {
                dialogVideoAd.dismiss();
            }
            //Admob
            if (Config.firebaseData.getModeAdsRewardedVideo().equals("admob")) {
                if (admobAd.is_rewarded_video_loaded()) {
                    btnUnlockDialog.setText(getResources().getText(R.string.text_unlock_ad));
                    btnUnlockDialog.setEnabled(true);
                }
            }

            //Appodeal
            if (Config.firebaseData.getModeAdsRewardedVideo().equals("appodeal")) {
                if (appodealAd.isRewardedVideoLoaded()) {
                    btnUnlockDialog.setText(getResources().getText(R.string.text_unlock_ad));
                    btnUnlockDialog.setEnabled(true);
                }
            }
            //Unity
            if (Config.firebaseData.getModeAdsRewardedVideo().equals("unity")) {
                if (unityAd.is_rewarded_video_loaded()) {
                    btnUnlockDialog.setText(getResources().getText(R.string.text_unlock_ad));
                    btnUnlockDialog.setEnabled(true);
                }
            }
            //AdColony
            if (Config.firebaseData.getModeAdsRewardedVideo().equals("adcolony")) {
                if (adColonyAd.is_rewarded_video_loaded()) {
                    btnUnlockDialog.setText(getResources().getText(R.string.text_unlock_ad));
                    btnUnlockDialog.setEnabled(true);
                }
            }
        }
    }

    /**
     * Loads the remote settings through the loaders that Config turns on; this activity itself does
     * not load the list on this path.
     */
    private void readData() {
        // Several loaders run here when several Config flags are set, each given this activity as
        // context.
        if (Config.onlineOutDataJson) new GetOutData(this).loadAllData();
        if (Config.offlineDataJson) new GetOfflineData(this).loadAllData();
        if (Config.onlineFirebaseDataJson) new GetFirebaseData(this).loadAllData();
    }

}
