/*
 * Stores an append-only list of strings in the default SharedPreferences: a count under
 * Status_size, plus one entry per index (Status_0, Status_1 and so on). saveArray appends one
 * entry, and loadArray rebuilds the list in order.
 */
package com.evraro.happymod.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PrefIsShow {

    public static boolean saveArray(Context context, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        int nSize = prefs.getInt("Status_size", 0);
        editor.putInt("Status_size", nSize + 1);

        // The new value takes index nSize. With a count of 2, it writes Status_2 and the count
        // becomes 3. Duplicates are kept.
        editor.remove("Status_" + nSize);
        editor.putString("Status_" + nSize, value);
        // commit writes synchronously and returns false if the write failed.
        return editor.commit();
    }

    public static List<String> loadArray(Context context) {
        List<String> list = new ArrayList<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        list.clear();
        int nSize = prefs.getInt("Status_size", 0);
        for (int i = 0; i < nSize; i++) {
            // An index with no stored entry adds null to the list.
            list.add(prefs.getString("Status_" + i, null));
        }
        return list;
    }
}
