/*
 * Forwards a tip dialog button click, with its view and dialog, to onConfirmUpgrade on the
 * activity given at construction.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleConfirmListener implements TipDialog.DialogClickListener {
    /**
     * Strong reference that lives as long as the listener.
     */
    private final MyNobleActivity activity;

    public NobleConfirmListener(MyNobleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v, TipDialog dialog) {
        this.activity.onConfirmUpgrade(v, dialog);
    }
}
