package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.GameCoinChangeDialog;

/**
 * Action listener for amount events from dialog(MyBalanceNewActivity)
 */
public final class MyBalanceAmountListener implements GameCoinChangeDialog.TransferListener {
    private final MyBalanceNewActivity activity;

    private final int position;

    /**
     * Builds a new action listener to handle amount events from GameCoinChangeDialog object
     *
     * @param activity The outer instance
     * @param position The position
     */
    public MyBalanceAmountListener(
            MyBalanceNewActivity activity,
            int position
    ) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onBalanceChanged(
            double amount
    ) {
        // The position is fixed at construction, so the amount is reported against that row even
        // if the list has changed since.
        activity.onTransferSuccess(position, amount);
    }
}
