/*
 * Switches one vertical layout between the loading, empty and error looks. Every show method goes
 * through show(), which decides which of the spinner, picture and text are visible. The text and
 * picture setters only store values, so they take effect on the next show call. The view starts in
 * the loading look.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain status page: a spinner while loading, or an optional picture with a text for the empty
 * and error states. The whole page is the click target (retry / empty action).
 */
public class DefaultStatusView extends LinearLayout implements StatusView {

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private String loadingText = "Loading...";
    private String emptyText = "No data";
    private String errorText = "Load failed, tap to retry";
    private int loadingImgRes;
    private int emptyImgRes;
    private int errorImgRes;

    public DefaultStatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 12 density-independent pixels to pixels, e.g. 24 on a density-2 screen, for the
        // text padding on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        imageView = new ImageView(context);
        addView(imageView);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(pad, pad, pad, pad);
        addView(textView);
        showLoading();
    }

    private void show(boolean loading, int imgRes, String text) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // A picture id of 0 hides the picture. The old drawable is replaced only when a non-zero
        // id arrives, so it stays set while hidden.
        imageView.setVisibility(imgRes != 0 ? VISIBLE : GONE);
        if (imgRes != 0) {
            imageView.setImageResource(imgRes);
        }
        textView.setText(text);
    }

    @Override
    public void showLoading() {
        // A loading picture replaces the spinner: the spinner shows only while loadingImgRes is 0.
        show(loadingImgRes == 0, loadingImgRes, loadingText);
    }

    @Override
    public void showEmpty() {
        show(false, emptyImgRes, emptyText);
    }

    @Override
    public void showError() {
        show(false, errorImgRes, errorText);
    }

    @Override
    public void setLoadingText(String text) {
        loadingText = text;
    }

    @Override
    public void setErrorText(String text) {
        errorText = text;
    }

    @Override
    public void setEmptyText(String text) {
        emptyText = text;
    }

    @Override
    public void setLoadingImgRes(int imgRes) {
        loadingImgRes = imgRes;
    }

    @Override
    public void setEmptyImgRes(int imgRes) {
        emptyImgRes = imgRes;
    }

    @Override
    public void setErrorImgRes(int imgRes) {
        errorImgRes = imgRes;
    }

    @Override
    public View getClickableView() {
        // The layout itself is both the click target and the content, so a tap anywhere on it
        // counts.
        return this;
    }

    @Override
    public View getContentView() {
        return this;
    }
}
