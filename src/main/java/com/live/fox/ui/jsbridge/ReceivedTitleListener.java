/*
 * Adapts ProgressWebView's title callback to WebFragment, passing each received title to the
 * fragment's onReceivedTitle, which decides whether to show it.
 */
package com.live.fox.ui.jsbridge;

import android.webkit.WebView;

import com.live.fox.view.ProgressWebView;

public final class ReceivedTitleListener implements ProgressWebView.OnReceivedTitleListener {

    private final WebFragment fragment;

    public ReceivedTitleListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        fragment.onReceivedTitle(view, title);
    }
}
