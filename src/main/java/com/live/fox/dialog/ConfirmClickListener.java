/*
 * Forwards each click to LotteryHistoryDialog.onRetryClick with the clicked view; the dialog is
 * supplied once, in the constructor.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    private final LotteryHistoryDialog delegate;
    @Override
    public final void onClick(View view) {
        this.delegate.onRetryClick(view);
    }
    public ConfirmClickListener(LotteryHistoryDialog delegate){
        this.delegate = delegate;
    }

}
