/*
 * Lists the three selectable app languages; LanguageLocales gives Thailand no locale and falls
 * back to Vietnamese.
 */
package com.live.fox.language;

public enum LanguageType {
    CHINESE, Vietnam, Thailand;

    static {
    }
}
