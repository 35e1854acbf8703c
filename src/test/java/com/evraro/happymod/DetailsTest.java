/*
 * Follows a card from the list into the details screen and checks what that screen shows and does.
 * That covers the first bundled post's texts, the image request, the banner, the smiley rating,
 * and the home and back buttons. Each test reaches the details through openList, a card click and
 * next(), so the details activity starts from the intent the list sent.
 */
package com.evraro.happymod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evraro.happymod.activity.DetailsActivity;
import com.evraro.happymod.activity.MainActivity;
import com.evraro.happymod.activity.StartActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class DetailsTest extends AppHost {

    /**
     * Text of the TextView with the given id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freeCardOpensTheArticleAndTheInterstitial() throws Exception {
        JSONObject data = new JSONObject(bundledJson());
        // {BASE} is replaced by the server address when served, so the image request reaches the
        // local server and is logged in requested.
        data.getJSONArray("posts").getJSONObject(0).put("imageURL", "{BASE}/top.png");
        useServedData(data.toString());
        MainActivity list = openList();
        card(list, 0).performClick();
        // Tapping a free card shows the interstitial toast, naming AdMob and the bundled unit id,
        // before the details screen starts.
        assertEquals("AdMob interstitial ad admob-interstitial-id", ShadowToast.getTextOfLatestToast());

        DetailsActivity details = next();
        assertEquals("Getting started", text(details, R.id.text_title));
        assertEquals("What the app offers and how to find your way.", text(details, R.id.text_description));
        // trim compares only the article text itself, not whitespace around it.
        assertEquals("Open the list from the home screen and tap an article to read it.\n\n"
                + "Locked articles open once you watch a short video.", text(details, R.id.text_article).trim());
        // The card asked for the image once; the details screen asks again.
        idleUntil(() -> Collections.frequency(requested, "/top.png") == 2);
    }

    @Test
    public void detailsBannerSmileyHomeAndBack() throws Exception {
        MainActivity list = openList();
        card(list, 0).performClick();
        DetailsActivity details = next();
        // The banner placeholder text holds the network name and the unit id on two lines.
        assertEquals("AdMob banner ad\nadmob-banner-id", adIn(details, R.id.layoutBannerAd));

        ViewGroup smileys = details.findViewById(R.id.smile_rating);
        // The second smiley is expected to open the store app page, the same market URI that
        // rating from home uses.
        smileys.getChildAt(1).performClick();
        assertEquals("market://details?id=com.evraro.happymod", nextIntent().getDataString());

        details.findViewById(R.id.btn_home).performClick();
        // Home starts the home screen and finishes the details screen.
        assertEquals(StartActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(details.isFinishing());

        // A fresh details instance from the same intent, because the first one is finishing.
        details = (DetailsActivity) start(details.getIntent());
        // Counting toasts first proves that exactly one new toast, the interstitial, comes from
        // the back press.
        int toasts = ShadowToast.shownToastCount();
        details.findViewById(R.id.btn_back).performClick();
        assertTrue(details.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("AdMob interstitial ad admob-interstitial-id", ShadowToast.getTextOfLatestToast());
    }
}
