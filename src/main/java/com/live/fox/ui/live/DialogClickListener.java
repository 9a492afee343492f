/*
 * A shared, stateless dialog button handler that hands the clicked view and dialog to a static
 * method on PlayLiveActivity.DialogCallback.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.dialog.TipDialog;

public final class DialogClickListener implements TipDialog.OnDialogClickListener {
    /**
     * One instance is enough because the listener holds no state.
     */
    public static final DialogClickListener INSTANCE = new DialogClickListener();

    private DialogClickListener() {
    }

    @Override
    public final void onClick(View view, TipDialog tipDialog) {
        PlayLiveActivity.DialogCallback.access$3300(view, tipDialog);
    }
}
