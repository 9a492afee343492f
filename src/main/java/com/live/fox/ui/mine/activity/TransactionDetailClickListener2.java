/*
 * Sends every click on the view it is set on to TransactionDetailActivity.onBackClick with the
 * clicked view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class TransactionDetailClickListener2 implements View.OnClickListener {
    private final TransactionDetailActivity activity;

    public TransactionDetailClickListener2(TransactionDetailActivity transactionDetailActivity) {
        this.activity = transactionDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
