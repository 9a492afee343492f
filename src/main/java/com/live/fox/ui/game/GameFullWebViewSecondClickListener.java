/*
 * Click callback that routes any click on the view it is attached to into
 * GameFullWebViewActivity.onSecondViewClick, passing that view along.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class GameFullWebViewSecondClickListener implements View.OnClickListener {

    private final GameFullWebViewActivity activity;

    public GameFullWebViewSecondClickListener(GameFullWebViewActivity gameFullWebViewActivity) {
        this.activity = gameFullWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSecondViewClick(view);
    }
}
