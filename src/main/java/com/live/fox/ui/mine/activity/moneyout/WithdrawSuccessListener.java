/*
 * When the bank card dialog reports success, calls initViews on the held MoneyOutToCardActivity.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.BankCardDialog;

public final class WithdrawSuccessListener implements BankCardDialog.SuccessCallback {
    private final MoneyOutToCardActivity activity;

    public WithdrawSuccessListener(MoneyOutToCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.initViews();
    }
}
