/*
 * Click callback that routes any click on the view it is attached to into
 * GameFullWebViewActivity.onFourthViewClick, passing that view along.
 */
package com.live.fox.ui.game;

import android.view.View;

public final class GameFullWebViewFourthClickListener implements View.OnClickListener {

    private final GameFullWebViewActivity activity;

    public GameFullWebViewFourthClickListener(GameFullWebViewActivity gameFullWebViewActivity) {
        this.activity = gameFullWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onFourthViewClick(view);
    }
}
