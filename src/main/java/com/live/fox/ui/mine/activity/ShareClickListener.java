/*
 * Sends every click on the view it is set on to ShareActivity.onShareClick with the clicked view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    public ShareClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareClick(view);
    }
}
