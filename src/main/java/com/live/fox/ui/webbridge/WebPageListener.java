/*
 * Adapts ProgressWebView's PageLoadListener to WebEventHandler.handlePageEvent, passing the view
 * and url through unchanged, so the handler receives page events without implementing that
 * interface.
 */
package com.live.fox.ui.webbridge;

import android.webkit.WebView;

import com.live.fox.view.ProgressWebView.PageLoadListener;

/**
 * WebView 回调代理
 */
public final class WebPageListener implements PageLoadListener {

    private final WebEventHandler target;

    public WebPageListener(WebEventHandler target) {
        this.target = target;
    }

    @Override
    public void onPageEvent(WebView view, String url) {
        target.handlePageEvent(view, url);
    }
}
