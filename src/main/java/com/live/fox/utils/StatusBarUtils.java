package com.live.fox.utils;

import android.app.Activity;

/**
 * Makes the status bar transparent so the page draws under it. Every name below does the same;
 * the work is done by StatusBarHelper.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Transparent status bar (a fully transparent overlay) over content laid out behind it. */
    public static void setTransparent(Activity activity) {
        StatusBarHelper.applyStatusBarAlpha(activity, 0, false);
    }

    public static void init(Activity activity) {
        setTransparent(activity);
    }

    public static void setup(Activity activity) {
        setTransparent(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void applyStyle(Activity activity) {
        setTransparent(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setTransparent(activity);
    }

    /** Same inverted flag as StatusBarHelper: false gives dark icons. */
    public static void setLightStatusBar(Activity activity, boolean enable) {
        StatusBarHelper.setLightStatusBar(activity, enable);
    }
}
