/*
 * Click callback that sends every click on its view to AllGameActivity.onBackClick, passing the
 * clicked view along.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class AllGameClickListener implements View.OnClickListener {

    private final AllGameActivity activity;

    public AllGameClickListener(AllGameActivity allGameActivity) {
        this.activity = allGameActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
