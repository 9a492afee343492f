package com.live.fox.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.live.fox.common.CommonApp;

/**
 * The app's version name, sent with requests and shown in About.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** versionName from the manifest, "" when unknown. */
    public static String getVersionName() {
        Context app = CommonApp.getInstance();
        if (app == null) {
            return "";
        }
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersion() {
        return getVersionName();
    }

    /** Sent as the "version" query of the game list; the server filters games by app version. */
    public static String getPlatform() {
        return getVersionName();
    }
}
