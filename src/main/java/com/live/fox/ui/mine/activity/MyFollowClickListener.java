/*
 * Sends every click on the view it is set on to MyFollowActivity.onRetryClick with the clicked
 * view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyFollowClickListener implements View.OnClickListener {
    private final MyFollowActivity activity;

    public MyFollowClickListener(MyFollowActivity myFollowActivity) {
        this.activity = myFollowActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
