/*
 * Reads and writes string values in a private SharedPreferences file named language.cfg, opened on
 * first use and cached in a static field.
 */
package com.live.fox.language;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {
    private static SharedPreferences prefs;

    public static String getValue(Context context, String name) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("language.cfg",
                    Context.MODE_PRIVATE);
        }

        // A name that was never written falls back to an empty string.
        return prefs.getString(name, "");
    }

    public static void setValue(Context context, String name, String value) {
        synchronized (LanguagePrefs.class) {
            if (prefs == null) {
                prefs = context.getSharedPreferences("language.cfg",
                        Context.MODE_PRIVATE);
            }

            // apply() updates the in-memory values at once and writes to disk in the background.
            prefs.edit().putString(name, value).apply();
        }
    }
}
