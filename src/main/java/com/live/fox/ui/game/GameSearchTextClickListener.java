/*
 * Click callback that passes the TextView captured at construction together with the clicked view
 * to GameSearchActivity.onHotTagClick, so each listener instance reports its own TextView.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.TextView;

public final class GameSearchTextClickListener implements View.OnClickListener {

    private final GameSearchActivity activity;
    private final TextView textView;

    public GameSearchTextClickListener(GameSearchActivity gameSearchActivity, TextView textView) {
        this.activity = gameSearchActivity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        activity.onHotTagClick(textView, view);
    }
}
