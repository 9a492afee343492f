package com.live.fox;

/**
 * Start-up settings of this build.
 */
public class AppSettings {

    /** 1 = on first start store the device language as the app language. */
    public static Integer languageMode = 1;
}
