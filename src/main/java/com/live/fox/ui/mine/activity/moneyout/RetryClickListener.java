/*
 * Click listener that passes the clicked view to the held MoneyOutRecordFragment's onRetryClick.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    private final MoneyOutRecordFragment fragment;

    public RetryClickListener(MoneyOutRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onRetryClick(view);
    }
}
