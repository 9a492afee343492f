/*
 * Makes a view visible and does nothing when the view is null.
 */
package com.live.fox.utils;

import android.view.View;

/**
 * Null-safe visibility helper.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
