/*
 * Switches the app's display language and remembers the choice. setLocale writes the locale into
 * the resources' configuration and, when asked to save, records it in currentLocale and persists
 * its language and country through LanguageStorage. isLocaleChanged later compares the running app
 * locale with those persisted values, and getRegionCode derives a two-letter region from
 * currentLocale.
 */
package com.live.fox.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.live.fox.utils.AppManager;

import java.util.Locale;

public class LanguageManager {
    /**
     * Set only by a saving applyLocale call; stays null until then.
     */
    public static Locale currentLocale;

    /**
     * Returns "CN" only when the saved locale's language is zh; a null locale or any other
     * language, such as vi, yields "YN".
     */
    public static String getRegionCode() {
        String country = "YN";
        if (currentLocale != null && "zh".equals(currentLocale.getLanguage())) {
            country = "CN";
        }
        return country;
    }

    /**
     * The context argument is not used; the locale always comes from the application's resources.
     */
    public static Locale getAppLocale(Context context) {
        Locale locale;
        locale = AppManager.getApplication().getApplicationContext().getResources()
                .getConfiguration().locale;
        return locale;
    }

    public static void saveLocale(Context context, Locale locale) {
        LanguageStorage.putValue(context, "language", locale.getLanguage());
        LanguageStorage.putValue(context, "country", locale.getCountry());
    }

    public static void setLocale(Context context, Locale locale, boolean save) {
        applyLocale(context, locale, save);
    }

    private static void applyLocale(Context context, Locale locale, boolean save) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // API 24 and up keep a list of locales, so a single-entry LocaleList is set as well so
        // that the chosen locale comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            configuration.setLocales(localeList);
            context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        }
        // Pushes the changed configuration into these resources in place so later string lookups
        // through them use the new locale.
        resources.updateConfiguration(configuration, dm);
        if (save) {
            currentLocale = locale;
            saveLocale(context, locale);
        }
    }

    /**
     * Returns true when either the language or the country differs; for example, persisted vi/VN
     * against an app running zh/CN gives true.
     */
    public static boolean isLocaleChanged(Context context) {
        Locale locale = getAppLocale(context);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String savedLanguage = LanguageStorage.getValue(context, "language");
        String savedCountry = LanguageStorage.getValue(context, "country");

        return !language.equals(savedLanguage) || !country.equals(savedCountry);
    }
}
