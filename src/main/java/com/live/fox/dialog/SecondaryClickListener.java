/*
 * Click listener bound to one LotteryHistoryDialog8; each click calls that dialog's onRetryClick
 * with the clicked view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class SecondaryClickListener
implements View.OnClickListener {
    private final LotteryHistoryDialog8 target;

    public SecondaryClickListener(LotteryHistoryDialog8 lotteryHistoryDialog8) {
        this.target = lotteryHistoryDialog8;
    }

    @Override
    public final void onClick(View view) {
        this.target.onRetryClick(view);
    }
}
