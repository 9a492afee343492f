package com.live.fox.utils;

import android.app.Activity;

/**
 * Status bar setup for pages with their own title bar; delegates to StatusBarHelper.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight() {
        return StatusBarHelper.getStatusBarHeight();
    }

    /** Transparent status bar; darkIcons picks dark icons. */
    public static void initStatusBar(Activity activity, boolean darkIcons) {
        StatusBarUtils.setTransparent(activity);
        StatusBarHelper.setLightStatusIcons(activity.getWindow(), darkIcons);
    }
}
