package com.evraro.happymod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evraro.happymod.activity.SplashActivity;
import com.evraro.happymod.activity.StartActivity;

import org.junit.Test;

public class SplashTest extends AppHost {

    @Test
    public void splashCountsToHundredThenOpensHomeWithRating() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextIntent()) != null);

        assertEquals("-- 100 --", ((TextView) splash.findViewById(R.id.loading)).getText().toString());
        assertEquals(StartActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra(SplashActivity.INTENT_RATING, false));
    }
}
