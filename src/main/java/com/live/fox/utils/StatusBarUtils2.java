package com.live.fox.utils;

import android.app.Activity;

/**
 * Status bar icon colour and background colour; delegates to StatusBarHelper.
 */
public final class StatusBarUtils2 {

    private StatusBarUtils2() {
    }

    /** darkIcons true gives dark status bar icons (for light pages), false light ones. */
    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        StatusBarHelper.setLightStatusIcons(activity.getWindow(), darkIcons);
    }

    public static void setLightMode(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    /** Solid status bar colour, not darkened. */
    public static void setColor(Activity activity, int color) {
        StatusBarHelper.applyStatusBarColor(activity, color, 0, false);
    }
}
