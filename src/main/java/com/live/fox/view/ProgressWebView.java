package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge; the page title is passed to an
 * OnReceivedTitleListener and the end of each page load to a PageLoadListener.
 */
public class ProgressWebView extends WebView {

    /** Receives the title of each loaded page. */
    public interface OnReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }

    /** Page events reported by the web bridge. */
    public interface PageLoadListener {
        void onPageEvent(WebView view, String url);
    }

    private final ProgressBar progressBar;
    private OnReceivedTitleListener titleListener;
    private PageLoadListener pageListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
                if (newProgress >= 100 && pageListener != null) {
                    pageListener.onPageEvent(view, view.getUrl());
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleListener != null) {
                    titleListener.onReceivedTitle(view, title);
                }
            }
        });
    }

    public void setOnReceivedTitle(OnReceivedTitleListener listener) {
        this.titleListener = listener;
    }

    /** Told when a page has fully loaded. */
    public void setPageLoadListener(PageLoadListener listener) {
        this.pageListener = listener;
    }
}
