package com.live.fox.ui.mine.activity;

import android.widget.TextView;

import com.live.fox.dialog.BalanceGameListFragment;
import com.live.fox.entity.GameBalanceEntity;

/**
 * Action listener for game select events from dialog(BalanceGameListFragment)(BalanceCenterActivity)
 */
public final class BalanceGameSelectListener implements BalanceGameListFragment.BalanceSelectListener {
    private final BalanceCenterActivity activity;

    private final TextView textView;

    /**
     * Builds a new action listener to handle game select events from BalanceGameListFragment object
     *
     * @param activity The outer instance
     * @param textView The TextView
     */
    public BalanceGameSelectListener(
            BalanceCenterActivity activity,
            TextView textView
    ) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onBalanceSelected(
            GameBalanceEntity gameBalanceEntity
    ) {
        // The TextView is bound when the listener is made. The selected game is therefore applied
        // to that specific view, not whichever one was used last.
        activity.selectGame(textView, gameBalanceEntity);
    }
}
