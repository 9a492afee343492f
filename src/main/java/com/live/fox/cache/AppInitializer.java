package com.live.fox.cache;

import android.text.TextUtils;

import com.live.fox.AppState;
import com.live.fox.common.CommonApp;
import com.live.fox.language.LanguageManager;
import com.live.fox.language.LanguageStorage;

import org.litepal.LitePal;

import java.io.File;
import java.util.Locale;

/**
 * Start-up work of the Application: storage root, download-record database and the language the
 * user picked.
 */
public class AppInitializer {

    public void init(CommonApp app) {
        // Pictures and downloads live under the app's external files (internal when absent).
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        AppState.setStorageRoot(dir.getAbsolutePath() + "/");

        LitePal.initialize(app);

        String language = LanguageStorage.getValue(app, "language");
        if (!TextUtils.isEmpty(language)) {
            Locale locale = new Locale(language, LanguageStorage.getValue(app, "country"));
            LanguageManager.currentLocale = locale;
            LanguageManager.setLocale(app, locale, false);
        }
    }
}
