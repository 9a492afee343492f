/*
 * Click listener that sends each click on its view, with that view, to
 * LotteryHistoryDialog2.onCloseClick.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    private final LotteryHistoryDialog2 target;

    public ClickForwarder(LotteryHistoryDialog2 target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onCloseClick(v);
    }

}
