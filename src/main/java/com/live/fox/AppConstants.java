package com.live.fox;

/**
 * Constants and flags shared with web pages and game URLs.
 */
public class AppConstants {

    /** Build kind sent as "os" in game and H5 links; same value as AppState.osType. */
    public static final int osType = AppState.osType;
    public static final int OS = AppState.osType;

    /** Set once a web page hands an .apk link to the system downloader. */
    public static boolean isApkDownloading;
}
