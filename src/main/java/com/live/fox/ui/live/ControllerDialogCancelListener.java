/*
 * Forwards a TipDialog2 button click, with the clicked view and the dialog, to the
 * PlayLiveFragment's onDialogConfirm method, which does the actual handling.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class ControllerDialogCancelListener implements TipDialog2.ButtonClickListener {
    private final PlayLiveFragment controller;

    public ControllerDialogCancelListener(PlayLiveFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog) {
        this.controller.onDialogConfirm(view, tipDialog);
    }
}
