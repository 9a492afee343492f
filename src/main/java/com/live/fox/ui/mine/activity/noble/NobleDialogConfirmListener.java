/*
 * Forwards a tip dialog button click, with its view and dialog, to onDialogConfirm on the noble
 * level fragment given at construction.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleDialogConfirmListener implements TipDialog.DialogClickListener {
    /**
     * Strong reference that lives as long as the listener.
     */
    private final NobleLevelFragment fragment;

    public NobleDialogConfirmListener(NobleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v, TipDialog dialog) {
        this.fragment.onDialogConfirm(v, dialog);
    }
}
