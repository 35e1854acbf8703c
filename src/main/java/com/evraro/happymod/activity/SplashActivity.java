/*
 * Shows a full-screen splash with a fading app title, starts loading content from each source that
 * Config enables, and runs a timed progress count on a worker thread. The worker posts each step
 * to a main-thread Handler, which updates the bar and the label. When the count reaches 100 it
 * calls open(), which starts StartActivity with the rating flag set and closes the splash.
 * onDestroy interrupts the worker so that a splash destroyed early never launches the next screen.
 */
package com.evraro.happymod.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evraro.happymod.Config;
import com.evraro.happymod.R;
import com.evraro.happymod.utils.GetFirebaseData;
import com.evraro.happymod.utils.GetOfflineData;
import com.evraro.happymod.utils.GetOutData;

public class SplashActivity extends AppCompatActivity {
    public static final String TAG = "SplashActivity";
    /**
     * Extra key that StartActivity reads for both its rating dialog and its update check; open()
     * always sets it to true.
     */
    public static final String INTENT_RATING = "intent_rating";

    Animation appTitleFade;
    TextView textAppName, textV;
    PackageInfo infoApp;

    /**
     * Counts from 0 to 100; the worker thread increments it and the posted runnables read it.
     */
    private int countProgress = 0;
    private ProgressBar progressBar;
    private TextView loading;
    private Thread progressThread;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run there and
     * may touch the views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        textAppName = findViewById(R.id.app_name);
        progressBar = findViewById(R.id.progressBar);
        loading = findViewById(R.id.loading);

        appTitleFade = AnimationUtils.loadAnimation(this, R.anim.textout);
        textAppName.setAnimation(appTitleFade);

        readData();
        setProgressBar();

    }

    private void readData() {
        // The three flags are checked independently, so any mix of sources, or none, is loaded.
        if (Config.onlineOutDataJson) new GetOutData(this).loadAllData();
        if (Config.offlineDataJson) new GetOfflineData(this).loadAllData();
        if (Config.onlineFirebaseDataJson) new GetFirebaseData(this).loadAllData();
    }


    private void open() {
        Intent startActivityIntent = new Intent(SplashActivity.this, StartActivity.class);
        // True makes StartActivity run its rating and update checks.
        startActivityIntent.putExtra(INTENT_RATING, true);
        Bundle extras = new Bundle();
        // The bundle is empty, so INTENT_RATING stays the only extra.
        startActivityIntent.putExtras(extras);
        startActivity(startActivityIntent);
        // Finishing the splash means back from StartActivity does not return to it.
        finish();
    }

    /**
     * Runs the count on a worker thread: 100 steps of 40 ms each take about 4 seconds, then open()
     * is called, unless the activity was destroyed first.
     */
    public void setProgressBar() {
        progressThread = new Thread() {
            public void run() {
                try {
                    while (countProgress < 100) {
                        countProgress++;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(countProgress);
                                loading.setText("-- " + countProgress + " --");
                            }
                        });
                        // The pause sets the pace; onDestroy interrupts it, which skips the
                        // remaining steps and open().
                        Thread.sleep(40);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                open();
            }
        };
        progressThread.start();
    }

    @Override
    protected void onDestroy() {
        // If the worker is between sleeps, the interrupt flag stays set and its next sleep throws
        // at once, so it still stops.
        progressThread.interrupt();
        super.onDestroy();
    }
}
