package com.live.fox.view.player.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Prepares a shared player view to be placed into a new page.
 */
public final class VideoPlayerHelper {

    private VideoPlayerHelper() {
    }

    /** Takes the view out of its current parent so it can be added elsewhere. */
    public static void attach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
