/*
 * Keeps a code given at construction and, when the confirm dialog fires onConfirm, passes that
 * code to the held MoneyOutToCardActivity's confirmWithdraw.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.ConfirmDialog;

public final class WithdrawConfirmListener implements ConfirmDialog.OnConfirmListener {
    private final MoneyOutToCardActivity activity;
    private final String code;

    public WithdrawConfirmListener(MoneyOutToCardActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onConfirm() {
        activity.confirmWithdraw(code);
    }
}
