/*
 * Holds a translation response in three nested levels: data, then a translations list, then each
 * translated text. A reader goes through getData, getTranslations and getTranslatedText in that
 * order. Any level that was never filled stays null, so check each one before going deeper.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * Response of the Google translate API.
 */
public class GoogleTranEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The translations.
     */
    public static class DataBean {
        private List<TranslationsBean> translations;

        public List<TranslationsBean> getTranslations() {
            return translations;
        }
    }

    /**
     * One translated text.
     */
    public static class TranslationsBean {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }
}
