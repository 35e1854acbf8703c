/*
 * Checks the splash under Robolectric: it ends with its label at 100 and starts StartActivity with
 * the rating extra true, and a recreated splash starts the next screen only once.
 */
package com.evraro.happymod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evraro.happymod.activity.SplashActivity;
import com.evraro.happymod.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppHost {

    @Test
    public void splashCountsToHundredThenOpensHomeWithRating() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // A lambda cannot assign a local variable, so a one-element array keeps the intent that
        // the wait saw.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextIntent()) != null);

        assertEquals("-- 100 --", ((TextView) splash.findViewById(R.id.loading)).getText().toString());
        assertEquals(StartActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra(SplashActivity.INTENT_RATING, false));
    }

    @Test
    public void recreatedSplashOpensHomeOnce() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        idleUntil(() -> nextIntent() != null);
        // Real time passes and queued main-thread tasks run, so a late second start would be
        // caught by the null check.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertNull(nextIntent());
    }
}
