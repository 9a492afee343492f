/*
 * When the confirm dialog reports confirmation, hands the dialog instance it was built with back
 * to ExChangeMoneyActivity.onExchangeConfirmed, so the activity knows which dialog was confirmed.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.ConfirmDialog;

public final class ExChangeDialogCallback implements ConfirmDialog.OnConfirmListener {
    private final ExChangeMoneyActivity activity;
    private final ConfirmDialog dialog;

    public ExChangeDialogCallback(ExChangeMoneyActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        this.activity.onExchangeConfirmed(this.dialog);
    }
}
