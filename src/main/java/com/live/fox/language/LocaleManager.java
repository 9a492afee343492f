/*
 * Applies a chosen Locale to a context's resources and remembers it both in memory and in
 * LanguagePrefs. applyLocale delegates to updateConfiguration, which edits the resources'
 * Configuration and, only when needMainThread is true, stores the locale in currentLocale and
 * saves its language and country. isLocaleChanged later compares that saved pair with the
 * application's configured locale to tell whether they differ. getLanguageName returns a fixed
 * code whatever the state.
 */
package com.live.fox.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.live.fox.utils.AppContext;

import java.util.Locale;

public class LocaleManager {
    /**
     * Locale last applied with saving enabled...
     */
    public static Locale currentLocale;

    /**
     * Always returns "YN"; the current locale's language is read but not used.
     */
    public static String getLanguageName() {
        if (currentLocale != null) {
            currentLocale.getLanguage();
        }

        return "YN";
    }

    /**
     * Get the application's current locale...
     */
    public static Locale getSystemLocale(Context context) {
        // The context argument is ignored; the locale comes from the application-wide context held
        // by AppContext, using the configuration's primary locale field.
        return AppContext.getApp().getApplicationContext().getResources().getConfiguration().locale;
    }

    /**
     * Save selected locale...
     */
    public static void saveLocale(Context context, Locale locale) {
        // These two keys are the ones isLocaleChanged reads back, so renaming either here breaks
        // that comparison.
        LanguagePrefs.setValue(context, "language", locale.getLanguage());
        LanguagePrefs.setValue(context, "country", locale.getCountry());
    }

    /**
     * Apply locale...
     */
    public static void applyLocale(Context context, Locale locale, boolean needMainThread) {
        updateConfiguration(context, locale, needMainThread);
    }

    /**
     * Update configuration...
     */
    private static void updateConfiguration(Context context, Locale locale, boolean needMainThread) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // From Android N the locale list is set as well as the single locale, so list-based
        // lookups see the same choice; older versions from JELLY_BEAN_MR1 set only the single
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        }

        // Pushes the edited configuration into these resources on every version, so strings loaded
        // afterwards use the new locale.
        resources.updateConfiguration(configuration, displayMetrics);
        // With needMainThread false the locale is applied but neither remembered in currentLocale
        // nor saved, so isLocaleChanged still compares against the earlier saved pair.
        if (needMainThread) {
            currentLocale = locale;

            // Save to file...
            saveLocale(context, locale);
        }
    }


    /**
     * Is locale changed...
     */
    public static boolean isLocaleChanged(Context context) {
        Locale systemLocale = getSystemLocale(context);

        // Get system locales...
        String systemLanguage = systemLocale.getLanguage();
        String systemCountry = systemLocale.getCountry();

        String language = LanguagePrefs.getValue(context, "language");
        String country = LanguagePrefs.getValue(context, "country");

        // Both parts must match: system en_US against saved language "en" and country "GB" gives
        // true because the countries differ.
        boolean changed = !systemLanguage.equals(language) || !systemCountry.equals(country);

        return changed;
    }
}
