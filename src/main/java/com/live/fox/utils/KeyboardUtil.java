package com.live.fox.utils;

import android.view.View;

/**
 * Soft keyboard under another name; delegates to KeyboardUtils.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Focuses the view and shows the keyboard shortly after. */
    public static void showKeyboard(View view) {
        KeyboardUtils.showKeyboardDelayed(view);
    }
}
