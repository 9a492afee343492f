/*
 * Runnable that passes the view given at construction to KeyboardUtils.hideKeyboard each time it
 * runs.
 */
package com.live.fox.utils;

import android.view.View;

public final class ViewRunnable implements Runnable {
    private final View view;

    public ViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        KeyboardUtils.hideKeyboard(this.view);
    }
}
