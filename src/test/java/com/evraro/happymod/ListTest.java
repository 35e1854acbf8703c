/*
 * Checks the list screen: each card's image, texts and lock, VIP unlocks through the rewarded ad
 * and saved unlocks, the no-network and failed-load states, the switched-off version, and the
 * toolbar buttons. lock scrolls to a card before reading it, so an off-screen card is bound before
 * its visibility is checked. PrefIsShow keeps unlocked entries as strings such as "1" across list
 * instances. That is why a restarted list, made with start(list.getIntent()), keeps an unlocked
 * card open.
 */
package com.evraro.happymod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evraro.happymod.activity.MainActivity;
import com.evraro.happymod.activity.StartActivity;
import com.evraro.happymod.utils.PrefIsShow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class ListTest extends AppHost {

    /**
     * The card's lock overlay visibility: VISIBLE for a locked VIP card, GONE otherwise.
     */
    private static int lock(MainActivity list, int position) throws InterruptedException {
        return card(list, position).findViewById(R.id.layout_lock).getVisibility();
    }

    /**
     * The resource id the card image's drawable was made from, read through its shadow. It tells a
     * resource image apart from the loading placeholder.
     */
    private static int createdFrom(View card) {
        return shadowOf(((ImageView) card.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardsShowImageTitleDescriptionAndLock() throws Exception {
        JSONObject data = new JSONObject(bundledJson());
        JSONArray posts = data.getJSONArray("posts");
        // Three image forms: a served URL, a drawable resource id written as a decimal string, and
        // an empty value.
        posts.getJSONObject(0).put("imageURL", "{BASE}/image.png");
        posts.getJSONObject(1).put("imageURL", String.valueOf(R.drawable.ic_close));
        posts.getJSONObject(2).put("imageURL", "");
        useServedData(data.toString());
        MainActivity list = openList();

        // The URL card is checked only by its request reaching the server.
        idleUntil(() -> requested.contains("/image.png"));
        View vip = card(list, 1);
        assertEquals("Hidden tricks", ((TextView) vip.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Tricks that most players never find.", ((TextView) vip.findViewById(R.id.text_description)).getText().toString());
        // Card 1 is VIP and locked, and its image comes from the resource id.
        assertEquals(R.drawable.ic_close, createdFrom(vip));
        assertEquals(View.VISIBLE, lock(list, 1));
        // An empty imageURL leaves the progress_animation drawable, and card 2 has no lock.
        assertEquals(R.drawable.progress_animation, createdFrom(card(list, 2)));
        assertEquals(View.GONE, lock(list, 2));
        assertEquals("AdMob banner ad\nadmob-banner-id", adIn(list, R.id.layoutBannerAd));
    }

    @Test
    public void vipFreeWithoutRewardedAdsElseSavedUnlocksApplied() throws Exception {
        launch();
        // Rewarded mode "0" is expected to leave every card open, VIP ones included.
        Config.firebaseData.setModeAdsRewardedVideo("0");
        MainActivity list = openList(next());
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, lock(list, i));
        }

        Config.firebaseData.setModeAdsRewardedVideo("admob");
        // Saved "3" opens card 3 after the restart; "9" matches no card, and card 1 stays locked.
        PrefIsShow.saveArray(list, "3");
        PrefIsShow.saveArray(list, "9");
        list = (MainActivity) start(list.getIntent());
        assertEquals(View.VISIBLE, lock(list, 1));
        assertEquals(View.GONE, lock(list, 3));
    }

    @Test
    public void noNetworkShowsTryAgainThatLoadsOnceBack() throws Exception {
        launch();
        Activity home = next();
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored later. With no active network, Utils.isOnline
        // returns false, so the list opens in the no-network state.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity list = openList(home);
        View noWifi = list.findViewById(R.id.layout_no_wifi);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, noWifi.getVisibility());
        assertEquals(View.GONE, recycler.getVisibility());

        // Try again while still offline keeps the no-network layout; once the network is back, it
        // loads the list at once with four cards.
        list.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.VISIBLE, noWifi.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        list.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.GONE, noWifi.getVisibility());
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(4, recycler.getAdapter().getItemCount());
    }

    @Test
    public void failedFeedRequestEndsTheProgressAndOffersTryAgain() throws Exception {
        launch();
        Activity home = next();
        Config.offlineDataJson = false;
        // The server answers any path but /data.json with 404, so the served request fails.
        Config.jsonDataUrl = serve("").replace("/data.json", "/missing.json");
        // The served feed and the database source are each tried, each with a fresh list opened
        // from the same home screen.
        for (boolean firebase : new boolean[]{false, true}) {
            // The database stand-in cancels the read: no database file is set.
            Config.onlineOutDataJson = !firebase;
            Config.onlineFirebaseDataJson = firebase;
            MainActivity list = openList(home);
            View progress = list.findViewById(R.id.progress_loading);
            idleUntil(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_wifi).getVisibility());
            // After a failed load try again stays enabled, unlike the switched-off case below.
            assertTrue(list.findViewById(R.id.btn_try_again).isEnabled());
        }
    }

    @Test
    public void switchedOffVersionShowsTryAgainDisabled() throws Exception {
        launch();
        // Switched off before the first list, so that list also opens in the off state.
        Config.firebaseData.setModeOffVersion("all");
        MainActivity list = openList(next());
        for (String offVersion : Arrays.asList("all", "1", "2")) {
            Config.firebaseData.setModeOffVersion(offVersion);
            list = (MainActivity) start(list.getIntent());
            // The test expects "all" and "1" to switch this build off, showing the no-network
            // layout, a disabled try again and no adapter, while "2" leaves the list working.
            boolean off = !offVersion.equals("2");
            assertEquals(off, list.findViewById(R.id.layout_no_wifi).getVisibility() == View.VISIBLE);
            assertEquals(!off, list.findViewById(R.id.btn_try_again).isEnabled());
            assertEquals(off, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter() == null);
        }
    }

    @Test
    public void rewardedAdUnlocksVipCardNowAndLater() throws Exception {
        MainActivity list = openList();
        // Right after the click the Facebook rewarded ad is still loading, so the unlock button
        // reads Loading... and is disabled.
        Config.firebaseData.setModeAdsRewardedVideo("facebook");
        card(list, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button unlock = dialog.findViewById(R.id.btn_unlock);
        assertEquals("Loading...", unlock.getText().toString());
        assertFalse(unlock.isEnabled());
        // clear_dialog closes the unlock dialog without unlocking.
        dialog.findViewById(R.id.clear_dialog).performClick();
        assertFalse(dialog.isShowing());

        Config.firebaseData.setModeAdsRewardedVideo("admob");
        card(list, 1).performClick();
        // The earlier dialog reference is reused, so the test expects the same dialog object to
        // show again for card 1.
        unlock = dialog.findViewById(R.id.btn_unlock);
        assertEquals(list.getString(R.string.text_unlock_ad), unlock.getText().toString());
        // With AdMob the unlock completes on click: the dialog closes, and "1" becomes the only
        // saved entry.
        unlock.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("1"), PrefIsShow.loadArray(list));
        // Idle so the adapter rebinds card 1 before its lock is read; card 3 stays locked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, lock(list, 1));
        assertEquals(View.VISIBLE, lock(list, 3));

        // A new list instance reads the saved unlock, so card 1 stays open.
        list = (MainActivity) start(list.getIntent());
        assertEquals(View.GONE, lock(list, 1));
        assertEquals(View.VISIBLE, lock(list, 3));
    }

    @Test
    public void toolbarBackClosesAndHomeOpensTheHomeScreen() throws Exception {
        MainActivity list = openList();
        // Home starts the home screen and finishes the list.
        list.findViewById(R.id.btn_home).performClick();
        assertEquals(StartActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(list.isFinishing());

        list = (MainActivity) start(list.getIntent());
        // Back only finishes the list and starts nothing, as the null intent shows.
        list.findViewById(R.id.btn_back).performClick();
        assertTrue(list.isFinishing());
        assertNull(nextIntent());
    }
}
