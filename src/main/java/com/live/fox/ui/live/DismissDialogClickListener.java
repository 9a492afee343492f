/*
 * Shared, stateless TipDialog2 button listener that only dismisses its own dialog; it serves as
 * Cancel in the end-crowdfunding confirmation.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final class DismissDialogClickListener implements TipDialog2.ButtonClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    private DismissDialogClickListener() {
    }

    @Override
    public final void onClick(View view, TipDialog2 tipDialog) {
        tipDialog.dismiss();
    }
}
