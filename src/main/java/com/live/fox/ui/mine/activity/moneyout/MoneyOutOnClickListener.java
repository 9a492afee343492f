/*
 * Routes every click to the BankCardClickHandler given at construction by calling its onViewClick
 * with the clicked view.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.view.View;

public final class MoneyOutOnClickListener implements View.OnClickListener {
    private final BankCardClickHandler owner;

    public MoneyOutOnClickListener(BankCardClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.onViewClick(v);
    }
}
