/*
 * Stateless singleton button handler for TipDialog2 that only dismisses the dialog it is given;
 * the private constructor keeps INSTANCE as the single shared instance.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class BlessingDialogClickListener implements TipDialog2.ButtonClickListener {
    public static final BlessingDialogClickListener INSTANCE = new BlessingDialogClickListener();

    private BlessingDialogClickListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 dialog2) {
        dialog2.dismiss();
    }
}
