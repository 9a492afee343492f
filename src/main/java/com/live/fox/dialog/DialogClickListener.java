/*
 * Passes every click on the view it is attached to, with that view, on to
 * LotteryHistoryDialog6.onRetryClick.
 */
package com.live.fox.dialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    private final LotteryHistoryDialog6 owner;

    public DialogClickListener(LotteryHistoryDialog6 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onRetryClick(view);
    }
}
