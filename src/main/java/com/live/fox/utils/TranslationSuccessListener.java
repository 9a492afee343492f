/*
 * Hands the language code from an ML Kit language identification task to a BaseCallback, turning
 * "und", the undetermined result, into an empty string.
 */
package com.live.fox.utils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.live.fox.utils.n1.BaseCallback;

public final class TranslationSuccessListener implements OnSuccessListener {
    private final BaseCallback callback;

    public TranslationSuccessListener(BaseCallback callback) {
        this.callback = callback;

    }

    @Override
    public final void onSuccess(Object obj) {
        // The task result is cast to String, since identifyLanguage yields a language code.
        String language = (String) obj;
        if (language.equals("und")) {
            LogUtils.log("notifyMsg tanslate:Can't identify language.");
            callback.onSuccess("");
        } else {
            callback.onSuccess(language);
            LogUtils.log("notifyMsg tanslate:Language: " + language);
        }
    }
}
