package com.evraro.happymod.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.evraro.happymod.Config;
import com.evraro.happymod.R;
import com.evraro.happymod.model.FirebaseData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shared helpers of the screens: network state, bundled assets, the store page, sharing, and the
 * rating and update dialogs.
 */
public class Utils {
    private static final String TAG = "Utils";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static final String PREF_RATING_SHOWN = "dialog_rating_shown";

    /**
     * True only when an active network exists and is connected; with no network at all the active
     * info is null and this gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns the whole text of an asset, or null when it cannot be read.
     */
    public static String readJsonFromAssets(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            // readLine drops line endings, and each line gets '\n' back, so CRLF files come out
            // with LF and non-empty text always ends in '\n'.
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            // A missing or unreadable asset is logged, not thrown; callers must handle the null.
            Log.e(TAG, "Cannot read " + fileName + ": " + e.getMessage());
            return null;
        }
        return builder.toString();
    }

    /**
     * Opens the app's page in the store app, or the web store page when no store app answers.
     */
    public static void Rate_App(Context context) {
        try {
            // Only a store app answers "market:"; without one startActivity throws
            // ActivityNotFoundException and the web page is opened below.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + context.getPackageName())));
        }
    }

    public static void share_app(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The message resource takes the web store address as its one format argument; HomeTest
        // checks that the address is in the text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.text_share_message, STORE_URL + context.getPackageName()));
        // Tests read the ACTION_SEND intent back from the chooser's EXTRA_INTENT extra.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.text_share)));
    }

    /**
     * False until showDialogRating has run once on this install.
     */
    public static boolean isShowingDialogRating(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_RATING_SHOWN, false);
    }

    /**
     * Shows the rating dialog and remembers that it was shown, so that it is not shown again.
     */
    public static void showDialogRating(final Context context) {
        // The flag is set before the dialog shows, so the dialog counts as shown even when it is
        // dismissed without a choice; apply writes in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_RATING_SHOWN, true).apply();
        new AlertDialog.Builder(context)
                .setTitle(R.string.text_rating_title)
                .setMessage(R.string.text_rating_message)
                .setPositiveButton(R.string.text_rating_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Rate_App(context);
                    }
                })
                .show();
    }

    /**
     * Shows the update dialog of Config.firebaseData; it can be closed only when its
     * enable_update_closed is true.
     */
    public static void showDialogUpdate(final Context context) {
        // Config.firebaseData must be set before this call; a null here throws.
        final FirebaseData data = Config.firebaseData;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(data.getUpdateTitle())
                .setMessage(data.getUpdateMsg())
                .setCancelable(data.isUpdateClosed())
                .setPositiveButton(R.string.text_update, null)
                .show();
        // Set after show, so that the button opens the update without closing the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update action must parse as a URI some activity answers; nothing catches a
                // failure here.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUpdateAction())));
            }
        });
    }
}
