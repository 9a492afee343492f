/*
 * Click callback that routes any click on the view it is attached to into
 * GameFullWebViewActivity.onThirdViewClick, passing that view along.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class GameFullWebViewThirdClickListener implements View.OnClickListener {

    private final GameFullWebViewActivity activity;

    public GameFullWebViewThirdClickListener(GameFullWebViewActivity gameFullWebViewActivity) {
        this.activity = gameFullWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onThirdViewClick(view);
    }
}
