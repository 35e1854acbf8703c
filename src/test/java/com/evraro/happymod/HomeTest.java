/*
 * Drives the home screen that the splash opens: Start, rate, share, privacy, more apps, the exit
 * dialog, the update and rating dialogs, and the banner or native ad that the config picks. Most
 * tests launch, change Config.firebaseData between the splash and next(), and expect the home
 * screen to read the changed values when it is created. start(home.getIntent()) makes a new home
 * instance, so later config changes take effect. nextIntent hands out each started intent once, so
 * a null from it means nothing more was started.
 */
package com.evraro.happymod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evraro.happymod.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HomeTest extends AppHost {
    /**
     * The store app page and the web store page for this package, built the way Utils.Rate_App and
     * share_app build them.
     */
    private static final String MARKET_PAGE = "market://details?id=com.evraro.happymod";
    private static final String WEB_STORE_PAGE = "https://play.google.com/store/apps/details?id=com.evraro.happymod";

    @Test
    public void startOpensTheListAndShowsTheConfiguredInterstitial() throws Exception {
        launch();
        // Changed after the splash filled the config but before the home screen exists, so the
        // Start click uses the Unity interstitial.
        Config.firebaseData.setModeAdsInterstitial("unity");
        Activity home = next();
        home.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The interstitial is reported as a toast naming the network and its unit id from the
        // bundled config.
        assertEquals("Unity interstitial ad unity-interstitial-id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateShareAndPrivacy() throws Exception {
        launch();
        Activity home = next();
        home.findViewById(R.id.btn_rate).performClick();
        assertEquals(MARKET_PAGE, nextIntent().getDataString());

        home.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its text must carry the web store
        // page, since share_app builds it from STORE_URL.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(WEB_STORE_PAGE));

        home.findViewById(R.id.btn_privacy).performClick();
        Activity privacy = next();
        // The first child of the content root is a ViewGroup, and its first child holds the policy
        // text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Privacy policy"));
    }

    @Test
    public void rateOpensTheWebStoreWhenNoStoreAppAnswers() throws Exception {
        launch();
        Activity home = next();
        // checkActivities(true) makes startActivity throw for intents that nothing resolves. The
        // market URI therefore fails, and Rate_App falls back to the web page, the only one
        // registered, with a browser entry.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE_PAGE)), browser);
        home.findViewById(R.id.btn_rate).performClick();
        assertEquals(WEB_STORE_PAGE, nextIntent().getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageThenTheConfiguredAction() throws Exception {
        launch();
        Activity home = next();
        View more = home.findViewById(R.id.btn_more);
        // Every click opens the developer page; a configured action, when it applies, adds one
        // more intent.
        String developerPage = "https://play.google.com/store/apps/developer?id=Example+Developer";
        more.performClick();
        assertEquals(developerPage, nextIntent().getDataString());
        // null shows the default click starts nothing besides the developer page.
        assertNull(nextIntent());

        // The action "rate" also opens the store app page.
        Config.firebaseData.setModeButtonAdsAction("rate");
        more.performClick();
        assertEquals(MARKET_PAGE, nextIntent().getDataString());
        assertEquals(developerPage, nextIntent().getDataString());

        // An action that is a URL is opened as given, and the developer page still follows.
        Config.firebaseData.setModeButtonAdsAction("https://apps.example/more");
        more.performClick();
        assertEquals("https://apps.example/more", nextIntent().getDataString());
        assertEquals(developerPage, nextIntent().getDataString());

        // Text that is not a link adds no intent, the same as having no config at all below.
        Config.firebaseData.setModeButtonAdsAction("not a link");
        more.performClick();
        assertEquals(developerPage, nextIntent().getDataString());
        assertNull(nextIntent());

        Config.firebaseData = null;
        more.performClick();
        assertEquals(developerPage, nextIntent().getDataString());
        assertNull(nextIntent());
    }

    @Test
    public void backAsksBeforeClosingTheApp() throws Exception {
        launch();
        Activity home = next();
        // Back does not close the screen at once: it shows an exit dialog where No dismisses it
        // and Yes finishes the screen.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateDialogAndRatingDialogOnce() throws Exception {
        launch();
        // Set before next(), so the home screen created next shows the update dialog, and the user
        // cannot close it.
        Config.firebaseData.setUpdateState(true);
        Config.firebaseData.setUpdateClosed(false);
        Activity home = next();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Two dialogs, update first and then rating, since the rating flag in this test's
        // preferences is still false.
        assertEquals(2, shown.size());
        AlertDialog update = (AlertDialog) shown.get(0);
        ShadowAlertDialog updateShadow = shadowOf(update);
        assertEquals("New version", updateShadow.getTitle().toString());
        assertEquals("A new version of the app is out.", updateShadow.getMessage().toString());
        assertFalse(updateShadow.isCancelable());
        // The listener is set after show in Utils.showDialogUpdate, so the click opens the update
        // action while the dialog stays showing.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Config.firebaseData.getUpdateAction(), nextIntent().getDataString());
        assertTrue(update.isShowing());

        AlertDialog rating = (AlertDialog) shown.get(1);
        assertEquals("Enjoying the app?", shadowOf(rating).getTitle().toString());
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle lets the rating button's click run before its intent is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(MARKET_PAGE, nextIntent().getDataString());

        // The splash's next launch: the update dialog, closable now, and no rating dialog.
        Config.firebaseData.setUpdateClosed(true);
        start(home.getIntent());
        // Three in all: the two above plus one new update dialog, now closable; showDialogRating
        // already stored its flag, so no second rating dialog.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        assertEquals("New version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void bannerOrNativeAdOfTheConfiguredNetwork() throws Exception {
        launch();
        Activity home = next();
        // With the bundled config the banner frame gets the AdMob banner.
        assertEquals("AdMob banner ad\nadmob-banner-id", adIn(home, R.id.layoutBannerAd));

        // With native mode on and the banner network set to facebook, the native frame gets the
        // Facebook native ad and the banner frame stays empty.
        Config.firebaseData.setModeAdsBanner("facebook");
        Config.firebaseData.setModeAdsNative(true);
        home = start(home.getIntent());
        assertEquals("Facebook native ad\nfacebook-native-id", adIn(home, R.id.layoutNativeAd));
        assertNull(adIn(home, R.id.layoutBannerAd));

        // With unity, still with native mode on, the test expects a banner and no native ad.
        Config.firebaseData.setModeAdsBanner("unity");
        home = start(home.getIntent());
        assertEquals("Unity banner ad\nunity-banner-id", adIn(home, R.id.layoutBannerAd));
        assertNull(adIn(home, R.id.layoutNativeAd));

        // With no config at all neither frame gets an ad.
        Config.firebaseData = null;
        home = start(home.getIntent());
        assertNull(adIn(home, R.id.layoutBannerAd));
        assertNull(adIn(home, R.id.layoutNativeAd));
    }
}
