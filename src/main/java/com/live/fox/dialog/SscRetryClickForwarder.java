package com.live.fox.dialog;

import android.view.View;

/**
 * Turns a click on the error view of LotteryHistorySscDialog into a retry.
 */
public final class SscRetryClickForwarder implements View.OnClickListener {
    private final LotteryHistorySscDialog target;

    public SscRetryClickForwarder(LotteryHistorySscDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onRetryClick(view);
    }
}
