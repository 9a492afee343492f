/*
 * Maps the app's language choices to concrete Locale objects held in a fixed list built once at
 * class load: Vietnamese (Vietnam) at index 0 and simplified Chinese (China) at index 1.
 */
package com.live.fox.language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageLocales {
    private static final List<Locale> locales = new ArrayList<>();
    static {
        locales.add(new Locale("vi", "VN"));
        locales.add(Locale.CHINA);
    }

    /**
     * Index must be 0 or 1; anything else throws IndexOutOfBoundsException.
     */
    public static Locale getLocale(int index) {
        return locales.get(index);
    }

    public static Locale getLocale(LanguageType type) {
        switch (type) {
            case Vietnam:
                return locales.get(0);
            case CHINESE:
                return locales.get(1);
            // Covers Thailand, which has no locale of its own, so it falls back to Vietnamese.
            default:
                return locales.get(0);
        }
    }
}
