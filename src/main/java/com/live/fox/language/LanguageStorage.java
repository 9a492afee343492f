/*
 * Stores language settings as strings in one private preferences file, opened lazily on first use
 * and then cached in a static field for later calls.
 */
package com.live.fox.language;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageStorage {
    private static SharedPreferences preferences;

    public static String getValue(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("language.cfg", Context.MODE_PRIVATE);
        }

        // Returns an empty string when the key was never written.
        return preferences.getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        // The class lock keeps two writers from both opening the preferences object; reads do not
        // take this lock.
        synchronized (LanguageStorage.class) {
            if (preferences == null) {
                preferences = context.getSharedPreferences("language.cfg", Context.MODE_PRIVATE);
            }

            // apply writes to disk in the background, though the new value is visible to reads at
            // once.
            preferences.edit().putString(key, value).apply();
        }
    }
}
