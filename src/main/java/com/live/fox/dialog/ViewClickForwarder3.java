/*
 * Routes a view click to LotteryHistoryDialog.onCloseClick, passing the clicked view along; it
 * holds no state beyond the owner.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickForwarder3 implements View.OnClickListener {
    private final LotteryHistoryDialog owner;

    public ViewClickForwarder3(LotteryHistoryDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onCloseClick(view);
    }
}
