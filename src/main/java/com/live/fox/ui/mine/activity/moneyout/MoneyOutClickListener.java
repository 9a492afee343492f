/*
 * Routes every click from the views it is set on to MoneyOutActivity.onServiceClick, passing the
 * clicked view unchanged.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

 public final class MoneyOutClickListener implements View.OnClickListener {
    private final MoneyOutActivity activity;

    public MoneyOutClickListener(MoneyOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onServiceClick(v);
    }
}
