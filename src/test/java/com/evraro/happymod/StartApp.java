/*
 * Drives one pass through the screens with no assertions, so it fails only when a step throws. The
 * splash is captured once its progress bar reaches 50, and the home capture follows a main-looper
 * idle so that posted work has run first. A dialog is captured only if Robolectric's latest dialog
 * is still showing.
 */
package com.evraro.happymod;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app with Robolectric as its host: mvn -q test -Dtest=StartApp [-DjsonDataUrl=URL].
 * Launches the launcher activity, runs the splash, then opens the screen that the app asks for;
 * for each it prints the visible texts and writes target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // A -DjsonDataUrl value replaces Config.jsonDataUrl before providers are created or
        // anything launches, so the override is in place from the start; when unset, the default
        // stays.
        if (System.getProperty("jsonDataUrl") != null) {
            com.evraro.happymod.Config.jsonDataUrl = System.getProperty("jsonDataUrl");
        }
        AppHost.createProviders();
        Activity splash = AppHost.launch();
        AppHost.idleUntil(() -> ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress() >= 50);
        show(splash.getWindow().getDecorView(), "splash");
        Activity home = AppHost.next();
        shadowOf(getMainLooper()).idle();
        show(home.getWindow().getDecorView(), "home");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(dialog.getWindow().getDecorView(), "home-dialog");
        }
    }

    private static void show(View root, String name) throws IOException {
        System.out.println("== " + name + " (target/" + name + ".png)");
        printTexts(root);
        // The bitmap takes the view's laid-out size; a view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Walks the tree depth first and prints a text view only when it and all its ancestors are
        // visible and its text is non-empty.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }
}
