/*
 * On confirmation, calls MoneyOutToCardActivity.submitWithdraw, which sends the USDT amount and
 * password typed into the activity at that moment.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.ConfirmDialog;

public final class MoneyOutCardConfirmCallback implements ConfirmDialog.OnConfirmListener {
    private final MoneyOutToCardActivity activity;
    public MoneyOutCardConfirmCallback(MoneyOutToCardActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onConfirm() {
        activity.submitWithdraw();
    }
}
