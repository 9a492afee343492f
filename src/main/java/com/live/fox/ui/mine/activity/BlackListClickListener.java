/*
 * Sends every click on the view it is set on to BlackLIstActivity.onRetryClick with the clicked
 * view, holding only the activity reference.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class BlackListClickListener implements View.OnClickListener {
    private final BlackLIstActivity activity;

    public BlackListClickListener(BlackLIstActivity blackLIstActivity) {
        this.activity = blackLIstActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
