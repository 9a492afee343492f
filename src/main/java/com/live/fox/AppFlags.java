package com.live.fox;

/**
 * Feature switches of this build.
 */
public class AppFlags {

    /** When on, the home page shows the promotions column instead of the hot tab. */
    public static boolean promoteEnabled = false;
}
