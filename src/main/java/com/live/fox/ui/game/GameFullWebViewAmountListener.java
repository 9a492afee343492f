/*
 * Transfer callback from GameCoinChangeDialog that relays each new balance value, unchanged, to
 * GameFullWebViewActivity.onBalanceChanged on every call.
 */
package com.live.fox.ui.game;

import com.live.fox.dialog.GameCoinChangeDialog;

public final class GameFullWebViewAmountListener implements GameCoinChangeDialog.TransferListener {

    private final GameFullWebViewActivity activity;

    public GameFullWebViewAmountListener(GameFullWebViewActivity gameFullWebViewActivity) {
        this.activity = gameFullWebViewActivity;
    }

    @Override
    public final void onBalanceChanged(double d) {
        activity.onBalanceChanged(d);
    }
}
