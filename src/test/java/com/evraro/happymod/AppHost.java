package com.evraro.happymod;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evraro.happymod.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The device's part, as the tests and the start need it: the manifest's providers, the launcher
 * activity, the activities that the app starts, and a data JSON served on this machine. Tests
 * start from the bundled data source.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /**
     * Relative to the working directory, which Gradle sets to the module root for unit tests.
     */
    public static final String BUNDLED_JSON = "src/main/assets/OfflineJsonData.json";
    private HttpServer server;
    /**
     * The server thread adds paths while the test thread reads them, so the list must be safe for
     * both.
     */
    public final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void startFromBundledData() throws Exception {
        // Config's fields are static and outlive a test, so each test resets them to the bundled
        // source alone.
        Config.onlineOutDataJson = false;
        Config.offlineDataJson = true;
        Config.onlineFirebaseDataJson = false;
        Config.firebaseData = null;
        // Without this property the database source has no file to read.
        System.clearProperty("firebase.database");
        // The providers must exist before any activity starts.
        createProviders();
    }

    @After
    public void stopServer() {
        // stop(0) frees the port at once, without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    public static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Runs the main looper until done holds, for twenty seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Wall-clock deadline, 20000 ms; done is checked before each sleep and idle, so a
        // condition already true returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The sleep lets background threads such as the server progress; idle then runs the
            // main-thread work they posted, which Robolectric does not run unasked.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; implicit intents such as VIEW or a chooser have none
        // and fail here.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and on to visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the launcher activity, as the launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits for the next activity that the app starts and starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        // A lambda can capture only effectively final locals, so the intent goes out through this
        // one-slot array.
        Intent[] intent = new Intent[1];
        // Each nextIntent call removes the intent it returns, so it is kept from the call that
        // found it.
        idleUntil(() -> (intent[0] = nextIntent()) != null);
        return (T) start(intent[0]);
    }

    /** Opens the list as a user does: the launcher, the home screen, then Start. */
    public static MainActivity openList() throws Exception {
        launch();
        return openList(next());
    }

    public static MainActivity openList(Activity home) throws Exception {
        home.findViewById(R.id.btn_start).performClick();
        return next();
    }

    /** The card at a position of the list, scrolled to as a user does, once the list has it. */
    public static View card(MainActivity list, int position) throws InterruptedException {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // position must be below the item count; the adapter appears only once the data has
        // loaded.
        idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        // A view holder exists only after layout, which needs the looper to run after the scroll.
        idleUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the ad placeholder in a frame, or null when the frame holds none. */
    public static String adIn(Activity activity, int frame) {
        ViewGroup ads = activity.findViewById(frame);
        // Only the frame's first child is read, and it must be a TextView.
        return ads.getChildCount() == 0 ? null : ((TextView) ads.getChildAt(0)).getText().toString();
    }

    /** The newest activity intent that the app started and that no one took yet. */
    public static Intent nextIntent() {
        // Each call removes the intent it returns; a second call gives the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Serves body, with {BASE} standing for the server's address, at the returned URL on
     * 127.0.0.1; other paths are not found. The paths asked for go to requested.
     */
    public String serve(String body) throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // {BASE} is replaced on every request, so served data can point back at this server.
            byte[] bytes = body.replace("{BASE}", base).getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().equals("/data.json");
            // A length of -1 sends no body, as a 404 needs; a 200 sends the exact byte count.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            if (found) exchange.getResponseBody().write(bytes);
            // Closing ends the exchange; without it the client keeps waiting for more.
            exchange.close();
        });
        server.start();
        return base + "/data.json";
    }

    /** Makes the data JSON at Config.jsonDataUrl, served here with body, the only source. */
    public void useServedData(String body) throws Exception {
        // The bundled source is switched off, so only the served URL can feed the data.
        Config.offlineDataJson = false;
        Config.onlineOutDataJson = true;
        Config.jsonDataUrl = serve(body);
    }

    public static String bundledJson() throws Exception {
        return new String(Files.readAllBytes(Paths.get(BUNDLED_JSON)), StandardCharsets.UTF_8);
    }
}
