/*
 * Stores one text in each of five languages and picks the one matching the app's current region
 * code. The fields are filled through setters, then read by getLanguage.
 */
package com.live.fox.entity;

import com.live.fox.language.LanguageManager;

public class LanguageUtilsEntity {
    private String TW;
    private String THAI;
    private String CN;
    private String EN;
    private String YN;

    /**
     * Compares LanguageManager.getRegionCode() against the five field names; for example, "TW"
     * returns getTW(). An unmatched code returns an empty string, and a matched field that was
     * never set returns null. A null region code makes the String switch throw
     * NullPointerException.
     */
    public static String getLanguage(LanguageUtilsEntity languageUtilsEntity) {
        String language = LanguageManager.getRegionCode();
        switch (language) {
            case "CN":
                return languageUtilsEntity.getCN();
            case "TW":
                return languageUtilsEntity.getTW();
            case "EN":
                return languageUtilsEntity.getEN();
            case "THAI":
                return languageUtilsEntity.getTHAI();
            case "YN":
                return languageUtilsEntity.getYN();
        }
        return "";
    }

    public String getCN() {
        return CN;
    }

    public String getEN() {
        return EN;
    }

    public String getTHAI() {
        return THAI;
    }

    public String getTW() {
        return TW;
    }

    public String getYN() {
        return YN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    public void setEN(String EN) {
        this.EN = EN;
    }

    public void setTHAI(String THAI) {
        this.THAI = THAI;
    }

    public void setTW(String TW) {
        this.TW = TW;
    }

    public void setYN(String YN) {
        this.YN = YN;
    }
}
