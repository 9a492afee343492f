package com.live.fox.utils;

/**
 * Centered toast under another name; delegates to ToastUtils.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(String text) {
        ToastUtils.showCenteredText(text);
    }
}
