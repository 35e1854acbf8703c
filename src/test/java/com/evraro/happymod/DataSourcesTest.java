/*
 * Checks that each of the three data sources gives the same config and the same four-post list:
 * the served data JSON, the bundled asset, and the database file named by the firebase.database
 * property. It also checks that bad or absent data leaves the bundled config in place. AppHost
 * resets Config before every test, so each test switches the source flags itself before launch.
 * The splash fills Config.firebaseData, and the assertions read it from there. The bundled JSON
 * serves as the served body and as the database file too, so the expected ids and titles come from
 * it.
 */
package com.evraro.happymod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evraro.happymod.activity.MainActivity;
import com.evraro.happymod.model.FirebaseData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class DataSourcesTest extends AppHost {

    /** The config reaches Config.firebaseData at the splash, and the list shows the posts. */
    private void assertConfigAndList() throws Exception {
        // launch starts the splash, and idleUntil runs the looper until the chosen source has
        // filled Config.firebaseData, so the ids below are read only after loading.
        launch();
        idleUntil(() -> Config.firebaseData != null);
        assertEquals("admob-banner-id", Config.firebaseData.getAdmobBannerUnitId());
        assertEquals("admob-rewarded-id", Config.firebaseData.getAdmobRewardedVideoUnitId());
        assertEquals("admob-native-id", Config.firebaseData.getAdmobNativeUnitId());
        assertTrue(Config.firebaseData.isUpdateClosed());
        // next() takes the home screen that the splash started, and openList taps Start on it. The
        // wait for a count of four, the bundled post count, comes before any card is read.
        MainActivity list = openList(next());
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 4);
        assertEquals("Hidden tricks", ((TextView) card(list, 1).findViewById(R.id.text_title)).getText().toString());
        // The loading indicator must be hidden once the list is filled.
        assertEquals(View.GONE, list.findViewById(R.id.progress_loading).getVisibility());
    }

    @Test
    public void dataJsonAtConfigUrl() throws Exception {
        // useServedData turns off the bundled source and points Config.jsonDataUrl at the local
        // server returning the bundled text, so only the served copy can fill the list.
        useServedData(bundledJson());
        assertConfigAndList();
    }

    @Test
    public void bundledJsonInAssets() throws Exception {
        // With AppHost's defaults the bundled asset is the only source on.
        assertConfigAndList();
    }

    @Test
    public void firebaseDatabase() throws Exception {
        Config.offlineDataJson = false;
        Config.onlineFirebaseDataJson = true;
        // Points the database read at the bundled JSON on disk, so this source is expected to
        // yield the same config and posts as the others.
        System.setProperty("firebase.database", new File(BUNDLED_JSON).getAbsolutePath());
        assertConfigAndList();
    }

    @Test
    public void databaseConfigWithoutBooleanKeysReadsThemFalse() throws Exception {
        // A copy of the bundled data without the two boolean keys; the database config is expected
        // to read both as false instead of failing.
        JSONObject data = new JSONObject(bundledJson());
        data.getJSONObject("config").remove("mode_ads_native_enabled");
        data.getJSONObject("config").getJSONObject("update").remove("enable_update_closed");
        Path file = Files.createTempFile("database", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        Config.offlineDataJson = false;
        Config.onlineFirebaseDataJson = true;
        System.setProperty("firebase.database", file.toString());
        launch();
        // Only the config is checked here; the list is never opened.
        idleUntil(() -> Config.firebaseData != null);
        assertFalse(Config.firebaseData.getModeAdsNative());
        assertFalse(Config.firebaseData.isUpdateClosed());
    }

    @Test
    public void badDataJsonToastsAndKeepsTheConfig() throws Exception {
        // Without mode_ads_banner the served config cannot be parsed, and the expected toast
        // carries the JSON parser's message naming that key.
        JSONObject data = new JSONObject(bundledJson());
        data.getJSONObject("config").remove("mode_ads_banner");
        Config.onlineOutDataJson = true;
        Config.jsonDataUrl = serve(data.toString());
        launch();
        // Read right after launch, before the looper runs the served request, so this is the
        // config from the bundled asset, which stays on because offlineDataJson is not cleared.
        FirebaseData bundled = Config.firebaseData;
        assertNotNull(bundled);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Json parsing error: No value for mode_ads_banner", ShadowToast.getTextOfLatestToast());
        // assertSame, not assertEquals: the very same object must remain, proving the failed parse
        // replaced nothing.
        assertSame(bundled, Config.firebaseData);
    }

    @Test
    public void databaseWithNoDataKeepsTheConfig() throws Exception {
        // The database source is on, but AppHost cleared firebase.database, so the read has no
        // file to load while the bundled source is still on.
        Config.onlineFirebaseDataJson = true;
        launch();
        FirebaseData bundled = Config.firebaseData;
        // One idle pass runs any queued work of the database read before the identity check.
        shadowOf(getMainLooper()).idle();
        assertNotNull(bundled);
        assertSame(bundled, Config.firebaseData);
    }
}
