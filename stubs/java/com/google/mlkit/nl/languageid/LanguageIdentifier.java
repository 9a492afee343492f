// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid), an ML service not served here.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * No model here: the language is named from the text's script and marks, for the app's languages:
 * Han is "zh", Thai "th", Latin with marks (ă, đ, ơ, à, ...) "vi" and plain Latin "en"; text with
 * none of these is "und" (undetermined).
 */
public class LanguageIdentifier {
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        boolean latin = false;
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.HAN) {
                return Tasks.forResult("zh");
            } else if (script == Character.UnicodeScript.THAI) {
                return Tasks.forResult("th");
            } else if (script == Character.UnicodeScript.LATIN && text.charAt(i) > 0x7f) {
                return Tasks.forResult("vi");
            }
            latin |= script == Character.UnicodeScript.LATIN;
        }
        return Tasks.forResult(latin ? "en" : UNDETERMINED_LANGUAGE_TAG);
    }
}
