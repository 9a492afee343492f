/*
 * Tip dialog listener tied to one item position. On click it passes the stored position, the view
 * and the dialog to the fragment's onItemDialogConfirm.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class NobleItemDialogListener implements TipDialog.DialogClickListener {
    private final NobleLevelFragment fragment;
    /**
     * Captured when the dialog is set up, so the fragment learns which item the confirmation
     * belongs to.
     */
    private final int position;

    public NobleItemDialogListener(NobleLevelFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v, TipDialog dialog) {
        this.fragment.onItemDialogConfirm(this.position, v, dialog);
    }
}
