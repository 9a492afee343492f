/*
 * TipDialog2 confirm callback that captures an amount when built and, on click, passes it with the
 * view and dialog to onTipConfirmed, so each dialog confirms the amount it was opened with.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;
import com.live.fox.ui.mine.activity.MessageActivity.MessageDialogHandler;

public final class MessageConfirmListener implements TipDialog2.ButtonClickListener {
    private final MessageDialogHandler activity;
    private final int amount;

    public MessageConfirmListener(MessageDialogHandler activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onClick(View v, TipDialog2 dialog) {
        activity.onTipConfirmed(amount, v, dialog);
    }
}
