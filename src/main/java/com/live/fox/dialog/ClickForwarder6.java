/*
 * Forwards each view click to onRetryClick on the wrapped LotteryHistoryDialog5 and passes the
 * clicked view on unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder6 implements View.OnClickListener {
    private final LotteryHistoryDialog5 delegate;

    public ClickForwarder6(LotteryHistoryDialog5 delegate) {
        this.delegate = delegate;
    }


    @Override
    public final void onClick(View v) {
        delegate.onRetryClick(v);
    }
}
