/*
 * Routes clicks on whatever view it is set on to PreviewImageActivity.onBackClick, passing the
 * clicked view along.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

/**
 * @ClassName PreviewClickListener
 */
public final class PreviewClickListener
   implements View.OnClickListener {
    private final PreviewImageActivity activity;

    public PreviewClickListener(PreviewImageActivity previewImageActivity) {
        this.activity = previewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
